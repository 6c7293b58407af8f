/*
 * Holds the parameters of one UI data exchange as plain int fields plus a long file length, with a
 * getter and setter for each and a toString for logging. Nothing here validates or converts a
 * value. Each getter returns exactly what the constructor or the matching setter last stored, so
 * any range rules belong to the code that fills the object.
 */
package com.evmero.protocol.model.datas;

public class UIDataServer {
    private int imgCrcId;
    private int packageIndex;
    private int useType;
    private int oprateType;
    private int oprateState;
    private int dataReceiveAddress;
    private int dataCanSendLength;
    private int binDataType;
    private int deviceAialShape;
    /**
     * The only field typed long, and the only field the constructor does not set. It stays 0 until
     * setDataFileLength is called, so callers that need it must set it after construction.
     */
    private long dataFileLength;

    /**
     * The argument order differs from the field order: imgCrcId and packageIndex come last here
     * but first in the field list and in toString. Swapping two int arguments in a positional call
     * compiles without error and quietly stores each value in the other field.
     */
    public UIDataServer(int useType, int oprateType, int oprateState, int dataReceiveAddress, int dataCanSendLength, int binDataType, int deviceAialShape, int imgCrcId, int packageIndex) {
        this.useType = useType;
        this.oprateType = oprateType;
        this.oprateState = oprateState;
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataCanSendLength = dataCanSendLength;
        this.binDataType = binDataType;
        this.deviceAialShape = deviceAialShape;
        this.imgCrcId = imgCrcId;
        this.packageIndex = packageIndex;
    }

    public int getImgCrcId() {
        return imgCrcId;
    }

    public void setImgCrcId(int imgCrcId) {
        this.imgCrcId = imgCrcId;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    /**
     * Like every setter here, this overwrites the value without a bounds check, so a negative or
     * out-of-range index is stored unchanged.
     */
    public void setPackageIndex(int packageIndex) {
        this.packageIndex = packageIndex;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getOprateType() {
        return oprateType;
    }

    public void setOprateType(int oprateType) {
        this.oprateType = oprateType;
    }

    public int getOprateState() {
        return oprateState;
    }

    public void setOprateState(int oprateState) {
        this.oprateState = oprateState;
    }

    public int getDataReceiveAddress() {
        return dataReceiveAddress;
    }

    public void setDataReceiveAddress(int dataReceiveAddress) {
        this.dataReceiveAddress = dataReceiveAddress;
    }

    public int getDataCanSendLength() {
        return dataCanSendLength;
    }

    public void setDataCanSendLength(int dataCanSendLength) {
        this.dataCanSendLength = dataCanSendLength;
    }

    public int getBinDataType() {
        return binDataType;
    }

    public void setBinDataType(int binDataType) {
        this.binDataType = binDataType;
    }

    public int getDeviceAialShape() {
        return deviceAialShape;
    }

    public void setDeviceAialShape(int deviceAialShape) {
        this.deviceAialShape = deviceAialShape;

    }

    public long getDataFileLength() {
        return dataFileLength;
    }

    public void setDataFileLength(long dataFileLength) {
        this.dataFileLength = dataFileLength;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order and end with dataFileLength, which shows 0 when
        // it was never set.
        final StringBuilder sb = new StringBuilder("UIDataServer{");
        sb.append("imgCrcId=").append(imgCrcId);
        sb.append(", packageIndex=").append(packageIndex);
        sb.append(", useType=").append(useType);
        sb.append(", oprateType=").append(oprateType);
        sb.append(", oprateState=").append(oprateState);
        sb.append(", dataReceiveAddress=").append(dataReceiveAddress);
        sb.append(", dataCanSendLength=").append(dataCanSendLength);
        sb.append(", binDataType=").append(binDataType);
        sb.append(", deviceAialShape=").append(deviceAialShape);
        sb.append(", dataFileLength=").append(dataFileLength);
        sb.append('}');
        return sb.toString();
    }
}
