package app.band.core.model;

/** One kilometer mark of a sport session (tag 0xB1): time in seconds, position, speed. */
public class KilometerItem {
    public long time;
    public long latitude;
    public long longitude;
    public int speed;

    @Override
    public String toString() {
        return "KilometerItem{time=" + time + ", latitude=" + latitude + ", longitude=" + longitude + ", speed=" + speed + '}';
    }
}
