package com.evmero.protocol.model.enums;

/** Result of a screen-style read or setting. */
public enum EScreenStyle {
    SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL, UNKONW
}
