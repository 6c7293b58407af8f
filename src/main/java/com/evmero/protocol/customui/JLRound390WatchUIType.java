package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/**
 * Dial layout for ROUND_JL_390_390: the round layout of JLRound320WatchUIType (frame, previews, element
 * images) with a 390x390 picture; the small preview keeps its size.
 */
public class JLRound390WatchUIType extends JLRound320WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_JL_390_390;
    }

    @Override
    public int getBigBitmapWidth() {
        return 390;
    }

    @Override
    public int getBigBitmapHeight() {
        return 390;
    }
}
