package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWatchUIType;

/** The watch's custom watch-face slot: where the picture goes, the CRC it holds, and its screen type. */
public class UIDataCustom extends UIDataSlot {
    private EWatchUIType customUIType = EWatchUIType.ROUND_240_240;

    public UIDataCustom(int oprateState, int dataReceiveAddress, int dataCanSendLength, int crc) {
        super(oprateState, dataReceiveAddress, dataCanSendLength, crc);
    }

    public EWatchUIType getCustomUIType() {
        return customUIType;
    }

    public void setCustomUIType(EWatchUIType customUIType) {
        this.customUIType = customUIType;
    }
}
