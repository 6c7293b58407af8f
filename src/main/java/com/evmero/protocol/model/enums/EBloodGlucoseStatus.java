package com.evmero.protocol.model.enums;

/** Why a blood-glucose measurement failed (reply byte 5): unsupported, busy, battery low, not worn. */
public enum EBloodGlucoseStatus {
    NONSUPPORT, BUSY, LOW_POWER, WEAR_ERROR, UNKNOW
}
