package com.evmero.protocol.customui;

import com.evmero.protocol.model.enums.EWatchUIType;

/**
 * Dial layout for ROUND_JL_416_416: the round layout of JLRound320WatchUIType (frame, previews, element
 * images) with a 416x416 picture; the small preview keeps its size.
 */
public class JLRound416WatchUIType extends JLRound320WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_JL_416_416;
    }

    @Override
    public int getBigBitmapWidth() {
        return 416;
    }

    @Override
    public int getBigBitmapHeight() {
        return 416;
    }
}
