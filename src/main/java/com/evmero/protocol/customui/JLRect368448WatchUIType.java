/*
 * Describes the JL 368x448 rectangular dial with fixed big and small bitmap sizes, four corner
 * slots for function elements, a resource image for each element on each side, and a preview
 * background. getBigBitmap and getSmallBitmap return whatever bitmap they are given, so scaling to
 * these sizes is not done in this class. The element images and the default image all carry the
 * 368 suffix, unlike the 320 set used by the other types in this package.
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

public class JLRect368448WatchUIType extends WatchUIType {
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_368_448;
    }

    /**
     * This value equals half the gap between the small bitmap size and its content size on each
     * axis: 254 - 230 = 24 = 2 × 12, and 304 - 280 = 24 as well.
     */
    @Override
    public int getSmallBroad() {
        return 12;
    }

    @Override
    public int getBigBitmapWidth() {
        return 368;
    }

    @Override
    public int getBigBitmapHeight() {
        return 448;
    }

    /**
     * The small size is not the big size scaled by a single factor: 254/368 is about 0.690, while
     * 304/448 is about 0.679.
     */
    @Override
    public int getSmallBitmapWidth() {
        return 254;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 304;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 230;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 280;
    }

    /**
     * A fresh ArrayList is built each time, so callers can modify it safely. The order is left
     * top, left bottom, right top, right bottom.
     */
    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        List<EWatchUIElementPosition> ret = new ArrayList<EWatchUIElementPosition>();
        ret.add(EWatchUIElementPosition.LEFT_TOP);
        ret.add(EWatchUIElementPosition.LEFT_BOTTOM);
        ret.add(EWatchUIElementPosition.RIGHT_TOP);
        ret.add(EWatchUIElementPosition.RIGHT_BOTTOM);
        return ret;
    }

    /**
     * Decodes kdial_preview_bg_368_2 anew on every call, so each call allocates a new bitmap.
     * BitmapFactory.decodeResource returns null if decoding fails.
     */
    @Override
    public Bitmap getSmallBackgroundBitmap(Context c) {
        Bitmap img = BitmapFactory.decodeResource(c.getResources(), R.drawable.kdial_preview_bg_368_2);

        return img;
    }

    /**
     * Identity: the input is neither copied nor scaled to 368x448.
     */
    @Override
    public Bitmap getBigBitmap(Context c, Bitmap img) {
        return img;
    }

    /**
     * Identity as well; no reduction to 254x304 takes place here.
     */
    @Override
    public Bitmap getSmallBitmap(Bitmap img) {

        return img;
    }

    /**
     * Both left corners use the l images and both right corners use the r images. For example,
     * DISTANCE at LEFT_TOP gives kdial_edit_function_distance_368l. Any other position or element
     * type returns 0, which is not a valid Android resource id. A null argument throws
     * NullPointerException when the switch reads it.
     */
    @Override
    public int getElementImg(EWatchUIElementType uiEleType, EWatchUIElementPosition uiElePosition) {
        switch (uiElePosition) {
            case LEFT_TOP:
            case LEFT_BOTTOM:
                switch (uiEleType) {
                    case BLUETOOTH_BATTERY:
                        return R.drawable.kdial_edit_function_bt_ba_368l;
                    case DATE_STYLE_1:
                        return R.drawable.kdial_edit_function_date_368l;
                    case DATE_STYLE_2:
                        return R.drawable.kdial_edit_function_date2_368l;
                    case HEART:
                        return R.drawable.kdial_edit_function_hr_368l;
                    case STEP:
                        return R.drawable.kdial_edit_function_step_368l;
                    case KCAL:
                        return R.drawable.kdial_edit_function_calorie_368l;
                    case DISTANCE:
                        return R.drawable.kdial_edit_function_distance_368l;
                    case SLEEP:
                        return R.drawable.kdial_edit_function_sleep_368l;
                    case TIME:
                        return R.drawable.kdial_edit_function_time_368l;
                    default:
                        return 0;
                }

            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                switch (uiEleType) {
                    case BLUETOOTH_BATTERY:
                        return R.drawable.kdial_edit_function_bt_ba_368r;
                    case DATE_STYLE_1:
                        return R.drawable.kdial_edit_function_date_368r;
                    case DATE_STYLE_2:
                        return R.drawable.kdial_edit_function_date2_368r;
                    case HEART:
                        return R.drawable.kdial_edit_function_hr_368r;
                    case STEP:
                        return R.drawable.kdial_edit_function_step_368r;
                    case KCAL:
                        return R.drawable.kdial_edit_function_calorie_368r;
                    case DISTANCE:
                        return R.drawable.kdial_edit_function_distance_368r;
                    case SLEEP:
                        return R.drawable.kdial_edit_function_sleep_368r;
                    case TIME:
                        return R.drawable.kdial_edit_function_time_368r;
                    default:
                        return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * The 368 counterpart of the default image the two 320 types return.
     */
    @Override
    public int getDefaultImg() {
        return R.drawable.kdial_preview_bg_default1_368;
    }
}
