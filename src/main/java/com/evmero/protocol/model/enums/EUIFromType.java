package com.evmero.protocol.model.enums;

/** Which watch face the screen shows: built in, from the server, custom photo; and the other big-data transfers. */
public enum EUIFromType {
    DEFAULT, SERVER, CUSTOM, A_GPS, G15_IMG_QR_CODE_APP_DOWNLOAD, G15_IMG_PROFILE, G15_IMG_THEME_1, G15_IMG_THEME_2
}
