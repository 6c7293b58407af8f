/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.bean;

public class CRPContactConfigInfo {
    private int count;
    private int nameLength;
    private int nameTypeCount;
    private int numLength;
    private int numTypeCount;
    private int width;
    private int height;
    private boolean supported;

    public CRPContactConfigInfo(int count, int nameLength, int nameTypeCount, int numLength, int numTypeCount, int width, int height, boolean supported) {
        this.count = count;
        this.nameLength = nameLength;
        this.nameTypeCount = nameTypeCount;
        this.numLength = numLength;
        this.numTypeCount = numTypeCount;
        this.width = width;
        this.height = height;
        this.supported = supported;
    }

    public int getCount() {
        return count;
    }

    public int getNameLength() {
        return nameLength;
    }

    public int getNameTypeCount() {
        return nameTypeCount;
    }

    public int getNumLength() {
        return numLength;
    }

    public int getNumTypeCount() {
        return numTypeCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isSupported() {
        return supported;
    }

    @Override
    public String toString() {
        return "CRPContactConfigInfo{" + "count=" + count + ", " + "nameLength=" + nameLength + ", " + "nameTypeCount=" + nameTypeCount + ", " + "numLength=" + numLength + ", " + "numTypeCount=" + numTypeCount + ", " + "width=" + width + ", " + "height=" + height + ", " + "supported=" + supported + "}";
    }
}
