/*
 * Holds an automatic detection state: a custom operation status and the 24-hour SpO2 tracking
 * switch, both plain enum fields with getters and setters.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ECustomStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;

public class AutoDetectStateData {
    // 自定义功能状态
    private ECustomStatus oprateType;
    //24小时血氧跟踪开关设置
    private EFunctionStatus spo2h24Hour = EFunctionStatus.UNSUPPORT;

    /**
     * oprateType starts null and spo2h24Hour starts as UNSUPPORT until a setter runs.
     */
    public AutoDetectStateData() {
    }

    public ECustomStatus getOprateType() {
        return oprateType;
    }

    public void setOprateType(ECustomStatus oprateType) {
        this.oprateType = oprateType;
    }

    public EFunctionStatus getSpo2h24Hour() {
        return spo2h24Hour;
    }

    public void setSpo2h24Hour(EFunctionStatus spo2h24Hour) {
        this.spo2h24Hour = spo2h24Hour;
    }

    /**
     * Prints only spo2h24Hour; oprateType is left out.
     */
    @Override
    public String toString() {
        return "AutoDetectStateData{" +
                "spo2h24Hour=" + spo2h24Hour +
                '}';
    }
}
