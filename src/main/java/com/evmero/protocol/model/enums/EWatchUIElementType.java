package com.evmero.protocol.model.enums;

/** What a custom watch face shows in one of its slots. */
public enum EWatchUIElementType {
    TIME, STEP, HEART, KCAL, DISTANCE, SLEEP, BLUETOOTH_BATTERY, DATE_STYLE_1, DATE_STYLE_2
}
