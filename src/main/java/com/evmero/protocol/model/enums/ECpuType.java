package com.evmero.protocol.model.enums;

/** The watch's processor family, which decides its firmware update path (0xA7 reply byte 6). */
public enum ECpuType {
    UNKNOW, NORDIC, TI, REALTEK
}
