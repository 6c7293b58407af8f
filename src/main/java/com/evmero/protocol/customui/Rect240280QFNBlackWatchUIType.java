package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/** The 240x280 QFN layout of the black-frame model. */
public class Rect240280QFNBlackWatchUIType extends Rect240280QFNWatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_240_280_BLACK_QFN;
    }
}
