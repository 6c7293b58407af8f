package com.evmero.protocol.model.enums;

/** Result of an automatic-measurement setting. */
public enum ECustomStatus {
    READ_SUCCESS, READ_FAIL, SETTING_SUCCESS, SETTING_FAIL, UNSUPPORT, UNKONW
}
