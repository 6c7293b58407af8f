package com.evmero.protocol.model.enums;

/** Result of a setting the watch confirms. */
public enum EOprateStauts {
    OPRATE_SUCCESS, OPRATE_FAIL, UNKNOW
}
