package com.evmero.protocol.model.datas;

/**
 * The head of one sport-mode record: when it started, the sport type, how long it ran (seconds),
 * its steps, distance (km), calories (kcal), average heart rate and average pace (s/km).
 */
public class SportModelOriginHeadData {
    private final int index;
    private final int sportType;
    private final TimeData startTime;
    private final int sportTime;
    private final int stepCount;
    private final double distance;
    private final double kcals;
    private final int averRate;
    private final int peisu;

    public SportModelOriginHeadData(int index, int sportType, TimeData startTime, int sportTime, int stepCount,
                                    double distance, double kcals, int averRate, int peisu) {
        this.index = index;
        this.sportType = sportType;
        this.startTime = startTime;
        this.sportTime = sportTime;
        this.stepCount = stepCount;
        this.distance = distance;
        this.kcals = kcals;
        this.averRate = averRate;
        this.peisu = peisu;
    }

    public int getIndex() { return index; }

    public int getSportType() { return sportType; }

    public TimeData getStartTime() { return startTime; }

    public int getSportTime() { return sportTime; }

    public int getStepCount() { return stepCount; }

    public double getDistance() { return distance; }

    public double getKcals() { return kcals; }

    public int getAverRate() { return averRate; }

    public int getPeisu() { return peisu; }

    @Override
    public String toString() {
        return "SportModelOriginHeadData{index=" + index + ", sportType=" + sportType + ", startTime=" + startTime
                + ", sportTime=" + sportTime + ", stepCount=" + stepCount + ", distance=" + distance + ", kcals=" + kcals
                + ", averRate=" + averRate + ", peisu=" + peisu + '}';
    }
}
