/*
 * Holds the values of a low-power mode exchange: an operation type, a result state, and five
 * timing ints for the notification interval, wrist-turn, normal light, and vibration delay and
 * duration. Every value must be passed to the single constructor, since no no-argument constructor
 * exists. Each value can be changed later through a setter.
 */
package com.evmero.protocol.model.settings;

public class LowPowerSetting {

    // 设置结果
    private int resultState;

    // 提醒间隔时间
    private int notifyInt;

    // 翻腕时间
    private int trunwristerInt;

    // 普清时间
    private int normallightInt;

    // 休眠时间 shock振动延迟
    private int shockdelayInt;

    // 休眠时间 shock振动时间
    private int shocktimeInt;

    /**
     * oprateType has no description comment and is not printed by toString.
     */
    private int oprateType;

    public LowPowerSetting(int oprateType, int resultState, int notifyInt, int trunwristerInt, int normallightInt, int shockdelayInt, int shocktimeInt) {
        this.oprateType = oprateType;
        this.resultState = resultState;
        this.notifyInt = notifyInt;
        this.trunwristerInt = trunwristerInt;
        this.normallightInt = normallightInt;
        this.shockdelayInt = shockdelayInt;
        this.shocktimeInt = shocktimeInt;
    }

    public int getNormallightInt() {
        return normallightInt;
    }

    public int getNotifyInt() {
        return notifyInt;
    }

    public int getOprateType() {
        return oprateType;
    }

    public int getResultState() {
        return resultState;
    }

    public int getShockdelayInt() {
        return shockdelayInt;
    }

    public int getShocktimeInt() {
        return shocktimeInt;
    }

    public int getTrunwristerInt() {
        return trunwristerInt;
    }

    public void setNormallightInt(int normallightInt) {
        this.normallightInt = normallightInt;
    }

    public void setNotifyInt(int notifyInt) {
        this.notifyInt = notifyInt;
    }

    public void setOprateType(int oprateType) {
        this.oprateType = oprateType;
    }

    public void setResultState(int resultState) {
        this.resultState = resultState;
    }

    public void setShockdelayInt(int shockdelayInt) {
        this.shockdelayInt = shockdelayInt;
    }

    public void setShocktimeInt(int shocktimeInt) {
        this.shocktimeInt = shocktimeInt;
    }

    public void setTrunwristerInt(int trunwristerInt) {
        this.trunwristerInt = trunwristerInt;
    }


    @Override
    public String toString() {
        // resultState prints as 开 only when it equals 0x01; any other value, 0 or 2 alike, prints
        // as 关. No separator follows it, so output reads like resultState=开notifyInt=5.
        return "LowPowerSetting{" +
                "resultState=" + (resultState == 0x01 ? "开" : "关") +
                "notifyInt=" + notifyInt +
                ", trunwristerInt=" + trunwristerInt +
                ", normallightInt=" + normallightInt +
                ", shockdelayInt=" + shockdelayInt +
                ", shocktimeInt=" + shocktimeInt +
                '}';
    }
}
