package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/** Watch-face layout of the round 240x240 screen on the QFN chip: the round 240x240 sizes and artwork. */
public class Round240240QFNWatchUIType extends Round240240WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_240_240_QFN;
    }
}
