/*
 * Describes the JL 320x386 rectangular dial with fixed big and small bitmap sizes, four corner
 * slots for function elements, a resource image for each element on each side, and a preview
 * background. Bitmaps passed to getBigBitmap and getSmallBitmap come back unchanged, so any
 * resizing to these sizes has to happen in the caller or in WatchUIType. The element images are
 * the same 320-suffixed set that the 320x380 type uses.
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

public class JLRect320386WatchUIType extends WatchUIType {
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_320_386;
    }

    /**
     * This value equals half the gap between the small bitmap size and its content size on each
     * axis: 230 - 202 = 28 = 2 × 14, and 272 - 244 = 28 as well.
     */
    @Override
    public int getSmallBroad() {
        return 14;
    }

    @Override
    public int getBigBitmapWidth() {
        return 320;
    }

    @Override
    public int getBigBitmapHeight() {
        return 386;
    }

    /**
     * The small size is not the big size scaled by a single factor: 230/320 is about 0.719, while
     * 272/386 is about 0.705.
     */
    @Override
    public int getSmallBitmapWidth() {
        return 230;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 272;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 202;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 244;
    }

    /**
     * Builds a new list on each call, so a caller may change it without affecting later calls. The
     * order is left top, left bottom, right top, right bottom.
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
     * Decodes the resource on every call with no caching, so each call allocates a new bitmap.
     * BitmapFactory.decodeResource returns null if the image cannot be decoded.
     */
    @Override
    public Bitmap getSmallBackgroundBitmap(Context c) {
        Bitmap img = BitmapFactory.decodeResource(c.getResources(), R.drawable.dial_preview_bg_386_1);

        return img;
    }

    /**
     * Returns the same bitmap object it receives, with no scaling to 320x386 and no copy.
     */
    @Override
    public Bitmap getBigBitmap(Context c, Bitmap img) {
        return img;
    }

    /**
     * Also returns its input as is; the bitmap is not reduced to 230x272 here.
     */
    @Override
    public Bitmap getSmallBitmap(Bitmap img) {
        return img;
    }


    /**
     * Left corners map to the l images and right corners to the r images. For example, SLEEP at
     * RIGHT_TOP gives kdial_edit_function_sleep_320r. Any unlisted position or element type
     * returns 0, and a null argument throws NullPointerException in the switch.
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
     * The 320x380 type returns this same image.
     */
    @Override
    public int getDefaultImg() {
        return R.drawable.kdial_preview_bg_default1_320;
    }
}
