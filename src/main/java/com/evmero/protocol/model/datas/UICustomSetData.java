package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;

/**
 * The custom watch face's layout: the default picture or the sent one, where the time stands,
 * what is shown above and below it, and the text colour (RGB).
 */
public class UICustomSetData {
    private final boolean isDefaultBg;
    private final EWatchUIElementPosition timePosition;
    private final EWatchUIElementType upTimeType;
    private final EWatchUIElementType downTimeType;
    private final int color;

    public UICustomSetData(boolean isDefaultBg, EWatchUIElementPosition timePosition, EWatchUIElementType upTimeType,
                           EWatchUIElementType downTimeType, int color) {
        this.isDefaultBg = isDefaultBg;
        this.timePosition = timePosition;
        this.upTimeType = upTimeType;
        this.downTimeType = downTimeType;
        this.color = color;
    }

    public boolean isDefaultBg() {
        return isDefaultBg;
    }

    public EWatchUIElementPosition getTimePosition() {
        return timePosition;
    }

    public EWatchUIElementType getUpTimeType() {
        return upTimeType;
    }

    public EWatchUIElementType getDownTimeType() {
        return downTimeType;
    }

    public int getColor() {
        return color;
    }
}
