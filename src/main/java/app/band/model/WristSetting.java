package app.band.model;

/** Wrist settings reported with dial info flag 0x84. */
public class WristSetting {
    public int hand;
    public int arrangement;
    public int time;
}
