package com.evmero.protocol.model.datas;

/** The watch's AGPS slot: where the file goes, how much may be sent, the CRC it holds. */
public class UIDataAGPS extends UIDataSlot {
    public UIDataAGPS(int oprateState, int dataReceiveAddress, int dataCanSendLength, int crc) {
        super(oprateState, dataReceiveAddress, dataCanSendLength, crc);
    }
}
