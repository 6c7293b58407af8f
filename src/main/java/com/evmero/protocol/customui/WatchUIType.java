/*
 * Describes one watch screen layout for building a custom watch face: each subclass reports the
 * pixel sizes of a small bitmap and its inner content area, the big bitmap size, the element
 * positions it supports and per-element images. getInstance picks the concrete subclass for an
 * EWatchUIType value. getSendInputStream reads the subclass's small sizes, builds the big bitmap
 * from the caller's image plus the small background, and hands them all to
 * WatchUIStreamEncoder.encode, whose stream it returns.
 */
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;

import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;
import com.evmero.protocol.util.WatchUIStreamEncoder;

import java.io.InputStream;
import java.util.List;

public abstract class WatchUIType {
    public abstract int getSmallBitmapWidth();

    public abstract int getSmallBitmapHeight();

    public abstract int getSmallBitmapContentWidth();

    public abstract int getSmallBitmapContentHeight();

    /**
     * Not used as a bitmap size here; getSendInputStream passes it to the encoder as the last
     * numeric argument, after the content width and height.
     */
    public abstract int getSmallBroad();


    public abstract int getBigBitmapWidth();

    public abstract int getBigBitmapHeight();

    public abstract int getDefaultImg();

    /**
     * Each call builds a new instance, so callers do not share state through it; a null argument
     * makes the enum switch throw NullPointerException.
     */
    public static WatchUIType getInstance(EWatchUIType eWatchUIType) {
        switch (eWatchUIType) {
            case ROUND_240_240:
                return new Round240240WatchUIType();
            case RECT_240_240:
                return new Rect240240WatchUIType();
            case RECT_240_280:
                return new Rect240280WatchUIType();
            case RECT_240_280_QFN:
                return new Rect240280QFNWatchUIType();
            case ROUND_240_240_QFN:
                return new Round240240QFNWatchUIType();
            case RECT_240_295:
                return new Rect240295WatchUIType();
            case RECT_240_295_QFN:
                return new Rect240295QFNWatchUIType();
            case ROUND_360_360_QFN:
                return new Round360360QFNWatchUIType();
            case RECT_240_280_BLACK_QFN:
                return new Rect240280QFNBlackWatchUIType();
            case RECT_80_160:
                return new Rect80160QFNWatchUIType();
            case RECT_135_240_QFN:
                return new Rect135240WatchUIType();
            case RECT_172_320_QFN:
                return new Rect172320WatchUIType();
            case RECT_167_240_QFN:
                return new Rect167240WatchUIType();
            case RECT_240_284_QFN:
                return new Rect240284QFNWatchUIType();
            case RECT_240_286_QFN:
                return new Rect240286QFNWatchUIType();
            case RECT_320_380_QFN:
                return new Rect320380QFNWatchUIType();
            case RECT_200_320_QFN:
                return new Rect200320WatchUIType();
            case ROUND_JL_360_360:
                return new JLRound360WatchUIType();
            case RECT_JL_240_280:
                return new JLRect240280WatchUIType();
            case RECT_JL_240_286:
                return new JLRect240286WatchUIType();
            case RECT_JL_240_284:
                return new JLRect240284WatchUIType();
            case RECT_JL_368_448:
                return new JLRect368448WatchUIType();
            case ROUND_JL_466_466:
                return new JLRound466WatchUIType();
            case ROUND_JL_412_412:
                return new JLRound412WatchUIType();
            case RECT_JL_320_380:
                return new JLRect320380WatchUIType();
            case RECT_JL_240_296:
                return new JLRect240296WatchUIType();
            case RECT_JL_320_386:
                return new JLRect320386WatchUIType();
            case RECT_JL_410_502:
                return new JLRect410502WatchUIType();
            case RECT_JL_240_292:
                return new JLRect240292WatchUIType();
            case ROUND_JL_240_240:
                return new JLRound240WatchUIType();
            case RECT_JL_200_320:
                return new JLRect200320WatchUIType();
            case RECT_JL_172_320:
                return new JLRect172320WatchUIType();
            case ROUND_JL_390_390:
                return new JLRound390WatchUIType();
            case RECT_JL_390_450:
                return new JLRect390450WatchUIType();
            case ROUND_JL_416_416:
                return new JLRound416WatchUIType();
            case ROUND_JL_320_320:
                return new JLRound320WatchUIType();
            case ROUND_360_360:
                return new Round360360WatchUIType();
            // Any enum constant not listed above, such as one added later, silently gets the round
            // 240x240 layout instead of an error.
            default:
                return new Round240240WatchUIType();
        }
    }


    public abstract EWatchUIType getUIType();

    public abstract List<EWatchUIElementPosition> getSupportPosition();

    public abstract Bitmap getBigBitmap(Context context, Bitmap img);

    public abstract Bitmap getSmallBitmap(Bitmap img);

    public abstract Bitmap getSmallBackgroundBitmap(Context context);


    /**
     * Returns false when getSupportPosition gives an empty list; the loop stops at the first
     * match.
     */
    public boolean isSupportPosition(EWatchUIElementPosition position) {
        List<EWatchUIElementPosition> positions = getSupportPosition();
        boolean support = false;
        for (EWatchUIElementPosition p : positions) {
            // Matching is by getValue() rather than by reference, so two distinct position
            // constants with the same value both count as supported.
            if (p.getValue() == position.getValue()) {
                support = true;
                break;
            }
        }
        return support;
    }

    public abstract int getElementImg(EWatchUIElementType imgType, EWatchUIElementPosition imgPosition);


    /**
     * Same as the three-argument form with isPreCreate set to false.
     */
    public InputStream getSendInputStream(Context mContext, Bitmap img) {
        return getSendInputStream(mContext, img, false);
    }

    public InputStream getSendInputStream(Context mContext, Bitmap img, boolean isPreCreate) {
        // The sizes are read height first, but they go to encode in the order small width, small
        // height, content width, content height, then the getSmallBroad value.
        int size1h = getSmallBitmapHeight();
        int size1w = getSmallBitmapWidth();
        int size2w = getSmallBitmapContentWidth();
        int size2h = getSmallBitmapContentHeight();
        int smallRadio = getSmallBroad();
        // Java evaluates arguments left to right, so getBigBitmap runs before
        // getSmallBackgroundBitmap, and both get the same context. isPreCreate is forwarded
        // unchanged, so any effect it has comes from the encoder.
        return WatchUIStreamEncoder.encode(getBigBitmap(mContext, img),
                getSmallBackgroundBitmap(mContext),
                size1w, size1h, size2w, size2h, smallRadio, isPreCreate);
    }
}
