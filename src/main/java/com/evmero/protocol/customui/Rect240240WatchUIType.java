/*
 * Describes the 240 by 240 rectangular watch face for custom UI. It reports fixed pixel sizes for
 * the full 240 by 240 image and a smaller preview, lists seven element positions, and maps each
 * element type and position to a drawable resource ID. A caller can take positions from
 * getSupportPosition and then ask getElementImg for each chosen element's image. The two bitmap
 * hooks pass the given background back unchanged, the preview background is decoded from a
 * packaged drawable, and sending goes to the inherited three-argument getSendInputStream with
 * false.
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

public class Rect240240WatchUIType extends WatchUIType {

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_240_240;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        // The preview's content area; adding getSmallBroad's 7 on each side gives the 188 total,
        // as 174 + 2 × 7 = 188.
        return 174;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 174;
    }

    @Override
    public int getSmallBitmapWidth() {
        // Equals the content size plus twice getSmallBroad (174 + 14 = 188), so keep these three
        // values in step when changing one.
        return 188;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 188;
    }

    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        // A new list is built on each call, so a caller can change it without altering later
        // results; the order is centre column, then left, then right.
        List<EWatchUIElementPosition> supportPositions = new ArrayList<>();
        supportPositions.add(EWatchUIElementPosition.CENTER_TOP);
        supportPositions.add(EWatchUIElementPosition.CENTER_CENTER);
        supportPositions.add(EWatchUIElementPosition.CENTER_BOTTOM);
        supportPositions.add(EWatchUIElementPosition.LEFT_TOP);
        supportPositions.add(EWatchUIElementPosition.LEFT_BOTTOM);
        supportPositions.add(EWatchUIElementPosition.RIGHT_TOP);
        supportPositions.add(EWatchUIElementPosition.RIGHT_BOTTOM);
        return supportPositions;
    }

    @Override
    public int getSmallBroad() {
        // 7 pixels is exactly half the 14-pixel gap between the 188 outer size and the 174 content
        // size.
        return 7;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.rect_240_240_a_default_bg;
    }

    @Override
    public int getElementImg(EWatchUIElementType elementType, EWatchUIElementPosition elementPosition) {
        // A null position or type makes this switch throw NullPointerException, since a Java
        // switch on an enum needs a non-null value.
        switch (elementPosition) {
            // Top and bottom on the left return the same drawables, so the position here only
            // selects the column.
            case LEFT_TOP:
            case LEFT_BOTTOM:
                switch (elementType) {
                    case STEP:
                        return R.drawable.rect_240_240_left_step;
                    case HEART:
                        return R.drawable.rect_240_240_left_heart;
                    case KCAL:
                        return R.drawable.rect_240_240_left_calorie;
                    case DISTANCE:
                        return R.drawable.rect_240_240_left_distance;
                    case SLEEP:
                        return R.drawable.rect_240_240_left_sleep;
                    case BLUETOOTH_BATTERY:
                        return R.drawable.rect_240_240_left_battery;
                    case DATE_STYLE_1:
                        return R.drawable.rect_240_240_left_datestyle_1;
                    case DATE_STYLE_2:
                        return R.drawable.rect_240_240_left_datestyle_2;
                    case TIME:
                        return R.drawable.rect_240_280_left_time;
                    // Types not listed break out and end at the final return 0.
                    default:
                        break;
                }
                break;
            // All three centre positions share one image set.
            case CENTER_TOP:
            case CENTER_CENTER:
            case CENTER_BOTTOM:
                switch (elementType) {
                    case STEP:
                        return R.drawable.round_240_240_step;
                    case HEART:
                        return R.drawable.round_240_240_heart;
                    case KCAL:
                        return R.drawable.round_240_240_calorie;
                    case DISTANCE:
                        return R.drawable.round_240_240_distance;
                    case SLEEP:
                        return R.drawable.round_240_240_sleep;
                    case BLUETOOTH_BATTERY:
                        return R.drawable.round_240_240_battery;
                    case DATE_STYLE_1:
                        return R.drawable.round_240_240_datestyle_1;
                    case DATE_STYLE_2:
                        return R.drawable.round_240_240_datestyle_2;
                    case TIME:
                        return R.drawable.round_240_240_time;
                    default:
                        break;
                }
                break;
            // Right top and right bottom likewise share one image set.
            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                switch (elementType) {
                    case STEP:
                        return R.drawable.rect_240_240_right_step;
                    case HEART:
                        return R.drawable.rect_240_240_right_heart;
                    case KCAL:
                        return R.drawable.rect_240_240_right_calorie;
                    case DISTANCE:
                        return R.drawable.rect_240_240_right_distance;
                    case SLEEP:
                        return R.drawable.rect_240_240_right_sleep;
                    case BLUETOOTH_BATTERY:
                        return R.drawable.rect_240_240_right_battery;
                    case DATE_STYLE_1:
                        return R.drawable.rect_240_240_right_datestyle_1;
                    case DATE_STYLE_2:
                        return R.drawable.rect_240_240_right_datestyle_2;
                    case TIME:
                        return R.drawable.rect_240_280_right_time;
                    default:
                        break;
                }
                break;
        }
        // 0 signals no image; Android never assigns 0 as a resource ID, so callers can test for
        // it.
        return 0;
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap oldBg) {
        // Returns the given instance as is, neither scaled to 240 by 240 nor copied.
        return oldBg;
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap oldBg) {
        // Likewise hands back the given instance untouched.
        return oldBg;
    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        // Decodes the drawable anew on each call, so each caller gets its own Bitmap;
        // decodeResource returns null if the image cannot be decoded.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.rect_240_240_small_bg);
    }

    @Override
    public int getBigBitmapWidth() {
        return 240;
    }

    @Override
    public int getBigBitmapHeight() {
        return 240;
    }

    @Override
    public InputStream getSendInputStream(Context context, Bitmap bitmap) {
        // Forwards to the inherited three-argument overload with false, the same flag the 240 by
        // 280 type passes.
        return super.getSendInputStream(context, bitmap, false);
    }
}
