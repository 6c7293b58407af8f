/*
 * Keeps the image and device details for a legacy update in a shared singleton, and computes one
 * 16-bit additive checksum over the whole image.
 */
package app.ota.legacy;

import app.util.AppUtils;

public class OtaFirmware {
    public static final OtaFirmware instance = new OtaFirmware();
    public String deviceName;
    public String vendor;
    public String model;
    public int version;
    public int chunkCount;
    public int otaType;
    public byte[] firmwareData;
    public boolean versionValid;
    public int status;


    public String getDeviceName() {
        if (this.deviceName == null) {
            this.deviceName = "";
        } else if (this.deviceName.length() > 10) {
            this.deviceName = this.deviceName.substring(0, 9);
        }
        return this.deviceName;
    }

    /**
     * Adds each byte as unsigned and wraps at 16 bits. For example, bytes 0xFF and 0x02 give 257,
     * and an empty image gives 0.
     */
    public int computeChecksum() {
        int esp = 0;
        for (int i = 0; i < firmwareData.length; ++i) {
            esp = (esp + (firmwareData[i] & 0xFF)) & 0xFFFF;
        }
        AppUtils.logDebugInt("", esp, "");
        return esp;
    }

}
