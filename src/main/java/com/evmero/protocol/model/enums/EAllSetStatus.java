package com.evmero.protocol.model.enums;

/** Result of a setting the watch may not support. */
public enum EAllSetStatus {
    SETTING_SUCCESS, SETTING_FAIL, UNSUPPORT, UNKONW
}
