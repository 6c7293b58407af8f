package com.evmero.protocol.model.enums;

/** Result of a weather read or setting. */
public enum EWeatherOprateStatus {
    READ_SUCCESS, READ_FAIL, SETTING_SUCCESS, SETTING_FAIL, UNKONW
}
