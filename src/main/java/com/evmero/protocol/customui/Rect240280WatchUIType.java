/*
 * Describes the 240 by 280 rectangular watch face for custom UI: fixed sizes for the full 240 by
 * 280 image and a 172 by 198 preview, four corner positions, and a table from element type and
 * position to drawable resource ID. Only the left and right columns have images, so any other
 * position returns 0, which matches the corner-only list from getSupportPosition. The background
 * hooks return their input unchanged, and sending goes to the inherited overload with false.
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

public class Rect240280WatchUIType extends WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_240_280;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        // Content is 152 wide by 178 high; adding getSmallBroad's 10 on each side gives 152 + 20 =
        // 172 and 178 + 20 = 198.
        return 152;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 178;
    }

    @Override
    public int getSmallBitmapWidth() {
        return 172;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 198;
    }

    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        List<EWatchUIElementPosition> supportPositions = new ArrayList<>();
        // Only the four corners are offered, with no centre positions; a new list is returned on
        // each call, so callers may change it.
        supportPositions.add(EWatchUIElementPosition.LEFT_TOP);
        supportPositions.add(EWatchUIElementPosition.LEFT_BOTTOM);
        supportPositions.add(EWatchUIElementPosition.RIGHT_TOP);
        supportPositions.add(EWatchUIElementPosition.RIGHT_BOTTOM);
        return supportPositions;
    }

    @Override
    public int getSmallBroad() {
        // Half the 20-pixel gap between the outer and content sizes on both axes.
        return 10;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.rect_240_280_a_default_bg;
    }

    @Override
    public int getElementImg(EWatchUIElementType elementType, EWatchUIElementPosition elementPosition) {
        // A null position or type makes this switch throw NullPointerException.
        switch (elementPosition) {
            case LEFT_TOP:
            case LEFT_BOTTOM:
                // Every branch of this inner switch returns, so control never falls through into
                // the right-hand cases below.
                switch (elementType) {
                    case STEP:
                        return R.drawable.rect_240_280_left_step;
                    case HEART:
                        return R.drawable.rect_240_280_left_heart;
                    case KCAL:
                        return R.drawable.rect_240_280_left_calorie;
                    case DISTANCE:
                        return R.drawable.rect_240_280_left_distance;
                    case SLEEP:
                        return R.drawable.rect_240_280_left_sleep;
                    case BLUETOOTH_BATTERY:
                        return R.drawable.rect_240_280_left_battery1;
                    case DATE_STYLE_1:
                        return R.drawable.rect_240_280_left_datestyle_1;
                    case DATE_STYLE_2:
                        return R.drawable.rect_240_280_left_datestyle_2;
                    case TIME:
                        return R.drawable.rect_240_280_left_time;
                    // Unlisted types return 0 here directly rather than breaking out.
                    default:
                        return 0;

                }
            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                switch (elementType) {
                    case STEP:
                        return R.drawable.rect_240_280_right_step;
                    case HEART:
                        return R.drawable.rect_240_280_right_heart;
                    case KCAL:
                        return R.drawable.rect_240_280_right_calorie;
                    case DISTANCE:
                        return R.drawable.rect_240_280_right_distance;
                    case SLEEP:
                        return R.drawable.rect_240_280_right_sleep;
                    case BLUETOOTH_BATTERY:
                        return R.drawable.rect_240_280_right_battery1;
                    case DATE_STYLE_1:
                        return R.drawable.rect_240_280_right_datestyle_1;
                    case DATE_STYLE_2:
                        return R.drawable.rect_240_280_right_datestyle_2;
                    case TIME:
                        return R.drawable.rect_240_280_right_time;
                    default:
                        return 0;
                }

            // Centre positions, and any other value, land here and end at return 0.
            default:
                break;
        }
        // 0 is never a valid Android resource ID, so callers can read it as no image.
        return 0;
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap oldBg) {
        // Returns the input instance unchanged, not resized to 240 by 280.
        return oldBg;
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap oldBg) {
        return oldBg;
    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        // Decoded anew on each call, giving each caller its own Bitmap; null if decoding fails.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.rect_240_280_small_bg);
    }

    @Override
    public int getBigBitmapWidth() {
        return 240;
    }

    @Override
    public int getBigBitmapHeight() {
        // Unlike the 240 by 240 type, height differs from width, so the full image is 40 pixels
        // taller than it is wide.
        return 280;
    }

    @Override
    public InputStream getSendInputStream(Context context, Bitmap bitmap) {
        // Passes false to the inherited overload, as the 240 by 240 type does.
        return super.getSendInputStream(context, bitmap, false);
    }
}
