package com.evmero.protocol.model.enums;

/** Women's-health stage: none, period, preparing for pregnancy, pregnant, nursing mother. */
public enum EWomenStatus {
    NONE, MENES, PREREADY, PREING, MAMAMI
}
