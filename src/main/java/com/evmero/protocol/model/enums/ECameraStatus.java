package com.evmero.protocol.model.enums;

/** The watch's camera remote: opened, a photo may be taken (the watch's button), closed, or refused. */
public enum ECameraStatus {
    OPEN_SUCCESS, TAKEPHOTO_CAN, CLOSE_SUCCESS, OPEN_FAIL
}
