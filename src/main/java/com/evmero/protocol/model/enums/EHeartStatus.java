package com.evmero.protocol.model.enums;

/** Heart-rate measuring state: measuring, busy with another measurement, watch not worn. */
public enum EHeartStatus {
    STATE_INIT, STATE_HEART_NORMAL, STATE_HEART_BUSY, STATE_HEART_WEAR_ERROR
}
