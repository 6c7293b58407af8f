package app.band.model;

/** The watch's dial answer (0x16/0x02): model and flag, then the part the flag selects. */
public class DialInfo {
    public int model;
    public int flag;
    public CustomDial customDial;
    public WristSetting wristSetting;
    public DeviceFeatureConfig featureConfig;
}
