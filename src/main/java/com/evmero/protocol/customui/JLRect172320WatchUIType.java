package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/** Dial layout for RECT_JL_172_320: the 172x320 sizes and artwork. */
public class JLRect172320WatchUIType extends Rect172320WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_172_320;
    }
}
