package com.evmero.protocol.model.datas;

/**
 * A file slot of the watch as it reports it: where the file goes, how much may be sent at once,
 * the CRC of what it holds, and the file's length and time stamp. The AGPS, picture and custom
 * watch-face slots are each one.
 */
public class UIDataSlot {
    private int oprateState;
    private int dataReceiveAddress;
    private int dataCanSendLength;
    private int crc;
    private long fileLength;
    private long timeStamp;

    public UIDataSlot(int oprateState, int dataReceiveAddress, int dataCanSendLength, int crc) {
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
        return getClass().getSimpleName() + "{oprateState=" + oprateState + ", dataReceiveAddress=" + dataReceiveAddress
                + ", dataCanSendLength=" + dataCanSendLength + ", crc=" + crc + ", fileLength=" + fileLength
                + ", timeStamp=" + timeStamp + '}';
    }
}
