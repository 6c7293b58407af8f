/*
 * Describes a round 320 by 320 watch face, taking from the round class it extends anything not
 * overridden here, such as the supported positions. The full-size image is built by stretching the
 * source to 320 by 320 and laying a black circular frame over it, while the preview bitmap is
 * passed back unchanged. Element icons come from one shared set that ignores the position
 * argument.
 */
package com.evmero.protocol.customui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.benda.fitpro.R;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

public class JLRound320WatchUIType extends Round360360WatchUIType{
    
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.ROUND_JL_320_320;
    }

    @Override
    public int getBigBitmapWidth() {
        return 320;
    }

    @Override
    public int getBigBitmapHeight() {
        return 320;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.kdialround_edit_bg_default320;
    }

    @Override
    public int getSmallBitmapWidth() {
        return 192;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 192;
    }

    @Override
    public int getSmallBroad() {
       // An 11-pixel border on each side of the 192-pixel preview leaves the 170-pixel content
       // size (192 - 2 * 11 = 170).
       return 11;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 170;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 170;
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap srcBitMap) {
        // Scale the image to the big size and draw the black circle frame over it
        int bigWidth = getBigBitmapWidth();
        int bigHeight = getBigBitmapHeight();
        // Aspect ratio is not kept: a 640 by 480 source becomes 320 by 320 and is stretched, with
        // filtering on for smoother scaling.
        Bitmap tempBitmap = Bitmap.createScaledBitmap(srcBitMap, bigWidth, bigHeight, true);

        Bitmap tempBackBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.kdialround_edit_bg_black_circle_frame);
        // The frame is scaled to the same size as the photo so both layers line up when drawn at
        // 0, 0.
        tempBackBitmap = Bitmap.createScaledBitmap(tempBackBitmap, bigWidth, bigHeight, true);
        // A new bitmap takes the decoded frame's pixel config, so the result uses the same format
        // as the frame.
        Bitmap bitmap2 = Bitmap.createBitmap(bigWidth, bigHeight, tempBackBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap2);
        canvas.drawBitmap(tempBitmap, 0, 0, null);
        // The frame is drawn after the photo so it sits on top; drawing it first would let the
        // photo cover it.
        canvas.drawBitmap(tempBackBitmap, 0, 0, null);
        return bitmap2;
    

    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.kdial320_preview_bg_circle1);
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap bitmap) {
        return bitmap;
    }



    @Override
    public int getElementImg(EWatchUIElementType type, EWatchUIElementPosition position) {
        int resultIcon = 0;
        switch (type) {
            case BLUETOOTH_BATTERY:
                resultIcon = R.drawable.kdial412_edit_function_bt_ba;
                break;
            case DATE_STYLE_1:
                resultIcon = R.drawable.kdial412_edit_function_date_week;
                break;
            case DATE_STYLE_2:
                resultIcon = R.drawable.kdial412_edit_function_week_date;
                break;
            case DISTANCE:
                resultIcon = R.drawable.kdial412_edit_function_distance;
                break;
            case HEART:
                resultIcon = R.drawable.kdial412_edit_function_hr;
                break;
            case KCAL:
                resultIcon = R.drawable.kdial412_edit_function_calorie;
                break;
            case SLEEP:
                resultIcon = R.drawable.kdial412_edit_function_sleep;
                break;
            case STEP:
                resultIcon = R.drawable.kdial412_edit_function_step;
                break;
            case TIME:
                resultIcon = R.drawable.kdial412_edit_function_time;
                break;
            // Types with no case here leave resultIcon at 0.
            default:

        }
        return resultIcon;
    }

}
