package com.evmero.protocol.model.enums;

/** The phone's GPS state sent with its position: no fix, or a fix. */
public enum EGpsStatus {
    UNAVAILABLE((byte) 0x00),
    AVAILABLE((byte) 0x01);

    private final byte value;

    EGpsStatus(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
