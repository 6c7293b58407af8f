/*
 * Carries three int codes for one UI data operation: its operation type, data type and status.
 * Values are stored exactly as given, with no checks.
 */
package com.evmero.protocol.model.datas;

public class UiData {
    private int oprateType;
    private int dataType;
    private int status;

    /**
     * All three fields must be supplied together, because there is no no-arg constructor, so every
     * instance starts fully populated.
     */
    public UiData(int oprateType, int dataType, int status) {
        this.oprateType = oprateType;
        this.dataType = dataType;
        this.status = status;
    }

    public int getOprateType() {
        return oprateType;
    }

    public void setOprateType(int oprateType) {
        this.oprateType = oprateType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UiData{");
        sb.append("oprateType=").append(oprateType);
        sb.append(", dataType=").append(dataType);
        sb.append(", status=").append(status);
        sb.append('}');
        return sb.toString();
    }
}
