package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/** Watch-face layout of the 240x280 screen on the QFN chip: the 240x280 sizes and artwork. */
public class Rect240280QFNWatchUIType extends Rect240280WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_240_280_QFN;
    }
}
