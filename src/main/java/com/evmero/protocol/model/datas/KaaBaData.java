package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EAllSetStatus;

/** The watch's answer to a Kaaba direction setting. */
public class KaaBaData {
    private EAllSetStatus eAllSetStatus = EAllSetStatus.UNKONW;

    public void seteAllSetStatus(EAllSetStatus eAllSetStatus) {
        this.eAllSetStatus = eAllSetStatus;
    }

    @Override
    public String toString() {
        return "KaaBaData{eAllSetStatus=" + eAllSetStatus + '}';
    }
}
