/*
 * Describes the JL 320x380 rectangular dial by reusing the sizes, positions and bitmap handling of
 * Rect320380QFNWatchUIType. It overrides only three things: the reported dial type, the image for
 * each corner element and the default preview image. Because getSendInputStream just calls the
 * parent, the bytes sent for a bitmap are produced exactly as the parent produces them.
 */
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;

import com.benda.fitpro.R;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

import java.io.InputStream;

public class JLRect320380WatchUIType extends Rect320380QFNWatchUIType {

    /**
     * Geometry is not overridden here, so sizes and supported positions come from
     * Rect320380QFNWatchUIType whatever type this method reports.
     */
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_320_380;
    }

    /**
     * Kept as a plain pass-through to the parent, so changing the encoding for this dial means
     * replacing this body rather than editing the parent.
     */
    @Override
    public InputStream getSendInputStream(Context context, Bitmap bitmap) {
        return super.getSendInputStream(context, bitmap);
    }

    /**
     * Chooses by side first, then by element: both left corners share the l images and both right
     * corners share the r images. For example, HEART at LEFT_BOTTOM gives
     * kdial_edit_function_hr_320l. Any other position or element returns 0, which is never a valid
     * Android resource id, so callers must check for it. A null position or type makes the switch
     * throw NullPointerException.
     */
    @Override
    public int getElementImg(EWatchUIElementType uiEleType, EWatchUIElementPosition uiElePosition) {
        switch (uiElePosition) {
            case LEFT_TOP:
            case LEFT_BOTTOM:
                switch (uiEleType) {
                    case BLUETOOTH_BATTERY:
                        return R.drawable.kdial_edit_function_bt_ba_320l;
                    case DATE_STYLE_1:
                        return R.drawable.kdial_edit_function_date_320l;
                    case DATE_STYLE_2:
                        return R.drawable.kdial_edit_function_date2_320l;
                    case HEART:
                        return R.drawable.kdial_edit_function_hr_320l;
                    case STEP:
                        return R.drawable.kdial_edit_function_step_320l;
                    case KCAL:
                        return R.drawable.kdial_edit_function_calorie_320l;
                    case DISTANCE:
                        return R.drawable.kdial_edit_function_distance_320l;
                    case SLEEP:
                        return R.drawable.kdial_edit_function_sleep_320l;
                    case TIME:
                        return R.drawable.kdial_edit_function_time_320l;
                    default:
                        return 0;
                }

            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                switch (uiEleType) {
                    case BLUETOOTH_BATTERY:
                        return R.drawable.kdial_edit_function_bt_ba_320r;
                    case DATE_STYLE_1:
                        return R.drawable.kdial_edit_function_date_320r;
                    case DATE_STYLE_2:
                        return R.drawable.kdial_edit_function_date2_320r;
                    case HEART:
                        return R.drawable.kdial_edit_function_hr_320r;
                    case STEP:
                        return R.drawable.kdial_edit_function_step_320r;
                    case KCAL:
                        return R.drawable.kdial_edit_function_calorie_320r;
                    case DISTANCE:
                        return R.drawable.kdial_edit_function_distance_320r;
                    case SLEEP:
                        return R.drawable.kdial_edit_function_sleep_320r;
                    case TIME:
                        return R.drawable.kdial_edit_function_time_320r;
                    default:
                        return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * Same default preview image that the 320x386 type in this package returns.
     */
    @Override
    public int getDefaultImg() {
        return R.drawable.kdial_preview_bg_default1_320;
    }
}
