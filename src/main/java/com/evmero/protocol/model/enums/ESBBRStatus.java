package com.evmero.protocol.model.enums;

/** Result of a breathing-pause reminder read or setting. */
public enum ESBBRStatus {
    READ_SUCCESS, READ_FAIL, SETTING_SUCCESS, SETTING_FAIL, UNSUPPORT, UNKONW
}
