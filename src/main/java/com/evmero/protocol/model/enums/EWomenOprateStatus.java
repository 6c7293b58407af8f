package com.evmero.protocol.model.enums;

/** Result of a women's-health read or setting. */
public enum EWomenOprateStatus {
    READ_SUCCESS, READ_FAIL, SETTING_SUCCESS, SETTING_FAIL, UNKONW
}
