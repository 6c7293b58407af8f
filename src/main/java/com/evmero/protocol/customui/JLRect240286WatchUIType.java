/*
 * Describes one watch face layout, reported as RECT_JL_240_286, by subclassing
 * Rect240286QFNWatchUIType and changing only its enum value, its default background and the
 * picture chosen for each element at each position. Members not overridden here, such as sizes and
 * supported positions, come from the parent unchanged, so getElementImg is where this type's
 * behaviour actually differs.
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
 * Extending the 240 by 286 QFN type keeps its size and conversion behaviour, while the overrides
 * below swap in this type's enum value and images.
 */
public class JLRect240286WatchUIType extends Rect240286QFNWatchUIType {
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_240_286;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.kdial_preview_bg_default1_280;
    }

    @Override
    public int getElementImg(EWatchUIElementType element, EWatchUIElementPosition p) {
        // The position chooses a mirrored image set: both left slots share the drawables ending in
        // 280l and both right slots those ending in 280r, so top and bottom on one side show the
        // same picture; the inner switch then picks by element.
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
                    // Any element not listed here yields 0, which is not a valid Android resource
                    // id, so the caller gets no image rather than a wrong one.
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
            // Positions other than the four side slots also fall through to 0, whatever the
            // element is.
            default:
                return 0;
        }
    }

    @Override
    public InputStream getSendInputStream(Context context, Bitmap bitmap) {
        // Delegates straight to the parent, so the stream built from the bitmap for this type is
        // exactly the one Rect240286QFNWatchUIType produces.
        return super.getSendInputStream(context, bitmap);
    }
}
