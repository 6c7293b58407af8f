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

    public CRPContactConfigInfo() {
    }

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

    public void setCount(int count) {
        this.count = count;
    }

    public int getNameLength() {
        return nameLength;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public int getNameTypeCount() {
        return nameTypeCount;
    }

    public void setNameTypeCount(int nameTypeCount) {
        this.nameTypeCount = nameTypeCount;
    }

    public int getNumLength() {
        return numLength;
    }

    public void setNumLength(int numLength) {
        this.numLength = numLength;
    }

    public int getNumTypeCount() {
        return numTypeCount;
    }

    public void setNumTypeCount(int numTypeCount) {
        this.numTypeCount = numTypeCount;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    @Override
    public String toString() {
        return "CRPContactConfigInfo{" + "count=" + count + ", " + "nameLength=" + nameLength + ", " + "nameTypeCount=" + nameTypeCount + ", " + "numLength=" + numLength + ", " + "numTypeCount=" + numTypeCount + ", " + "width=" + width + ", " + "height=" + height + ", " + "supported=" + supported + "}";
    }
}
