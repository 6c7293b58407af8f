/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.bean;

/** The band's watch-face layout: the size of the background image it shows. */
public class CRPWatchFaceLayoutInfo {
    private final int width;
    private final int height;

    public CRPWatchFaceLayoutInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
