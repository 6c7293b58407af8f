package com.evmero.protocol.model.enums;

/** Result of a screen-light-time read or setting. */
public enum EScreenLightTime {
    SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL, UNKONW
}
