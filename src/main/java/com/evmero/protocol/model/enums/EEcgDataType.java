package com.evmero.protocol.model.enums;

/** Which ECG records to read: all ids, manually measured, measured automatically. */
public enum EEcgDataType {
    ALL, MANUALLY, AUTO
}
