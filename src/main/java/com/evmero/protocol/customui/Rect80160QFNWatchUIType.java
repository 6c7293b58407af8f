/*
 * Gives the watch-face editor the constants, slot list and icons for an 80 by 160 face by
 * overriding WatchUIType hooks. Unlike the corner-based layouts, it offers three slots stacked
 * down the centre, and the icon depends only on the element type. Bitmaps pass through unchanged,
 * and sending forwards to the base class with true.
 */
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.benda.fitpro.R;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Rect80160QFNWatchUIType extends WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_80_160;
    }

    /**
     * The small sizes are the content sizes plus twice this value: 64 = 56 + 2*4 and 120 = 112 +
     * 2*4.
     */
    @Override
    public int getSmallBroad() {
        return 4;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 56;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 112;
    }

    @Override
    public int getSmallBitmapWidth() {
        return 64;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 120;
    }

    @Override
    public int getBigBitmapHeight() {
        return 160;
    }

    @Override
    public int getBigBitmapWidth() {
        return 80;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.dial096_edit_bg_default2;
    }

    /**
     * The input is returned as the same object, unscaled; the context is not read.
     */
    @Override
    public Bitmap getBigBitmap(Context context, Bitmap readyBp) {
        return readyBp;
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap readyBp) {
        return readyBp;
    }

    /**
     * Returns a new list on each call, with the top, centre and bottom slots in that order.
     */
    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        List<EWatchUIElementPosition> list = new ArrayList<>();
        list.add(EWatchUIElementPosition.CENTER_TOP);
        list.add(EWatchUIElementPosition.CENTER_CENTER);
        list.add(EWatchUIElementPosition.CENTER_BOTTOM);
        return list;
    }

	    @Override
    public int getElementImg(EWatchUIElementType type, EWatchUIElementPosition position) {
        // The position argument is never read, so CENTER_TOP and CENTER_BOTTOM with KCAL give the
        // same calorie drawable. Any type without a case returns 0, and a null type throws
        // NullPointerException at the switch.
        int imgRes = 0;
        switch (type) {
            case SLEEP:
                imgRes = R.drawable.dial096_edit_function_sleep;
                break;
            case STEP:
                imgRes = R.drawable.dial096_edit_function_step;
                break;
            case DISTANCE:
                imgRes = R.drawable.dial096_edit_function_distance;
                break;
            case KCAL:
                imgRes = R.drawable.dial096_edit_function_calorie;
                break;
            case DATE_STYLE_1:
                imgRes = R.drawable.dial096_edit_function_date_week;
                break;
            case BLUETOOTH_BATTERY:
                imgRes = R.drawable.dial096_edit_function_bt_ba;
                break;
            case HEART:
                imgRes = R.drawable.dial096_edit_function_hr;
                break;
            case TIME:
                imgRes = R.drawable.dial096_edit_function_time;
                break;
            case DATE_STYLE_2:
                imgRes = R.drawable.dial096_edit_function_week_date;
                break;
            default:
                break;

        }
        return imgRes;
    }

    /**
     * Decodes a fresh Bitmap on each call; BitmapFactory yields null if decoding fails.
     */
    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.dial096_preview_bg);
    }

    /**
     * Forwards with true as the third argument to the base class overload, the same as the 320 by
     * 380 type.
     */
    @Override
    public InputStream getSendInputStream(Context context, Bitmap readyBp) {
        return super.getSendInputStream(context, readyBp, true);
    }


}
