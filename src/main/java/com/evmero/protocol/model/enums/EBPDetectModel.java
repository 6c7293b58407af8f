package com.evmero.protocol.model.enums;

/** Blood pressure measured in the general or the private (personal calibration) model. */
public enum EBPDetectModel {
    DETECT_MODEL_PUBLIC, DETECT_MODEL_PRIVATE
}
