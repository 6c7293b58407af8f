package com.evmero.protocol.model.enums;

/** Whether the password matched. */
public enum EPwdStatus {
    CHECK_SUCCESS, CHECK_FAIL, UNKNOW
}
