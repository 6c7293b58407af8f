package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

/** The functions the watch reported after the password: days it stores, and each function's support. */
public class FunctionDeviceSupportData {
    private int wathcDay;
    private EFunctionStatus newCalcSport;
    private EFunctionStatus alarm2;
    private EFunctionStatus contact;
    private EFunctionStatus ecg;
    private EFunctionStatus women;
    private EFunctionStatus tempture;
    private EFunctionStatus spo2h;
    private EFunctionStatus bp;
    private EFunctionStatus camera;
    private EFunctionStatus findDevice;
    private EFunctionStatus sportModel;
    private EFunctionStatus precisionSleep;

    public FunctionDeviceSupportData() {
    }

    public FunctionDeviceSupportData(int wathcDay, EFunctionStatus newCalcSport, EFunctionStatus alarm2, EFunctionStatus contact, EFunctionStatus ecg, EFunctionStatus women, EFunctionStatus tempture, EFunctionStatus spo2h, EFunctionStatus bp, EFunctionStatus camera, EFunctionStatus findDevice, EFunctionStatus sportModel, EFunctionStatus precisionSleep) {
        this.wathcDay = wathcDay;
        this.newCalcSport = newCalcSport;
        this.alarm2 = alarm2;
        this.contact = contact;
        this.ecg = ecg;
        this.women = women;
        this.tempture = tempture;
        this.spo2h = spo2h;
        this.bp = bp;
        this.camera = camera;
        this.findDevice = findDevice;
        this.sportModel = sportModel;
        this.precisionSleep = precisionSleep;
    }

    public int getWathcDay() {
        return wathcDay;
    }

    public void setWathcDay(int wathcDay) {
        this.wathcDay = wathcDay;
    }

    public EFunctionStatus getNewCalcSport() {
        return newCalcSport;
    }

    public void setNewCalcSport(EFunctionStatus newCalcSport) {
        this.newCalcSport = newCalcSport;
    }

    public EFunctionStatus getAlarm2() {
        return alarm2;
    }

    public void setAlarm2(EFunctionStatus alarm2) {
        this.alarm2 = alarm2;
    }

    public EFunctionStatus getContact() {
        return contact;
    }

    public void setContact(EFunctionStatus contact) {
        this.contact = contact;
    }

    public EFunctionStatus getEcg() {
        return ecg;
    }

    public void setEcg(EFunctionStatus ecg) {
        this.ecg = ecg;
    }

    public EFunctionStatus getWomen() {
        return women;
    }

    public void setWomen(EFunctionStatus women) {
        this.women = women;
    }

    public EFunctionStatus getTempture() {
        return tempture;
    }

    public void setTempture(EFunctionStatus tempture) {
        this.tempture = tempture;
    }

    public EFunctionStatus getSpo2h() {
        return spo2h;
    }

    public void setSpo2h(EFunctionStatus spo2h) {
        this.spo2h = spo2h;
    }

    public EFunctionStatus getBp() {
        return bp;
    }

    public void setBp(EFunctionStatus bp) {
        this.bp = bp;
    }

    public EFunctionStatus getCamera() {
        return camera;
    }

    public void setCamera(EFunctionStatus camera) {
        this.camera = camera;
    }

    public EFunctionStatus getFindDevice() {
        return findDevice;
    }

    public void setFindDevice(EFunctionStatus findDevice) {
        this.findDevice = findDevice;
    }

    public EFunctionStatus getSportModel() {
        return sportModel;
    }

    public void setSportModel(EFunctionStatus sportModel) {
        this.sportModel = sportModel;
    }

    @Override
    public String toString() {
        return "FunctionDeviceSupportData{" + "wathcDay=" + wathcDay + ", newCalcSport=" + newCalcSport + ", alarm2=" + alarm2 + ", contact=" + contact + ", ecg=" + ecg + ", women=" + women + ", tempture=" + tempture + ", spo2h=" + spo2h + ", bp=" + bp + ", camera=" + camera + ", findDevice=" + findDevice + ", sportModel=" + sportModel + ", precisionSleep=" + precisionSleep + "}";
    }
}
