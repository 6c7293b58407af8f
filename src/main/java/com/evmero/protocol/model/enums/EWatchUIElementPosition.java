package com.evmero.protocol.model.enums;

/** A slot of a custom watch face; value is the slot's code on the watch. */
public enum EWatchUIElementPosition {
    LEFT_TOP(0x01),
    LEFT_BOTTOM(0x02),
    RIGHT_TOP(0x03),
    RIGHT_BOTTOM(0x04),
    CENTER_TOP(0x05),
    CENTER_CENTER(0x06),
    CENTER_BOTTOM(0x07);

    private final int value;

    EWatchUIElementPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
