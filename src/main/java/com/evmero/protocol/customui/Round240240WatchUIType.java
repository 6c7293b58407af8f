/*
 * Supplies the sizes, drawable resources and bitmap compositing that the WatchUIType base uses for
 * the ROUND_240_240 face. The preview figures are fixed numbers: a 144×144 small bitmap holding
 * 128×128 of content inside an 8-pixel border. getBigBitmap builds the 240×240 image by stretching
 * the picture and laying the cover drawable over it. getSmallBitmap hands that same image back
 * unchanged, and sending goes through the base class with a false flag.
 */
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.benda.fitpro.R;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Round240240WatchUIType extends WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_240_240;
    }

    @Override
    public int getSmallBitmapWidth() {
        return 144;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 144;
    }

    /**
     * The content size plus the border on both sides gives the full small size: 128 + 2 × 8 = 144.
     */
    @Override
    public int getSmallBitmapContentWidth() {
        return 128;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 128;
    }

    /**
     * The border width for each side of the small bitmap, matching the 16-pixel gap between 144
     * and 128.
     */
    @Override
    public int getSmallBroad() {
        return 8;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.round_240_240_a_default_bg;
    }

    @Override
    public int getBigBitmapWidth() {
        return 240;
    }

    @Override
    public int getBigBitmapHeight() {
        return 240;
    }

    @Override
    public boolean isSupportPosition(EWatchUIElementPosition elementPosition) {
        return super.isSupportPosition(elementPosition);
    }

    /**
     * A new list is built on every call, so a caller may change it freely. The three entries run
     * down the centre column.
     */
    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        List<EWatchUIElementPosition> list = new ArrayList<>();
        list.add(EWatchUIElementPosition.CENTER_TOP);
        list.add(EWatchUIElementPosition.CENTER_CENTER);
        list.add(EWatchUIElementPosition.CENTER_BOTTOM);
        return list;
    }

    /**
     * The icon is chosen by type alone, so elementPosition has no effect here. Any type not listed
     * returns 0, meaning no drawable.
     */
    @Override
    public int getElementImg(EWatchUIElementType type, EWatchUIElementPosition elementPosition) {
        switch (type) {
            case BLUETOOTH_BATTERY:
                return R.drawable.round_240_240_battery;
            case DATE_STYLE_1:
                return R.drawable.round_240_240_datestyle_1;
            case DATE_STYLE_2:
                return R.drawable.round_240_240_datestyle_2;
            case STEP:
                return R.drawable.round_240_240_step;
            case SLEEP:
                return R.drawable.round_240_240_sleep;
            case KCAL:
                return R.drawable.round_240_240_calorie;
            case HEART:
                return R.drawable.round_240_240_heart;
            case DISTANCE:
                return R.drawable.round_240_240_distance;
            case TIME:
                return R.drawable.round_240_240_time;
            default:
                return 0;
        }
    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.round_240_240_small_bg);
    }

    /**
     * No scaling happens here: the caller gets back the same bitmap object it passed in.
     */
    @Override
    public Bitmap getSmallBitmap(Bitmap bigBitmap) {
        return bigBitmap;
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap bitmap) {
        int w = getBigBitmapWidth();
        int h = getBigBitmapHeight();
        // The picture is stretched to exactly 240×240 without keeping its aspect ratio. A 480×240
        // picture, for example, would be squeezed to half its width.
        Bitmap bigContent = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap bigCover = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.round_240_240_cover_rect_round), w, h, true);
        // The output takes the cover's pixel config, so any transparency in the cover can be kept.
        Bitmap targetBitmap = Bitmap.createBitmap(w, h, bigCover.getConfig());
        Canvas canvas = new Canvas(targetBitmap);
        canvas.drawBitmap(bigContent, 0, 0, null);
        // The cover is drawn last so it sits on top of the content. Drawing it first would let the
        // picture hide it.
        canvas.drawBitmap(bigCover, 0, 0, null);
        return targetBitmap;
    }

    /**
     * Passes false to the base class's three-argument variant, so this face does not use the base
     * class's default two-argument behaviour.
     */
    @Override
    public InputStream getSendInputStream(Context context, Bitmap bitmap) {
        return super.getSendInputStream(context, bitmap, false);
    }

}
