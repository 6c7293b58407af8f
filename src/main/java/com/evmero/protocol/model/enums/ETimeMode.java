package com.evmero.protocol.model.enums;

/** 12- or 24-hour clock on the watch. */
public enum ETimeMode {
    MODE_12, MODE_24
}
