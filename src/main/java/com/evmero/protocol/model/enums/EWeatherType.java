package com.evmero.protocol.model.enums;

/** Temperature unit of the weather shown on the watch. */
public enum EWeatherType {
    C, F
}
