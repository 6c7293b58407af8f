package com.evmero.protocol.model.datas;

/** One picture slot of the watch (QR code, profile, theme): where the file goes and the CRC it holds. */
public class UIDataG15Img extends UIDataSlot {
    public UIDataG15Img(int oprateState, int dataReceiveAddress, int dataCanSendLength, int crc) {
        super(oprateState, dataReceiveAddress, dataCanSendLength, crc);
    }
}
