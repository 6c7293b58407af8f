/*
 * Describes one watch-face layout for the editing screen. It reports its UI type and a 200 by 320
 * big-bitmap size, maps each element type to a drawable resource id, and names the default
 * background drawable. Building the send stream is left to the parent class.
 */
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;

import com.benda.fitpro.R;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

import java.io.InputStream;

public class JLRect200320WatchUIType extends Rect200320WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_JL_200_320;
    }

    @Override
    public int getBigBitmapWidth() {
        return 200;
    }

    @Override
    public int getBigBitmapHeight() {
        return 320;
    }

    /**
     * The position argument is ignored, so an element shows the same drawable in every slot. A
     * null elementType throws NullPointerException from the enum switch.
     */
    @Override
    public int getElementImg(EWatchUIElementType elementType, EWatchUIElementPosition position) {
        switch (elementType) {
            case BLUETOOTH_BATTERY:
                return R.drawable.kdial157_edit_function_bt_ba;
            case DATE_STYLE_1:
                return R.drawable.dial157_edit_function_date_week;
            case DATE_STYLE_2:
                return R.drawable.dial157_edit_function_week_date;
            case STEP:
                return R.drawable.dial157_edit_function_step;
            case SLEEP:
                return R.drawable.dial157_edit_function_sleep;
            case KCAL:
                return R.drawable.dial157_edit_function_calorie;
            case HEART:
                return R.drawable.dial157_edit_function_hr;
            case DISTANCE:
                return R.drawable.dial157_edit_function_distance;
            case TIME:
                return R.drawable.dial157_edit_function_time;
        }
        // Any element type without a case above ends here; 0 stands for no drawable.
        return 0;
    }


    @Override
    public int getDefaultImg() {
        return R.drawable.dial157_edit_bg_default1;
    }


    /**
     * Forwards unchanged to the parent's implementation, so the stream depends only on what the
     * parent builds from context and srcBitmap.
     */
    @Override
    public InputStream getSendInputStream(Context context, Bitmap srcBitmap) {
        return super.getSendInputStream(context, srcBitmap);
    }


}
