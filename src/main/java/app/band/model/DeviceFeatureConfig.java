package app.band.model;

/** Basic functions reported with dial info flag 0: feature mask, SOS, factory reset, reboot. */
public class DeviceFeatureConfig {
    public int features;
    public boolean sos;
    public boolean factoryReset;
    public boolean reboot;
}
