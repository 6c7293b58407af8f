package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EScreenStyle;
import com.evmero.protocol.model.enums.EUIFromType;

public class ScreenStyleData {
    private int screenIndex;

    private EScreenStyle status;

    private EUIFromType screenType;


    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    public EScreenStyle getStatus() {
        return status;
    }

    public void setStatus(EScreenStyle status) {
        this.status = status;
    }

    public EUIFromType getScreenType() {
        return screenType;
    }

    public void setScreenType(EUIFromType screenType) {
        this.screenType = screenType;
    }
}
