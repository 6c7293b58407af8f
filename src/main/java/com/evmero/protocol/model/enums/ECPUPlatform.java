package com.evmero.protocol.model.enums;

/** The watch's platform (0xA7 reply byte 7). */
public enum ECPUPlatform {
    UNKNOW, NORDIC, JL, REALTEK
}
