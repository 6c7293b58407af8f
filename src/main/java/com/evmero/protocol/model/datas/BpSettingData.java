package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EOprateStauts;

/** The watch's answer to the blood-pressure model setting. */
public class BpSettingData {
    private final EOprateStauts status;
    private final int highPressure;
    private final int lowPressure;

    public BpSettingData(EOprateStauts status, int highPressure, int lowPressure) {
        this.status = status;
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
    }

    public EOprateStauts getStatus() {
        return status;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    @Override
    public String toString() {
        return "BpSettingData{" + "status=" + status + ", highPressure=" + highPressure + ", lowPressure=" + lowPressure + "}";
    }
}
