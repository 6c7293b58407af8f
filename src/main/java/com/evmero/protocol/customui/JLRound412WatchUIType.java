package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/**
 * Dial layout for ROUND_JL_412_412: the round layout of JLRound320WatchUIType (frame, previews, element
 * images) with a 412x412 picture; the small preview keeps its size.
 */
public class JLRound412WatchUIType extends JLRound320WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_JL_412_412;
    }

    @Override
    public int getBigBitmapWidth() {
        return 412;
    }

    @Override
    public int getBigBitmapHeight() {
        return 412;
    }
}
