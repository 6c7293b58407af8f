package com.evmero.protocol.model.enums;

/** What the watch is busy with while a measurement is asked for. */
public enum EDeviceStatus {
    FREE, BUSY, DETECT_BP, DETECT_HEART, DETECT_AUTO_FIVE, DETECT_SP, DETECT_FTG, UNKONW
}
