package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWatchUIType;

/** The watch's custom watch-face slot: where the picture goes, the CRC it holds, and its screen type. */
public class UIDataCustom {
    private int oprateState;
    private int dataReceiveAddress;
    private int dataCanSendLength;
    private int crc;
    private long fileLength;
    private long timeStamp;
    private EWatchUIType customUIType = EWatchUIType.ROUND_240_240;

    public UIDataCustom(int oprateState, int dataReceiveAddress, int dataCanSendLength, int crc) {
        this.oprateState = oprateState;
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataCanSendLength = dataCanSendLength;
        this.crc = crc;
    }

    public int getOprateState() {
        return oprateState;
    }

    public int getDataReceiveAddress() {
        return dataReceiveAddress;
    }

    public int getDataCanSendLength() {
        return dataCanSendLength;
    }

    /** The CRC of what the watch holds in this slot now. */
    public int getCrc() {
        return crc;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public EWatchUIType getCustomUIType() {
        return customUIType;
    }

    public void setCustomUIType(EWatchUIType customUIType) {
        this.customUIType = customUIType;
    }

    @Override
    public String toString() {
        return "UIDataCustom{oprateState=" + oprateState + ", dataReceiveAddress=" + dataReceiveAddress + ", dataCanSendLength="
                + dataCanSendLength + ", crc=" + crc + ", fileLength=" + fileLength + ", timeStamp=" + timeStamp + '}';
    }
}
