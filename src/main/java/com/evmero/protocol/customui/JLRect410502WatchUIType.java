/*
 * Describes a 410 by 502 rectangular watch face for the dial-editing screens. It gives fixed pixel
 * sizes for the full-size image and for the bordered preview, names the default and preview
 * background drawables, and lists the four corners where elements may be placed. Bitmaps passed to
 * the image hooks come back unchanged. Icon lookup picks a left or right image set by the side of
 * the corner, then the drawable by element type. Each method is stateless and independent of call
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

import java.util.ArrayList;
import java.util.List;

public class JLRect410502WatchUIType extends WatchUIType {
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_410_502;
    }

    @Override
    public int getBigBitmapWidth() {
        return 410;
    }

    @Override
    public int getBigBitmapHeight() {
        return 502;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.kdial_edit_bg_default_502;
    }

    @Override
    public int getSmallBitmapWidth() {
        // Preview width 256 minus a 12-pixel border on each side gives the 232-pixel content
        // width; likewise 308 - 2 * 12 = 284 for the height.
        return 256;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 308;
    }

    @Override
    public int getSmallBroad() {
        return 12;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 232;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 284;
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap srcBitMap) {
        // Returned as is, without resizing, so any 410 by 502 requirement is left to the caller.
        return srcBitMap;
    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        // Decodes the preview background anew on every call.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.kdial_edit_icon_interface_502);
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        // Builds a new list each time, in the order left top, left bottom, right top, right
        // bottom.
        List<EWatchUIElementPosition> list = new ArrayList<>();
        list.add(EWatchUIElementPosition.LEFT_TOP);
        list.add(EWatchUIElementPosition.LEFT_BOTTOM);
        list.add(EWatchUIElementPosition.RIGHT_TOP);
        list.add(EWatchUIElementPosition.RIGHT_BOTTOM);
        return list;
    }

    @Override
    public int getElementImg(EWatchUIElementType type, EWatchUIElementPosition position) {
        // Keeps the value 0 if the type or corner has no matching case.
        int result = 0;
        switch (position) {
            // Bottom and top on the left fall through to one block, so only the side of the corner
            // affects the icon; for example, STEP at LEFT_TOP and at LEFT_BOTTOM both give the
            // left-side step drawable.
            case LEFT_BOTTOM:
            case LEFT_TOP:
                switch (type) {
                    case TIME:
                        result = R.drawable.kdial_edit_function_time_502l;
                        break;
                    case BLUETOOTH_BATTERY:
                        result = R.drawable.kdial_edit_function_bt_ba_502l;
                        break;
                    case DATE_STYLE_1:
                        result = R.drawable.kdial_edit_function_date_502l;
                        break;
                    case DATE_STYLE_2:
                        result = R.drawable.kdial_edit_function_date2_502l;
                        break;
                    case DISTANCE:
                        result = R.drawable.kdial_edit_function_distance_502l;
                        break;
                    case HEART:
                        result = R.drawable.kdial_edit_function_hr_502l;
                        break;
                    case KCAL:
                        result = R.drawable.kdial_edit_function_calorie_502l;
                        break;
                    case SLEEP:
                        result = R.drawable.kdial_edit_function_sleep_502l;
                        break;
                    case STEP:
                        result = R.drawable.kdial_edit_function_step_502l;
                        break;

                }
                break;

            // The right-hand corners share the right-side variant of each of the nine element
            // types.
            case RIGHT_BOTTOM:
            case RIGHT_TOP:
                switch (type) {
                    case TIME:
                        result = R.drawable.kdial_edit_function_time_502r;
                        break;
                    case BLUETOOTH_BATTERY:
                        result = R.drawable.kdial_edit_function_bt_ba_502r;
                        break;
                    case DATE_STYLE_1:
                        result = R.drawable.kdial_edit_function_date_502r;
                        break;
                    case DATE_STYLE_2:
                        result = R.drawable.kdial_edit_function_date2_502r;
                        break;
                    case DISTANCE:
                        result = R.drawable.kdial_edit_function_distance_502r;
                        break;
                    case HEART:
                        result = R.drawable.kdial_edit_function_hr_502r;
                        break;
                    case KCAL:
                        result = R.drawable.kdial_edit_function_calorie_502r;
                        break;
                    case SLEEP:
                        result = R.drawable.kdial_edit_function_sleep_502r;
                        break;
                    case STEP:
                        result = R.drawable.kdial_edit_function_step_502r;
                        break;
                }
                break;
        }
        return result;
    }


}
