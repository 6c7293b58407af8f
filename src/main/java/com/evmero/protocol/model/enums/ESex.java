package com.evmero.protocol.model.enums;

/** Sex of the wearer (and of a baby). */
public enum ESex {
    MAN, WOMEN
}
