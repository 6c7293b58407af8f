/*
 * Holds six int counters for one five-minute slot, from steps through to wear, with getters,
 * setters and a toString. No values are derived, and nothing checks ranges.
 */
package com.evmero.protocol.model.datas.ecg;

public class SportFiveMinuteData {
    /**
     * 五分钟内步数
     */
    private int step;
    /**
     * 运动量
     */
    private int sport;
    /**
     * 距离
     */
    private int dis;
    /**
     * 卡路里
     */
    private int kal;
    /**
     * 姿势
     */
    private int pose;
    /**
     * 是否佩戴
     */
    private int wear;

    /**
     * Every counter starts at 0, so an instance built with this constructor cannot be told apart
     * from a slot that really recorded zero for everything.
     */
    public SportFiveMinuteData() {
    }

    /**
     * Parameters follow the field order. All six are int, so a swapped pair compiles and stores
     * the wrong quantity without error.
     */
    public SportFiveMinuteData(int step, int sport, int dis, int kal, int pose, int wear) {
        this.step = step;
        this.sport = sport;
        this.dis = dis;
        this.kal = kal;
        this.pose = pose;
        this.wear = wear;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getSport() {
        return sport;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    public int getDis() {
        return dis;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public int getKal() {
        return kal;
    }

    public void setKal(int kal) {
        this.kal = kal;
    }

    public int getPose() {
        return pose;
    }

    public void setPose(int pose) {
        this.pose = pose;
    }

    public int getWear() {
        return wear;
    }

    /**
     * wear is an int rather than a boolean, so any value is accepted and stored as given.
     */
    public void setWear(int wear) {
        this.wear = wear;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SportFiveMinuteData{");
        sb.append("step=").append(step);
        sb.append(", sport=").append(sport);
        sb.append(", dis=").append(dis);
        sb.append(", kal=").append(kal);
        sb.append(", pose=").append(pose);
        sb.append(", wear=").append(wear);
        sb.append('}');
        return sb.toString();
    }
}
