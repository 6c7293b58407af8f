/*
 * Holds one breath detection report as four raw ints: function state, device state, progress and
 * value. The raw states are kept as received. Two getters map them to EFunctionStatus and
 * EDeviceStatus on each call, so stored codes outside the known set are still kept and read back
 * as UNKONW.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;

public class BreathData {
    private int functionState;
    private int deviceState;
    private int progressValue;
    private int value;

    public BreathData() {
    }

    public BreathData(int functionState, int deviceState, int progressValue, int value) {
        this.functionState = functionState;
        this.deviceState = deviceState;
        this.progressValue = progressValue;
        this.value = value;
    }

    public int getDeviceState() {
        return deviceState;
    }

    /**
     * Maps codes 0 to 5, in order, onto FREE, DETECT_BP, DETECT_HEART, DETECT_AUTO_FIVE, DETECT_SP
     * and DETECT_FTG. For example, 3 gives DETECT_AUTO_FIVE, and 9 or -1 gives UNKONW.
     */
    public EDeviceStatus getDeviceStateEnum(){
        if(deviceState==0){
            return EDeviceStatus.FREE;
        }else if(deviceState==1){
            return EDeviceStatus.DETECT_BP;
        }else if(deviceState==2){
            return EDeviceStatus.DETECT_HEART;
        }else if(deviceState==3){
            return EDeviceStatus.DETECT_AUTO_FIVE;
        }else if(deviceState==4){
            return EDeviceStatus.DETECT_SP;
        }else if(deviceState==5){
            return EDeviceStatus.DETECT_FTG;
        }else{
            return EDeviceStatus.UNKONW;
        }
    }

    public int getFunctionState() {
        return functionState;
    }
    /**
     * 0 gives UNSUPPORT, 1 gives SUPPORT_OPEN and 2 gives SUPPORT_CLOSE. Any other code, such as
     * 5, gives UNKONW.
     */
    public EFunctionStatus getFunctionStateEnum(){
        if(functionState==0){
            return EFunctionStatus.UNSUPPORT;
        }else if(functionState==1){
            return EFunctionStatus.SUPPORT_OPEN;
        }else if(functionState==2){
            return EFunctionStatus.SUPPORT_CLOSE;
        }else{
            return EFunctionStatus.UNKONW;
        }
    }

    public int getProgressValue() {
        return progressValue;
    }

    public int getValue() {
        return value;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setFunctionState(int functionState) {
        this.functionState = functionState;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Prints each state both as its raw code and as the mapped enum, which shows which codes fall
     * to UNKONW.
     */
    @Override
    public String toString() {
        return "BreathData{" +
                "functionState =" + functionState +
                ", deviceState =" + deviceState +
                ", functionState enum=" + getFunctionStateEnum() +
                ", deviceState enum=" + getDeviceStateEnum()+
                ", progressValue=" + progressValue +
                ", value=" + value +
                '}';
    }
}
