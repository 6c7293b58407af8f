package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/**
 * Dial layout for ROUND_JL_466_466: the round layout of JLRound320WatchUIType (frame, previews, element
 * images) with a 466x466 picture; the small preview keeps its size.
 */
public class JLRound466WatchUIType extends JLRound320WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_JL_466_466;
    }

    @Override
    public int getBigBitmapWidth() {
        return 466;
    }

    @Override
    public int getBigBitmapHeight() {
        return 466;
    }
}
