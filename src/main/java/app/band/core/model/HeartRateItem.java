package app.band.core.model;

/** One heart-rate record of a sport session (tag 0xB3): time in seconds, type, value. */
public class HeartRateItem {
    public long time;
    public int type;
    public int value;

    @Override
    public String toString() {
        return "HeartRateItem{time=" + time + ", type=" + type + ", value=" + value + '}';
    }
}
