package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWomenOprateStatus;

/** The watch's answer to a women's-health read or setting. */
public class WomenData {
    private EWomenOprateStatus oprateStatus;

    public WomenData(EWomenOprateStatus oprateStatus) {
        this.oprateStatus = oprateStatus;
    }

    public EWomenOprateStatus getOprateStatus() {
        return oprateStatus;
    }

    public void setOprateStatus(EWomenOprateStatus oprateStatus) {
        this.oprateStatus = oprateStatus;
    }

    @Override
    public String toString() {
        return "WomenData{oprateStatus=" + oprateStatus + '}';
    }
}
