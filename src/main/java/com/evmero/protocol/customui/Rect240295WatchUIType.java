/*
 * Describes one watch-face layout for the custom dial editor by returning fixed pixel sizes,
 * drawable resource ids and a list of element slots through the hooks of its base class,
 * WatchUIType. Bitmaps pass through unchanged, and element icons are chosen by element type and by
 * which side of the face the slot is on. Sending delegates to the base class's three-argument
 * getSendInputStream with false. There are no fields, so the methods can be called in any order
 * and always give the same results.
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

public class Rect240295WatchUIType extends WatchUIType {
    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_240_295;
    }

    /**
     * The small dimensions exceed the content dimensions by twice this value: 172 = 152 + 2*10 and
     * 206 = 186 + 2*10, so changing one of these numbers means revisiting the others.
     */
    @Override
    public int getSmallBroad() {
        return 10;
    }

    @Override
    public int getSmallBitmapContentWidth() {
        return 152;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 186;
    }

    @Override
    public int getSmallBitmapWidth() {
        return 172;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 206;
    }

    /**
     * Full-size dimensions are 240 by 295 pixels, matching the RECT_240_295 type returned above.
     */
    @Override
    public int getBigBitmapWidth() {
        return 240;
    }

    @Override
    public int getBigBitmapHeight() {
        return 295;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.dial_edit_bg_default_295;
    }

    /**
     * Returns the same Bitmap object it receives, without scaling or copying, so callers must
     * already supply an image of the size they need; the Context is not read.
     */
    @Override
    public Bitmap getBigBitmap(Context context, Bitmap inputBp) {
        return inputBp;
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap inputBp) {
        return inputBp;
    }

    /**
     * Builds a new mutable list on each call, holding the four corner slots in this order, so a
     * caller can change it without affecting later calls.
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
        // Zero is the result whenever no case below matches, for example a CENTER_* position,
        // which matches no outer case.
        int imgRes = 0;
        // A null position or type makes the switch throw NullPointerException. Top and bottom
        // slots on the same side share one image, so LEFT_TOP with HEART and LEFT_BOTTOM with
        // HEART both give the left heart drawable.
        switch (position) {
            case LEFT_TOP:
            case LEFT_BOTTOM:
                switch (type) {
                    case SLEEP:
                        imgRes = R.drawable.rect_240_280_left_sleep;
                        break;
                    case STEP:
                        imgRes = R.drawable.rect_240_280_left_step;
                        break;
                    case DISTANCE:
                        imgRes = R.drawable.rect_240_280_left_distance;
                        break;
                    case KCAL:
                        imgRes = R.drawable.rect_240_280_left_calorie;
                        break;
                    case DATE_STYLE_1:
                        imgRes = R.drawable.rect_240_280_left_datestyle_1;
                        break;
                    case BLUETOOTH_BATTERY:
                        imgRes = R.drawable.rect_240_280_left_battery1;
                        break;
                    case HEART:
                        imgRes = R.drawable.rect_240_280_left_heart;
                        break;
                    case TIME:
                        imgRes = R.drawable.rect_240_280_left_time;
                        break;
                    case DATE_STYLE_2:
                        imgRes = R.drawable.rect_240_280_left_datestyle_2;
                        break;
                }
                break;
            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                switch (type) {
                    case SLEEP:
                        imgRes = R.drawable.rect_240_280_right_sleep;
                        break;
                    case STEP:
                        imgRes = R.drawable.rect_240_280_right_step;
                        break;
                    case DISTANCE:
                        imgRes = R.drawable.rect_240_280_right_distance;
                        break;
                    case KCAL:
                        imgRes = R.drawable.rect_240_280_right_calorie;
                        break;
                    case DATE_STYLE_1:
                        imgRes = R.drawable.rect_240_280_right_datestyle_1;
                        break;
                    case BLUETOOTH_BATTERY:
                        imgRes = R.drawable.rect_240_280_right_battery1;
                        break;
                    case HEART:
                        imgRes = R.drawable.rect_240_280_right_heart;
                        break;
                    case TIME:
                        imgRes = R.drawable.rect_240_280_right_time;
                        break;
                    case DATE_STYLE_2:
                        imgRes = R.drawable.rect_240_280_right_datestyle_2;
                        break;
                }
                break;
        }
        return imgRes;
    }

    /**
     * Decodes the resource anew on every call, so each caller gets its own Bitmap; BitmapFactory
     * returns null if decoding fails.
     */
    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.dial_preview_bg_295_1);
    }

    /**
     * Forwards to the base class overload with false as its third argument, while the 320 by 380
     * and 80 by 160 types pass true.
     */
    @Override
    public InputStream getSendInputStream(Context context, Bitmap input) {
        return super.getSendInputStream(context, input, false);
    }
}
