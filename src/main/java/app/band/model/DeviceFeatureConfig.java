package app.band.model;

/** The basic feature set of a 0x00 dial answer: three flags and the 32 feature bits. */
public class DeviceFeatureConfig {
    public int features;
    public boolean sos;
    public boolean factoryReset;
    public boolean reboot;

    /** Feature bit 0: the watch takes dial files. */
    public boolean getDialSupport() {
        return (features & 1) != 0;
    }

    /** Feature bit 1: the dial background can be switched. */
    public boolean getBgSwitch() {
        return (features >> 1 & 1) != 0;
    }
}
