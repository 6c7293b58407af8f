/*
 * Supplies the fixed geometry and drawables for a 320 by 380 watch face to the WatchUIType base
 * class used by the dial editor. Size getters return constants, and the bitmap hooks return their
 * input untouched. getElementImg maps an element type plus a left or right corner slot to a
 * side-specific icon. getSendInputStream hands the image to the base class with true as the third
 * argument. The class has no fields, so every instance behaves the same regardless of call order.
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

public class Rect320380QFNWatchUIType extends WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_320_380_QFN;
    }

    /**
     * The small dimensions exceed the content dimensions by twice this value: 230 = 202 + 2*14 and
     * 268 = 240 + 2*14.
     */
    @Override
    public int getSmallBroad() {
        return 14;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 202;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 240;
    }

    @Override
    public int getSmallBitmapWidth() {
        return 230;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 268;
    }

    /**
     * Height is declared before width here; both are plain constants, so the order of the methods
     * has no effect.
     */
    @Override
    public int getBigBitmapHeight() {
        return 380;
    }

    @Override
    public int getBigBitmapWidth() {
        return 320;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.dial_edit_bg_default_320;
    }

    /**
     * Returns the very Bitmap passed in, with no resize or copy, and ignores the context, so a
     * caller that edits the result also edits its own input.
     */
    @Override
    public Bitmap getBigBitmap(Context context, Bitmap readyBp) {
        return readyBp;
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap readyBp) {
        return readyBp;
    }

    /**
     * Each call allocates a fresh list holding the four corner slots, so callers may add or remove
     * entries without affecting later calls.
     */
    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        List<EWatchUIElementPosition> list = new ArrayList<>();
        list.add(EWatchUIElementPosition.LEFT_TOP);
        list.add(EWatchUIElementPosition.LEFT_BOTTOM);
        list.add(EWatchUIElementPosition.RIGHT_TOP);
        list.add(EWatchUIElementPosition.RIGHT_BOTTOM);
        return list;
    }


   @Override
    public int getElementImg(EWatchUIElementType type, EWatchUIElementPosition position) {
        // Stays 0 for any combination the switches do not cover, such as a CENTER_* position,
        // which matches no outer case.
        int imgRes = 0;
        // A null position or type makes the switch throw NullPointerException before any lookup.
        // Top and bottom slots on one side share an image: RIGHT_TOP and RIGHT_BOTTOM with STEP
        // both yield the right-side step drawable.
        switch (position) {
            case LEFT_TOP:
            case LEFT_BOTTOM:
                switch (type) {
                    case SLEEP:
                        imgRes = R.drawable.dial_edit_function_sleep_320l;
                        break;
                    case STEP:
                        imgRes = R.drawable.dial_edit_function_step_320l;
                        break;
                    case DISTANCE:
                        imgRes = R.drawable.dial_edit_function_distance_320l;
                        break;
                    case KCAL:
                        imgRes = R.drawable.dial_edit_function_calorie_320l;
                        break;
                    case DATE_STYLE_1:
                        imgRes = R.drawable.dial_edit_function_date_320l;
                        break;
                    case BLUETOOTH_BATTERY:
                        imgRes = R.drawable.dial_edit_function_bt_ba_320l;
                        break;
                    case HEART:
                        imgRes = R.drawable.dial_edit_function_hr_320l;
                        break;
                    case TIME:
                        imgRes = R.drawable.dial_edit_function_time_320l;
                        break;
                    case DATE_STYLE_2:
                        imgRes = R.drawable.dial_edit_function_date2_320l;
                        break;
                    // Element types without a case leave imgRes at 0.
                    default:

                        break;
                }
                break;
            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                switch (type) {
                    case SLEEP:
                        imgRes = R.drawable.dial_edit_function_sleep_320r;
                        break;
                    case STEP:
                        imgRes = R.drawable.dial_edit_function_step_320r;
                        break;
                    case DISTANCE:
                        imgRes = R.drawable.dial_edit_function_distance_320r;
                        break;
                    case KCAL:
                        imgRes = R.drawable.dial_edit_function_calorie_320r;
                        break;
                    case DATE_STYLE_1:
                        imgRes = R.drawable.dial_edit_function_date_320r;
                        break;
                    case BLUETOOTH_BATTERY:
                        imgRes = R.drawable.dial_edit_function_bt_ba_320r;
                        break;
                    case HEART:
                        imgRes = R.drawable.dial_edit_function_hr_320r;
                        break;
                    case TIME:
                        imgRes = R.drawable.dial_edit_function_time_320r;
                        break;
                    case DATE_STYLE_2:
                        imgRes = R.drawable.dial_edit_function_date2_320r;
                        break;
                    default:
                        break;
                }
                break;
        }
        return imgRes;
    }


    /**
     * Decoded from resources on every call rather than cached, so each call returns a new Bitmap,
     * or null if decoding fails.
     */
    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.dial_preview_bg_320_1);
    }

    /**
     * Passes true as the third argument to the base class overload, unlike the 240 by 295 type,
     * which passes false.
     */
    @Override
    public InputStream getSendInputStream(Context context, Bitmap readyBp) {
        return super.getSendInputStream(context, readyBp, true);
    }


}
