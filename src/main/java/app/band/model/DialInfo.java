package app.band.model;

/**
 * The watch's dial answer (0x16/0x02): status and code (which answer it is: 0x00 the feature
 * set, 0x81 the dial lists, 0x84 the screen), then the part the code selects.
 */
public class DialInfo {
    public int status;
    public int code;
    public CustomDial custom;
    public WristSetting wristSetting;
    public DeviceFeatureConfig support;
}
