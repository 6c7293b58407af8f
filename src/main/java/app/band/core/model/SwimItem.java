package app.band.core.model;

/** One swim record of a sport session (tag 0xB4): time in seconds, mode, stroke frequency, strokes, SWOLF. */
public class SwimItem {
    public long time;
    public int mode;
    public int frequency;
    public int stroke;
    public int swolf;

    @Override
    public String toString() {
        return "SwimItem{time=" + time + ", mode=" + mode + ", frequency=" + frequency + ", stroke=" + stroke + ", swolf=" + swolf + '}';
    }
}
