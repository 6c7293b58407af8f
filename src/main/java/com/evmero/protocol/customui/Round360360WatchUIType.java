/*
 * Supplies the sizes, drawable resources and bitmap compositing that the WatchUIType base uses for
 * the ROUND_360_360 face. Every size here is 1.5 times the 240 face: a 216×216 preview with
 * 192×192 content and a 12-pixel border, and a 360×360 full image. getBigBitmap stretches the
 * picture and lays a cover drawable over it, while getSmallBitmap returns that image as it is.
 * Sending is not overridden, so the base class's own getSendInputStream applies.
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

import java.util.ArrayList;
import java.util.List;

public class Round360360WatchUIType extends WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_360_360;
    }

    @Override
    public int getSmallBitmapWidth() {
        return 216;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 216;
    }

    /**
     * The content size plus the border on both sides gives the full small size: 192 + 2 × 12 =
     * 216.
     */
    @Override
    public int getSmallBitmapContentWidth() {
        return 192;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 192;
    }

    @Override
    public int getSmallBroad() {
        return 12;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.dial_edit_bg_black_circle;
    }

    @Override
    public int getBigBitmapWidth() {
        return 360;
    }

    @Override
    public int getBigBitmapHeight() {
        return 360;
    }

    /**
     * A fresh list is built on each call, holding the top, centre and bottom slots of the centre
     * column.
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
     * The position argument is ignored, so the icon depends only on type. Any unlisted type
     * returns 0, meaning no drawable.
     */
    @Override
    public int getElementImg(EWatchUIElementType type, EWatchUIElementPosition elementPosition) {
        switch (type) {
            case BLUETOOTH_BATTERY:
                return R.drawable.round_360_360_battery;
            case DATE_STYLE_1:
                return R.drawable.round_360_360_datestyle_1;
            case DATE_STYLE_2:
                return R.drawable.round_360_360_datestyle_2;
            case STEP:
                return R.drawable.round_360_360_step;
            case SLEEP:
                return R.drawable.round_360_360_sleep;
            case KCAL:
                return R.drawable.round_360_360_calorie;
            case HEART:
                return R.drawable.round_360_360_heart;
            case DISTANCE:
                return R.drawable.round_360_360_distance;
            case TIME:
                return R.drawable.round_360_360_time;
            default:
                return 0;
        }

    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.round_360_360_small_bg);
    }

    /**
     * Returns the given bitmap itself rather than a scaled copy.
     */
    @Override
    public Bitmap getSmallBitmap(Bitmap bigBitmap) {
        return bigBitmap;
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap bitmap) {
        int w = getBigBitmapWidth();
        int h = getBigBitmapHeight();
        // The picture is stretched to 360×360 whatever its aspect ratio.
        Bitmap bigContent = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap bigCover = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.round_360_360_cover_rect_round), w, h, true);
        Bitmap targetBitmap = Bitmap.createBitmap(w, h, bigCover.getConfig());
        Canvas canvas = new Canvas(targetBitmap);
        canvas.drawBitmap(bigContent, 0, 0, null);
        // The cover must be drawn after the content so that it stays visible on top.
        canvas.drawBitmap(bigCover, 0, 0, null);
        return targetBitmap;
    }

}
