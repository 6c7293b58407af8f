package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EFunctionStatus;

/**
 * The watch's display and automatic-measurement settings: the app chose them (isHaveMetricSystem),
 * metric units, 24-hour clock, automatic heart rate and blood pressure, then the switches of
 * further functions (UNSUPPORT leaves a function as the watch has it).
 */
public class CustomSetting {
    private final boolean isHaveMetricSystem;
    private final boolean isMetric;
    private final boolean is24Hour;
    private final boolean isOpenAutoHeartDetect;
    private final boolean isOpenAutoBpDetect;
    private final EFunctionStatus function1;
    private final EFunctionStatus function2;
    private final EFunctionStatus function3;
    private final EFunctionStatus function4;
    private final EFunctionStatus function5;
    private final EFunctionStatus function6;
    private final EFunctionStatus function7;
    private final EFunctionStatus function8;
    private final EFunctionStatus function9;

    public CustomSetting(boolean isHaveMetricSystem, boolean isMetric, boolean is24Hour, boolean isOpenAutoHeartDetect, boolean isOpenAutoBpDetect,
                         EFunctionStatus function1, EFunctionStatus function2, EFunctionStatus function3, EFunctionStatus function4, EFunctionStatus function5, EFunctionStatus function6, EFunctionStatus function7, EFunctionStatus function8, EFunctionStatus function9) {
        this.isHaveMetricSystem = isHaveMetricSystem;
        this.isMetric = isMetric;
        this.is24Hour = is24Hour;
        this.isOpenAutoHeartDetect = isOpenAutoHeartDetect;
        this.isOpenAutoBpDetect = isOpenAutoBpDetect;
        this.function1 = function1;
        this.function2 = function2;
        this.function3 = function3;
        this.function4 = function4;
        this.function5 = function5;
        this.function6 = function6;
        this.function7 = function7;
        this.function8 = function8;
        this.function9 = function9;
    }

    public boolean isHaveMetricSystem() {
        return isHaveMetricSystem;
    }

    public boolean isMetric() {
        return isMetric;
    }

    public boolean is24Hour() {
        return is24Hour;
    }

    public boolean isOpenAutoHeartDetect() {
        return isOpenAutoHeartDetect;
    }

    public boolean isOpenAutoBpDetect() {
        return isOpenAutoBpDetect;
    }

    /** The further functions' switches, in the constructor's order. */
    public EFunctionStatus[] getFunctionSwitches() {
        return new EFunctionStatus[]{function1, function2, function3, function4, function5, function6, function7, function8, function9};
    }
}
