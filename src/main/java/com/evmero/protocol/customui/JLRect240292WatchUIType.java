/*
 * Describes the watch face layout reported as RECT_JL_240_292 as a subclass of
 * Rect240286QFNWatchUIType, overriding only its enum value, default background, per-position
 * element pictures and a pass-through send stream. Everything else, including sizes and supported
 * positions, is taken from the parent, so this type shares the parent's bitmap handling while
 * showing its own background.
 */
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;

import com.benda.fitpro.R;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

import java.io.InputStream;

/**
 * Shares its parent with JLRect240286WatchUIType, which makes the two types behave alike except
 * for the values overridden below.
 */
public class JLRect240292WatchUIType extends Rect240286QFNWatchUIType {
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_240_292;
    }

    @Override
    public int getDefaultImg() {
        // This is the only image that differs from JLRect240286WatchUIType: the element pictures
        // below are the same 280l and 280r drawables, while the default background is the one
        // named for 292.
        return R.drawable.kdial_edit_bg_default_292;
    }

    @Override
    public int getElementImg(EWatchUIElementType element, EWatchUIElementPosition p) {
        // Left slots map to the 280l drawables and right slots to the 280r ones; for example HEART
        // at RIGHT_BOTTOM returns kdial_edit_function_hr_280r, the same id RIGHT_TOP would give.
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
                        // An element without a case here returns 0, which Android never assigns as
                        // a resource id.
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
                // Any position outside the four side slots returns 0 before the element is even
                // looked at.
                return 0;
        }
    }

    @Override
    public InputStream getSendInputStream(Context context, Bitmap bitmap) {
        // Returns the parent's stream unchanged, so nothing about how the bitmap is turned into
        // sent data is specific to this type.
        return super.getSendInputStream(context, bitmap);
    }
}
