/*
 * Supplies the WatchUIType base with the fixed data for a 135x240 rectangular layout: its type
 * constant, full-size and preview pixel sizes, and drawable resources for the preview background,
 * default image and each element type. The bitmap hooks return their input unchanged and sending
 * delegates to the base, so any resizing or encoding happens there or in callers. Every getter is
 * stateless, so calls may come in any order.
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

public class Rect135240WatchUIType extends WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_135_240_QFN;
    }

    @Override
    public int getBigBitmapWidth() {
        return 135;
    }

    @Override
    public int getBigBitmapHeight() {
        return 240;
    }

    /**
     * Preview is 84x146 around a 78x140 inner area; the 6-pixel gap on each axis is twice
     * getSmallBroad's 3, a relation that holds only if all three values change together.
     */
    @Override
    public int getSmallBitmapWidth() {
        return 84;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 146;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 78;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 140;
    }

    @Override
    public int getSmallBroad() {
        return 3;
    }

    /**
     * Hands back the same Bitmap unchanged; no scaling to 135x240 happens here.
     */
    @Override
    public Bitmap getBigBitmap(Context context, Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public InputStream getSendInputStream(Context context, Bitmap targetBackground) {
        return super.getSendInputStream(context, targetBackground, true);
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dial135_edit_icon_interface_2);
        return bitmap;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.dial135_edit_bg_default;
    }

    /**
     * Ignores position; element types outside the nine cases fall out of the switch and return 0,
     * which is not a valid resource ID, and a null type throws NullPointerException at the switch.
     */
    @Override
    public int getElementImg(EWatchUIElementType elementType, EWatchUIElementPosition position) {
        switch (elementType) {
            case BLUETOOTH_BATTERY:
                return R.drawable.dial135_edit_function_bt_bat;
            case DATE_STYLE_1:
                return R.drawable.dial135_edit_function_date_week;
            case DATE_STYLE_2:
                return R.drawable.dial135_edit_function_week_date;
            case STEP:
                return R.drawable.dial135_edit_function_step;
            case SLEEP:
                return R.drawable.dial135_edit_function_sleep;
            case KCAL:
                return R.drawable.dial135_edit_function_calorie;
            case HEART:
                return R.drawable.dial135_edit_function_hr;
            case DISTANCE:
                return R.drawable.dial135_edit_function_distance;
            case TIME:
                return R.drawable.dial135_edit_function_time;
        }
        return 0;
    }

    /**
     * Builds a new list on each call, so callers may modify it without affecting later calls.
     */
    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        List<EWatchUIElementPosition> list = new ArrayList<>();
        list.add(EWatchUIElementPosition.CENTER_TOP);
        list.add(EWatchUIElementPosition.CENTER_CENTER);
        list.add(EWatchUIElementPosition.CENTER_BOTTOM);
        return list;
    }
}
