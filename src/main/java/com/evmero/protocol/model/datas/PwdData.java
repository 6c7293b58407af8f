package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EPwdStatus;

/** The watch's answer to the password: whether it matched, the device number and versions. */
public class PwdData {
    private EPwdStatus mStatus;
    private int pwd;
    private int deviceNumber;
    private String deviceVersion;
    private String deviceTestVersion;

    public PwdData() {
    }

    public PwdData(EPwdStatus mStatus, int pwd, int deviceNumber, String deviceVersion, String deviceTestVersion) {
        this.mStatus = mStatus;
        this.pwd = pwd;
        this.deviceNumber = deviceNumber;
        this.deviceVersion = deviceVersion;
        this.deviceTestVersion = deviceTestVersion;
    }

    public int getPwd() {
        return pwd;
    }

    public void setPwd(int pwd) {
        this.pwd = pwd;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceTestVersion() {
        return deviceTestVersion;
    }

    public void setDeviceTestVersion(String deviceTestVersion) {
        this.deviceTestVersion = deviceTestVersion;
    }

    @Override
    public String toString() {
        return "PwdData{" + "mStatus=" + mStatus + ", pwd=" + pwd + ", deviceNumber=" + deviceNumber + ", deviceVersion=" + deviceVersion + ", deviceTestVersion=" + deviceTestVersion + "}";
    }
}
