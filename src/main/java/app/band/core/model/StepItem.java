package app.band.core.model;

/** One step record of a sport session (tag 0xB2): time in seconds, type, steps, calories. */
public class StepItem {
    public long time;
    public int type;
    public int steps;
    public int calories;

    @Override
    public String toString() {
        return "StepItem{time=" + time + ", type=" + type + ", steps=" + steps + ", calories=" + calories + '}';
    }
}
