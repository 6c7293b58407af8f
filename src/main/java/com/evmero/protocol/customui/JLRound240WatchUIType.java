package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/**
 * Dial layout for ROUND_JL_240_240: the round layout of JLRound320WatchUIType (frame, previews, element
 * images) with a 240x240 picture; the small preview keeps its size.
 */
public class JLRound240WatchUIType extends JLRound320WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_JL_240_240;
    }

    @Override
    public int getBigBitmapWidth() {
        return 240;
    }

    @Override
    public int getBigBitmapHeight() {
        return 240;
    }
}
