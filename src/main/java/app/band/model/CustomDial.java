package app.band.model;

/** The dial lists of a 0x81 answer: counts, the current dial id and the ids of each kind. */
public class CustomDial {
    public int dialCustomizeCount;
    public int dialPrefabCount;
    public int dialCount;
    public int dialId;
    public long[] dialCustomizeIds;
    public long[] dialPrefabIds;
}
