/*
 * Describes the watch face layout reported as RECT_JL_240_296 directly on WatchUIType, so it
 * supplies every value itself: four side slots, a 240 by 296 big bitmap, a 172 by 207 small bitmap
 * with a 152 by 187 content area and a border value of 10, plus the background and element
 * drawables. Both bitmap hooks hand back their input untouched, so any scaling or cropping must
 * already have been done by whoever passes the bitmap in. Element pictures are the same 280l and
 * 280r drawables used by the 286 and 292 types.
 */
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.benda.fitpro.R;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the 286 and 292 types this one does not build on Rect240286QFNWatchUIType, so none of
 * that class's sizes or bitmap handling applies here.
 */
public class JLRect240296WatchUIType extends WatchUIType {
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_240_296;
    }

    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        // A new list is built on every call, so a caller that adds to or removes from the result
        // does not change what later calls return.
        List<EWatchUIElementPosition> supportPosition = new ArrayList<>();
        supportPosition.add(EWatchUIElementPosition.LEFT_TOP);
        supportPosition.add(EWatchUIElementPosition.LEFT_BOTTOM);
        supportPosition.add(EWatchUIElementPosition.RIGHT_TOP);
        supportPosition.add(EWatchUIElementPosition.RIGHT_BOTTOM);
        return supportPosition;
    }

    @Override
    public int getBigBitmapWidth() {
        // Width and height together give the 240 by 296 size this type's big bitmap is described
        // as having.
        return 240;
    }

    @Override
    public int getBigBitmapHeight() {
        return 296;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.kdial_edit_bg_default_296;
    }

    @Override
    public int getElementImg(EWatchUIElementType element, EWatchUIElementPosition p) {
        // Left slots map to the 280l drawables and right slots to the 280r ones; unlisted elements
        // or other positions give 0, which is not a valid Android resource id.
        switch (p) {
            case LEFT_TOP:
            case LEFT_BOTTOM:
                switch (element) {
                    case DATE_STYLE_1:
                        return R.drawable.kdial_edit_function_date_280l;
                    case BLUETOOTH_BATTERY:
                        return R.drawable.kdial_edit_function_bt_ba_280l;
                    case STEP:
                        return R.drawable.kdial_edit_function_step_280l;
                    case SLEEP:
                        return R.drawable.kdial_edit_function_sleep_280l;
                    case KCAL:
                        return R.drawable.kdial_edit_function_calorie_280l;
                    case HEART:
                        return R.drawable.kdial_edit_function_hr_280l;
                    case DISTANCE:
                        return R.drawable.kdial_edit_function_distance_280l;
                    case TIME:
                        return R.drawable.kdial_edit_function_time_280l;
                    case DATE_STYLE_2:
                        return R.drawable.kdial_edit_function_date2_280l;
                    default:
                        return 0;
                }
            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                switch (element) {
                    case DATE_STYLE_1:
                        return R.drawable.kdial_edit_function_date_280r;
                    case BLUETOOTH_BATTERY:
                        return R.drawable.kdial_edit_function_bt_ba_280r;
                    case STEP:
                        return R.drawable.kdial_edit_function_step_280r;
                    case SLEEP:
                        return R.drawable.kdial_edit_function_sleep_280r;
                    case KCAL:
                        return R.drawable.kdial_edit_function_calorie_280r;
                    case HEART:
                        return R.drawable.kdial_edit_function_hr_280r;
                    case DISTANCE:
                        return R.drawable.kdial_edit_function_distance_280r;
                    case TIME:
                        return R.drawable.kdial_edit_function_time_280r;
                    case DATE_STYLE_2:
                        return R.drawable.kdial_edit_function_date2_280r;
                    default:
                        return 0;
                }
            default:
                return 0;
        }
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap initBitmap) {
        // The input is returned as is, with no resizing to 240 by 296, so the caller is
        // responsible for passing a bitmap of that size.
        return initBitmap;
    }

    @Override
    public int getSmallBitmapWidth() {
        // The small bitmap is 172 by 207 overall; the content and border values below fit it
        // exactly, since 152 + 2 × 10 = 172 and 187 + 2 × 10 = 207.
        return 172;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 207;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 152;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 187;
    }

    @Override
    public int getSmallBroad() {
        // Ten on each side is the gap between the 152 by 187 content area and the 172 by 207
        // overall size.
        return 10;
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap initBitmap) {
        // Like getBigBitmap, this performs no scaling, so the bitmap is expected to arrive already
        // at the small size.
        return initBitmap;
    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        // Decodes the drawable afresh on every call, so each caller receives its own bitmap object
        // rather than a shared one.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.kdial_preview_bg_296_1);
    }
}
