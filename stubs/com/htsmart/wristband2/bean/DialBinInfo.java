/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean;

import com.htsmart.wristband2.dial.DialDrawer;

/** The band's dial slot: its screen shape, LCD kind and the dial tool version it takes. */
public class DialBinInfo {
    private final DialDrawer.Shape shape;
    private final int lcd;
    private final String toolVersion;

    public DialBinInfo(DialDrawer.Shape shape, int lcd, String toolVersion) {
        this.shape = shape;
        this.lcd = lcd;
        this.toolVersion = toolVersion;
    }

    public DialDrawer.Shape getShape() {
        return shape;
    }

    public int getLcd() {
        return lcd;
    }

    public String getToolVersion() {
        return toolVersion;
    }
}
