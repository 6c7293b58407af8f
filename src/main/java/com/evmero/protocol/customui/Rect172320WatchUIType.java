/*
 * Supplies the WatchUIType base with the fixed data for a 172x320 rectangular layout: the
 * RECT_172_320_QFN constant, full-size and preview sizes, and drawable resources, all from the
 * dial147 set, for the default image, preview background and element types. Bitmaps pass through
 * unchanged and sending delegates to the base, so no state is kept and calls need no particular
 * order.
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

public class Rect172320WatchUIType extends WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_172_320_QFN;
    }

    @Override
    public int getBigBitmapWidth() {
        return 172;
    }

    @Override
    public int getBigBitmapHeight() {
        return 320;
    }

    /**
     * Preview is 140x250 around a 128x238 inner area; each axis loses 12 pixels, twice
     * getSmallBroad's 6.
     */
    @Override
    public int getSmallBitmapWidth() {
        return 140;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 250;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 128;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 238;
    }

    @Override
    public int getSmallBroad() {
        return 6;
    }

    /**
     * Returns the given Bitmap itself, not a copy scaled to 172x320.
     */
    @Override
    public Bitmap getBigBitmap(Context context, Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public InputStream getSendInputStream(Context context, Bitmap targetBackground) {
        return super.getSendInputStream(context, targetBackground, true);
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.dial147_edit_bg_default;
    }

    /**
     * The choice depends only on elementType; position is unused, and types outside the nine cases
     * yield 0, which is not a valid resource ID.
     */
    @Override
    public int getElementImg(EWatchUIElementType elementType, EWatchUIElementPosition position) {
        switch (elementType) {
            case BLUETOOTH_BATTERY:
                return R.drawable.dial147_edit_function_bt_ba;
            case DATE_STYLE_1:
                return R.drawable.dial147_edit_function_date_week;
            case DATE_STYLE_2:
                return R.drawable.dial147_edit_function_week_date;
            case STEP:
                return R.drawable.dial147_edit_function_step;
            case SLEEP:
                return R.drawable.dial147_edit_function_sleep;
            case KCAL:
                return R.drawable.dial147_edit_function_calorie;
            case HEART:
                return R.drawable.dial147_edit_function_hr;
            case DISTANCE:
                return R.drawable.dial147_edit_function_distance;
            case TIME:
                return R.drawable.dial147_edit_function_time;
        }
        return 0;
    }

    /**
     * A fresh list on each call, always top, centre, bottom, so editing it has no effect on later
     * calls.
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
     * Decodes dial147_preview_bg on each call; null comes back if the resource can't be decoded.
     */
    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dial147_preview_bg);
        return bitmap;
    }
}
