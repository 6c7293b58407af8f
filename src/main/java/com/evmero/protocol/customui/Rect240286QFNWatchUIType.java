/*
 * Describes a second rectangular watch-face layout, 240 × 286, with the same four corners, element
 * art and small-preview background as the 240 × 284 type. Only the reported UI type and some sizes
 * differ: the big height is 286, and the small preview and its content are each one pixel taller.
 * The overrides keep no state and can be called in any order. Getters return fixed values, images
 * pass through unchanged, and sending is delegated to the base class with its flag set to true.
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

public class Rect240286QFNWatchUIType extends WatchUIType {

    /**
     * Maps a corner and an element to a drawable id from the rect_240_280 set, or to 0 when none
     * applies. For example, STEP at LEFT_TOP gives rect_240_280_left_step.
     */
    @Override
    public int getElementImg(EWatchUIElementType elementType, EWatchUIElementPosition position) {
        switch (position) {
            case LEFT_TOP://左上
            // LEFT_TOP and LEFT_BOTTOM share the left art set, and the two right corners share the
            // right set.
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
                        // Element types outside the nine listed give 0. Each inner branch returns,
                        // so the left set never falls through into the right set.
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
            // Positions other than the four corners give 0.
            default:
                return 0;

        }
    }

    @Override
    public EWatchUIType getUIType() {
        return EWatchUIType.RECT_240_286_QFN;
    }

    @Override
    public List<EWatchUIElementPosition> getSupportPosition() {
        // A fresh list is built per call, in the order left top, left bottom, right top, right
        // bottom.
        List<EWatchUIElementPosition> list = new ArrayList<>();
        list.add(EWatchUIElementPosition.LEFT_TOP);
        list.add(EWatchUIElementPosition.LEFT_BOTTOM);
        list.add(EWatchUIElementPosition.RIGHT_TOP);
        list.add(EWatchUIElementPosition.RIGHT_BOTTOM);
        return list;
    }

    @Override
    public int getBigBitmapHeight() {
        return 286;
    }

    @Override
    public int getBigBitmapWidth() {
        return 240;
    }

    @Override
    public int getSmallBitmapHeight() {
        return 201;
    }

    @Override
    public int getSmallBitmapWidth() {
        return 172;
    }

    /**
     * With a 10-pixel border on each side, 152 + 20 = 172 wide and 181 + 20 = 201 tall.
     */
    @Override
    public int getSmallBitmapContentWidth() {
        return 152;
    }

    @Override
    public int getSmallBitmapContentHeight() {
        return 181;
    }

    @Override
    public int getSmallBroad() {
        return 10;
    }

    @Override
    public InputStream getSendInputStream(Context context, Bitmap bitmap) {
        // Delegates to the base-class overload with the flag set to true, as the 240 × 284 type
        // does.
        return super.getSendInputStream(context, bitmap, true);
    }

    @Override
    public Bitmap getBigBitmap(Context context, Bitmap bitmap) {
        // Returns the input bitmap unchanged.
        return bitmap;
    }

    @Override
    public Bitmap getSmallBackgroundBitmap(Context context) {
        // Decodes the shared small-background resource anew on each call.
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
