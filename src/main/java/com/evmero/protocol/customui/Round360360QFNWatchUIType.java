package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/** Watch-face layout of the round 360x360 screen on the QFN chip: the round 360x360 sizes and artwork. */
public class Round360360QFNWatchUIType extends Round360360WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_360_360_QFN;
    }
}
