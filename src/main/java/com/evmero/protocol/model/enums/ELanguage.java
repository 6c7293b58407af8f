package com.evmero.protocol.model.enums;

/** The watch's display language (its code is the ordinal + 1). */
public enum ELanguage {
    CHINA, CHINA_TRADITIONAL, ENGLISH, JAPAN, KOREA, DEUTSCH, RUSSIA, SPANISH, ITALIA, FRENCH, DUTCH, POLISH, SWEDISH, CZECH
}
