package com.evmero.protocol.model.enums;

/** What an automatic-measurement period applies to. */
public enum EAllSetType {
    SPO2H_NIGHT_AUTO_DETECT
}
