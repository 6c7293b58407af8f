package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/** Dial layout for ROUND_JL_360_360: the round 360x360 QFN layout. */
public class JLRound360WatchUIType extends Round360360QFNWatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_JL_360_360;
    }
}
