package com.evmero.protocol.model.datas;


/** The watch's AGPS slot: where the file goes, how much may be sent, the CRC it holds. */
public class UIDataAGPS {
    private int oprateState;
    private int dataReceiveAddress;
    private int dataCanSendLength;
    private int crc;
    private long fileLength;
    private long timeStamp;

    public UIDataAGPS(int oprateState, int dataReceiveAddress, int dataCanSendLength, int crc) {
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

    @Override
    public String toString() {
        return "UIDataAGPS{oprateState=" + oprateState + ", dataReceiveAddress=" + dataReceiveAddress + ", dataCanSendLength="
                + dataCanSendLength + ", crc=" + crc + ", fileLength=" + fileLength + ", timeStamp=" + timeStamp + '}';
    }
}
