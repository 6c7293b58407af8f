// Stand-in for the Jieli OTA SDK: byte/int conversions.
package com.jieli.jl_bt_ota.util;

public final class CHexConver {
    private CHexConver() {
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static byte intToByte(int i) {
        return (byte) i;
    }
}
