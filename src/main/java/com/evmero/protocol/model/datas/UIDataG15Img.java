package com.evmero.protocol.model.datas;


/** One picture slot of the watch (QR code, profile, theme): where the file goes and the CRC it holds. */
public class UIDataG15Img {
    private int oprateState;
    private int dataReceiveAddress;
    private int dataCanSendLength;
    private int crc;
    private long fileLength;
    private long timeStamp;

    public UIDataG15Img(int oprateState, int dataReceiveAddress, int dataCanSendLength, int crc) {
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
        return "UIDataG15Img{oprateState=" + oprateState + ", dataReceiveAddress=" + dataReceiveAddress + ", dataCanSendLength="
                + dataCanSendLength + ", crc=" + crc + ", fileLength=" + fileLength + ", timeStamp=" + timeStamp + '}';
    }
}
