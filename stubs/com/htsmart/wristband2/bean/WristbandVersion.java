/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean;

public class WristbandVersion {
    private String rawVersion;
    private boolean extGUI;
    private boolean extNotDisturb;
    private boolean extSedentaryConfigInterval;
    private boolean upgradeFirmwareSilent;

    public WristbandVersion(String rawVersion, boolean extGUI, boolean extNotDisturb, boolean extSedentaryConfigInterval, boolean upgradeFirmwareSilent) {
        this.rawVersion = rawVersion;
        this.extGUI = extGUI;
        this.extNotDisturb = extNotDisturb;
        this.extSedentaryConfigInterval = extSedentaryConfigInterval;
        this.upgradeFirmwareSilent = upgradeFirmwareSilent;
    }

    public String getRawVersion() {
        return rawVersion;
    }

    public boolean isExtGUI() {
        return extGUI;
    }

    public boolean isExtNotDisturb() {
        return extNotDisturb;
    }

    public boolean isExtSedentaryConfigInterval() {
        return extSedentaryConfigInterval;
    }

    public boolean isUpgradeFirmwareSilent() {
        return upgradeFirmwareSilent;
    }

    @Override
    public String toString() {
        return "WristbandVersion{" + "rawVersion=" + rawVersion + ", " + "extGUI=" + extGUI + ", " + "extNotDisturb=" + extNotDisturb + ", " + "extSedentaryConfigInterval=" + extSedentaryConfigInterval + ", " + "upgradeFirmwareSilent=" + upgradeFirmwareSilent + "}";
    }
}
