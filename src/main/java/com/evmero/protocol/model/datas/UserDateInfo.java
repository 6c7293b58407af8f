/*
 * Holds a device number and seven strings for update and expiry dates and several type values. All
 * are public fields that also have getters and setters, and the class is Serializable. Dates and
 * types are kept as raw strings that nothing here parses or checks, so their format is whatever
 * the producer writes.
 */
package com.evmero.protocol.model.datas;

import java.io.Serializable;

public class UserDateInfo implements Serializable {
    /**
     * Fixed so that serialized instances stay readable across builds. If it changes, Java
     * deserialization rejects data written with the old value by throwing an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4526244314188425098L;
    /**
     * Public fields can be assigned directly, bypassing the setters, so the accessors enforce
     * nothing. The class has only the implicit no-arg constructor, so this starts at 0 and every
     * string starts null.
     */
    public int deviceNubmer;
    public String updateDate;
    public String expireDate;
    public String basicType;
    public String oxygenType;
    public String hrvType;
    public String femaleType;
    public String ecgDisearseType;

    public int getDeviceNubmer() {
        return deviceNubmer;
    }

    public void setDeviceNubmer(int deviceNubmer) {
        this.deviceNubmer = deviceNubmer;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getOxygenType() {
        return oxygenType;
    }

    public void setOxygenType(String oxygenType) {
        this.oxygenType = oxygenType;
    }

    public String getHrvType() {
        return hrvType;
    }

    public void setHrvType(String hrvType) {
        this.hrvType = hrvType;
    }

    public String getFemaleType() {
        return femaleType;
    }

    public void setFemaleType(String femaleType) {
        this.femaleType = femaleType;
    }

    public String getEcgDisearseType() {
        return ecgDisearseType;
    }

    public void setEcgDisearseType(String ecgDisearseType) {
        this.ecgDisearseType = ecgDisearseType;
    }

    public void setBasicType(String basicType) {
        this.basicType = basicType;
    }


    @Override
    public String toString() {
        // Unset strings are appended as the text "null".
        final StringBuilder sb = new StringBuilder("UserDateInfo{");
        sb.append("deviceNubmer=").append(deviceNubmer);
        sb.append(", updateDate='").append(updateDate).append('\'');
        sb.append(", expireDate='").append(expireDate).append('\'');
        sb.append(",basicType=").append(basicType).append('\'');
        sb.append(",oxygenType=").append(oxygenType).append('\'');
        sb.append(",hrvType=").append(hrvType).append('\'');
        sb.append(",femaleType=").append(femaleType).append('\'');
        sb.append(",ecgDisearseType=").append(ecgDisearseType).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getBasicType() {
        return basicType;
    }
}
