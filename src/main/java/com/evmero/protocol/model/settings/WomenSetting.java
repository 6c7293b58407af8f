package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.EWomenStatus;

/** Women's-health state sent to the watch; which fields count depends on the status. */
public class WomenSetting {
    private EWomenStatus womenStatus;
    private int menesInterval;
    private int menseLength;
    private TimeData menesLasterday;
    private TimeData confinementDay;
    private TimeData babyBirthday;
    private ESex babySex = ESex.MAN;

    /** Period or preparing: cycle length, period length and the last period's first day. */
    public WomenSetting(EWomenStatus womenStatus, int menesInterval, int menseLength, TimeData menesLasterday) {
        this.womenStatus = womenStatus;
        this.menesInterval = menesInterval;
        this.menseLength = menseLength;
        this.menesLasterday = menesLasterday;
    }

    /** Pregnant: the last period's first day and the expected day of birth. */
    public WomenSetting(EWomenStatus womenStatus, TimeData menesLasterday, TimeData confinementDay) {
        this.womenStatus = womenStatus;
        this.menesLasterday = menesLasterday;
        this.confinementDay = confinementDay;
    }

    /** Pregnant: the expected day of birth. */
    public WomenSetting(EWomenStatus womenStatus, TimeData confinementDay) {
        this.womenStatus = womenStatus;
        this.confinementDay = confinementDay;
    }

    /** Nursing mother: the period data and the baby's birthday and sex. */
    public WomenSetting(EWomenStatus womenStatus, int menesInterval, int menseLength, TimeData menesLasterday, TimeData babyBirthday, ESex babySex) {
        this(womenStatus, menesInterval, menseLength, menesLasterday);
        this.babyBirthday = babyBirthday;
        this.babySex = babySex;
    }

    public EWomenStatus getWomenStatus() {
        return womenStatus;
    }

    public int getMenesInterval() {
        return menesInterval;
    }

    public int getMenseLength() {
        return menseLength;
    }

    public TimeData getMenesLasterday() {
        return menesLasterday;
    }

    public TimeData getConfinementDay() {
        return confinementDay;
    }

    public TimeData getBabyBirthday() {
        return babyBirthday;
    }

    public ESex getBabySex() {
        return babySex;
    }
}
