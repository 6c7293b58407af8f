/*
 * Describes a 390 by 450 rectangular watch face for the dial-editing screens. It reports fixed
 * pixel sizes for the full-size and preview images, supplies the default and preview background
 * drawables, and maps each element type and corner to an icon drawable. The image hooks hand back
 * the bitmap they receive untouched. Element icons come in a left-hand and a right-hand set,
 * chosen only by the side of the corner, with top and bottom sharing one image. Nothing here keeps
 * state, so the methods may be called in any order.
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

public class JLRect390450WatchUIType extends WatchUIType {
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_390_450;
    }

    @Override
    public int getBigBitmapWidth() {
        return 390;
    }

    @Override
    public int getBigBitmapHeight() {
        return 450;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.kdial_preview_bg_default1_450;
    }

    @Override
    public int getSmallBitmapWidth() {
        // The preview is 244 pixels wide, and the 12-pixel border from getSmallBroad on each side
        // leaves the 220-pixel content width below (244 - 2 * 12 = 220).
        return 244;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 276;
    }

    @Override
    public int getSmallBroad() {
        return 12;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 220;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 254;
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap srcBitMap) {
        // No scaling or framing is done here, so a source meant to fill the full image should
        // already be 390 by 450.
        return srcBitMap;
    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        // A fresh bitmap is decoded from resources on every call, and nothing is cached.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.kdial_preview_bg_450_2);
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        // A new list is built on each call, so a caller that edits the returned list does not
        // change what later calls return.
        List<EWatchUIElementPosition> list = new ArrayList<>();
        list.add(EWatchUIElementPosition.LEFT_TOP);
        list.add(EWatchUIElementPosition.LEFT_BOTTOM);
        list.add(EWatchUIElementPosition.RIGHT_TOP);
        list.add(EWatchUIElementPosition.RIGHT_BOTTOM);
        return list;
    }

    @Override
    public int getElementImg(EWatchUIElementType type, EWatchUIElementPosition position) {
        // Stays 0 when no case below matches, so 0 means no icon is defined for this type and
        // corner.
        int result = 0;
        // A null position, or a null type inside the inner switch, throws NullPointerException, as
        // with any Java enum switch.
        switch (position) {
            // Both left corners share the left-side icons; for example, HEART at LEFT_BOTTOM gives
            // the same drawable as HEART at LEFT_TOP.
            case LEFT_BOTTOM:
            case LEFT_TOP:
                switch (type) {
                    case TIME:
                        result = R.drawable.kdial_edit_function_time_450l;
                        break;
                    case BLUETOOTH_BATTERY:
                        result = R.drawable.kdial_edit_function_bt_ba_450l;
                        break;
                    case DATE_STYLE_1:
                        result = R.drawable.kdial_edit_function_date_450l;
                        break;
                    case DATE_STYLE_2:
                        result = R.drawable.kdial_edit_function_date2_450l;
                        break;
                    case DISTANCE:
                        result = R.drawable.kdial_edit_function_distance_450l;
                        break;
                    case HEART:
                        result = R.drawable.kdial_edit_function_hr_450l;
                        break;
                    case KCAL:
                        result = R.drawable.kdial_edit_function_calorie_450l;
                        break;
                    case SLEEP:
                        result = R.drawable.kdial_edit_function_sleep_450l;
                        break;
                    case STEP:
                        result = R.drawable.kdial_edit_function_step_450l;
                        break;

                }
                break;

            // Right corners use the right-side variants of the same nine element types, listed in
            // the same order as the left branch.
            case RIGHT_BOTTOM:
            case RIGHT_TOP:
                switch (type) {
                    case TIME:
                        result = R.drawable.kdial_edit_function_time_450r;
                        break;
                    case BLUETOOTH_BATTERY:
                        result = R.drawable.kdial_edit_function_bt_ba_450r;
                        break;
                    case DATE_STYLE_1:
                        result = R.drawable.kdial_edit_function_date_450r;
                        break;
                    case DATE_STYLE_2:
                        result = R.drawable.kdial_edit_function_date2_450r;
                        break;
                    case DISTANCE:
                        result = R.drawable.kdial_edit_function_distance_450r;
                        break;
                    case HEART:
                        result = R.drawable.kdial_edit_function_hr_450r;
                        break;
                    case KCAL:
                        result = R.drawable.kdial_edit_function_calorie_450r;
                        break;
                    case SLEEP:
                        result = R.drawable.kdial_edit_function_sleep_450r;
                        break;
                    case STEP:
                        result = R.drawable.kdial_edit_function_step_450r;
                        break;
                }
                break;
        }
        return result;

    }
}
