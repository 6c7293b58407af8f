package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/** Watch-face layout of the 240x295 screen on the QFN chip: the 240x295 sizes and artwork. */
public class Rect240295QFNWatchUIType extends Rect240295WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_240_295_QFN;
    }
}
