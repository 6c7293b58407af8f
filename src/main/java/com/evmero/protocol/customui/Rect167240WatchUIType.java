/*
 * Supplies the WatchUIType base with the fixed data for a 167x240 rectangular layout: the
 * RECT_167_240_QFN constant, full-size and preview sizes, and drawable resources for the default
 * image, preview background and each element type. Sizes and resources are constants, bitmaps pass
 * through unchanged, and sending goes through the base overload with true, so the class holds no
 * state.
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

public class Rect167240WatchUIType extends WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_167_240_QFN;
    }

    @Override
    public int getBigBitmapWidth() {
        return 167;
    }

    @Override
    public int getBigBitmapHeight() {
        return 240;
    }

    /**
     * Preview is 142x199 around a 130x187 inner area; the 12-pixel gap on each axis equals twice
     * getSmallBroad's 6.
     */
    @Override
    public int getSmallBitmapWidth() {
        return 142;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 199;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 130;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 187;
    }

    @Override
    public int getSmallBroad() {
        return 6;
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * Forwards to the base's three-argument overload with the flag true; what that flag selects is
     * decided in the base.
     */
    @Override
    public InputStream getSendInputStream(Context context, Bitmap targetBackground) {
        return super.getSendInputStream(context, targetBackground, true);
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.dial167_edit_bg_default1;
    }

    /**
     * Returns 0 for any element type not listed, and the position argument plays no part in the
     * choice.
     */
    @Override
    public int getElementImg(EWatchUIElementType elementType, EWatchUIElementPosition position) {
        switch (elementType) {
            case BLUETOOTH_BATTERY:
                return R.drawable.dial167_edit_function_bt_bat;
            case DATE_STYLE_1:
                return R.drawable.dial167_edit_function_date_week;
            case DATE_STYLE_2:
                return R.drawable.dial167_edit_function_week_date;
            case STEP:
                return R.drawable.dial167_edit_function_step;
            case SLEEP:
                return R.drawable.dial167_edit_function_sleep;
            case KCAL:
                return R.drawable.dial167_edit_function_calorie;
            case HEART:
                return R.drawable.dial167_edit_function_hr;
            case DISTANCE:
                return R.drawable.dial167_edit_function_distance;
            case TIME:
                return R.drawable.dial167_edit_function_time;
        }
        return 0;
    }

    /**
     * Always the same three centre slots, top to bottom, in a new list on each call.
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
     * Decodes the resource on every call, giving each caller a separate Bitmap; BitmapFactory
     * returns null if decoding fails.
     */
    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dial167_preview_bg);
        return bitmap;
    }
}
