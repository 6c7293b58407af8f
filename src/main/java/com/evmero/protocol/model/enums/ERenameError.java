package com.evmero.protocol.model.enums;

/** Why a rename failed: the name is not 1..18 bytes, or the watch refused it. */
public enum ERenameError {
    LENGTH_1_18_ERROR,
    DEVICE_MODIFY_ERROR
}
