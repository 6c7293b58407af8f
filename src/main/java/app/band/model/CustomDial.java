package app.band.model;

/** Dial slots of the watch (dial info flag 0x81): counts, support masks and ids. */
public class CustomDial {
    public int customCount;
    public int defaultCount;
    public int customSupport;
    public int defaultSupport;
    public long[] customIds;
    public long[] defaultIds;
}
