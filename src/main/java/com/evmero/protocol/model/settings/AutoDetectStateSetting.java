/*
 * Holds one EFunctionStatus for 24-hour blood-oxygen detection, which stays UNSUPPORT until
 * setSpo2h24Hour is called; toString labels the object AutoDetectStateData.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class AutoDetectStateSetting {

    private EFunctionStatus spo2h24Hour = EFunctionStatus.UNSUPPORT;

    public EFunctionStatus getSpo2h24Hour() {
        return spo2h24Hour;
    }

    public void setSpo2h24Hour(EFunctionStatus spo2h24Hour) {
        this.spo2h24Hour = spo2h24Hour;
    }

    @Override
    public String toString() {
        return "AutoDetectStateData{" +
                "spo2h24Hour=" + spo2h24Hour +
                '}';
    }
}
