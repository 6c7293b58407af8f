/*
 * Describes a watch-face layout built on the 240x284 parent type. It overrides the UI type, the
 * default background drawable and the element-image lookup, and forwards send-stream creation to
 * the parent. The lookup uses exactly the same drawable resource ids as JLRect240280WatchUIType,
 * including the same default background. Only the parent class and the reported UI type differ
 * between the two.
 */
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;

import com.benda.fitpro.R;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

import java.io.InputStream;

public class JLRect240284WatchUIType extends Rect240284QFNWatchUIType{


    @Override
    public int getElementImg(EWatchUIElementType elementType, EWatchUIElementPosition position) {
        // Choosing by side comes first: both left slots share one set of drawables and both right
        // slots share another. For example, HEART at LEFT_TOP returns kdial_edit_function_hr_280l.
        // A null position or elementType throws NullPointerException from the enum switch.
        switch (position) {
            case LEFT_TOP:
            case LEFT_BOTTOM:
                switch (elementType) {
                    case BLUETOOTH_BATTERY:
                        return R.drawable.kdial_edit_function_bt_ba_280l;
                    case DATE_STYLE_1:
                        return R.drawable.kdial_edit_function_date_280l;
                    case DATE_STYLE_2:
                        return R.drawable.kdial_edit_function_date2_280l;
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
                }
                // This is reached only when a left-side element type has no case above. Control
                // leaves the outer switch and returns 0.
                break;
            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                switch (elementType) {
                    case BLUETOOTH_BATTERY:
                        return R.drawable.kdial_edit_function_bt_ba_280r;
                    case DATE_STYLE_1:
                        return R.drawable.kdial_edit_function_date_280r;
                    case DATE_STYLE_2:
                        return R.drawable.kdial_edit_function_date2_280r;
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
                }
                break;
        }
        // 0 means no drawable. It is returned for positions other than the four listed and for
        // element types without a case.
        return 0;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.kdial_preview_bg_default1_280;
    }


    @Override
    public InputStream getSendInputStream(Context context, Bitmap srcBitmap) {
        // Forwards unchanged to the parent's implementation, so this class adds nothing to the
        // bytes sent.
        return super.getSendInputStream(context, srcBitmap);
    }

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_240_284;
    }
}
