/*
 * Describes one rectangular watch-face layout: a 240 × 284 preview, four corner positions, the
 * drawable shown for each element at a corner, and the sizes of a framed small preview. Callers
 * holding a WatchUIType read the layout through the overrides: getSupportPosition lists the
 * corners, getElementImg picks art for a corner and element, and the size getters give pixel
 * dimensions. Every override keeps no state, so they can be called in any order. Images pass
 * through unchanged, and sending is delegated to the base class with its flag set to true.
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

public class Rect240284QFNWatchUIType extends WatchUIType {

    /**
     * Resolves a drawable resource id for an element at a corner, or 0 when no image fits. The
     * corner picks the left or right art set, and the element type picks the file within it. For
     * example, HEART at RIGHT_BOTTOM gives rect_240_280_right_heart.
     */
    @Override
    public int getElementImg(EWatchUIElementType elementType, EWatchUIElementPosition position) {
        switch (position) {
            case LEFT_TOP://左上
            // Both left corners share one art set, so LEFT_TOP and LEFT_BOTTOM give the same image
            // for a given element.
            case LEFT_BOTTOM://左下
                switch (elementType) {
                    case TIME://时间
                        return R.drawable.rect_240_280_left_time;
                    case DATE_STYLE_1://日期格式1
                        return R.drawable.rect_240_280_left_datestyle_1;
                    case DATE_STYLE_2://日期格式2
                        return R.drawable.rect_240_280_left_datestyle_2;
                    case STEP://步数
                        return R.drawable.rect_240_280_left_step;
                    case KCAL://卡路里
                        return R.drawable.rect_240_280_left_calorie;
                    case DISTANCE://距离
                        return R.drawable.rect_240_280_left_distance;
                    case HEART://心率
                        return R.drawable.rect_240_280_left_heart;
                    case BLUETOOTH_BATTERY://蓝牙电量
                        return R.drawable.rect_240_280_left_battery1;
                    case SLEEP://睡眠
                        return R.drawable.rect_240_280_left_sleep;
                    default:
                        // Any element type other than the nine listed gives 0. Every branch of
                        // this inner switch returns, so control never reaches the right-side
                        // cases.
                        return 0;

                }
            case RIGHT_TOP://右上
            case RIGHT_BOTTOM://右下
                switch (elementType) {
                    case TIME://时间
                        return R.drawable.rect_240_280_right_time;
                    case DATE_STYLE_1://日期格式1
                        return R.drawable.rect_240_280_right_datestyle_1;
                    case DATE_STYLE_2://日期格式2
                        return R.drawable.rect_240_280_right_datestyle_2;
                    case STEP://步数
                        return R.drawable.rect_240_280_right_step;
                    case KCAL://卡路里
                        return R.drawable.rect_240_280_right_calorie;
                    case DISTANCE://距离
                        return R.drawable.rect_240_280_right_distance;
                    case HEART://心率
                        return R.drawable.rect_240_280_right_heart;
                    case BLUETOOTH_BATTERY://蓝牙电量
                        return R.drawable.rect_240_280_right_battery1;
                    case SLEEP://睡眠
                        return R.drawable.rect_240_280_right_sleep;
                    default:
                        return 0;

                }
            // Any position outside the four corners gives 0, which matches the corners listed in
            // getSupportPosition.
            default:
                return 0;

        }
    }

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_240_284_QFN;
    }

    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        List<EWatchUIElementPosition> list = new ArrayList<>();
        list.add(EWatchUIElementPosition.LEFT_TOP);
        list.add(EWatchUIElementPosition.LEFT_BOTTOM);
        list.add(EWatchUIElementPosition.RIGHT_TOP);
        list.add(EWatchUIElementPosition.RIGHT_BOTTOM);
        return list;
    }

    @Override
    public int getBigBitmapHeight() {
        return 284;
    }

    @Override
    public int getBigBitmapWidth() {
        return 240;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 200;
    }

    @Override
    public int getSmallBitmapWidth() {
        return 172;
    }

    /**
     * The small-preview figures add up as content plus border on both sides: 152 + 2 × 10 = 172
     * wide, and 180 + 2 × 10 = 200 tall.
     */
    @Override
    public int getSmallBitmapContentWidth() {
        return 152;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 180;
    }

    @Override
    public int getSmallBroad() {
        return 10;
    }

    @Override
    public InputStream getSendInputStream(Context context, Bitmap bitmap) {
        // Passes true to the base-class overload; the meaning of that flag is defined there.
        return super.getSendInputStream(context, bitmap, true);
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap bitmap) {
        // Returns the input bitmap as is, without scaling or copying.
        return bitmap;
    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        // Decodes the resource again on each call, so every caller gets its own Bitmap.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.rect_240_280_small_bg);
    }

    @Override
    public Bitmap getSmallBitmap(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public int getDefaultImg() {
        return R.drawable.rect_240_280_a_default_bg;
    }
}
