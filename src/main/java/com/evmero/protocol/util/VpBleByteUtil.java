package com.evmero.protocol.util;

/**
 * Byte helpers of the watch frames: frames are read as unsigned values or two-digit hex strings,
 * 16-bit values are split into low and high bytes.
 */
public class VpBleByteUtil {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** "07E8" gives {0x07, 0xE8}: two hex digits a byte, an odd last digit is dropped. */
    public static byte[] HexStringToBinary(String hex) {
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /** Bytes as "A0 01 FF" for the log. */
    public static String byte2HexForShow(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** Each byte as its unsigned value, 0..255. */
    public static int[] byte2HexToIntArr(byte[] data) {
        int[] out = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[i] & 0xFF;
        }
        return out;
    }

    /** Each byte as two hex digits, so that two of them joined read as a 16-bit number. */
    public static String[] byte2HexToStrArr(byte[] data) {
        String[] out = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = new String(new char[]{HEX[(data[i] >> 4) & 0x0F], HEX[data[i] & 0x0F]});
        }
        return out;
    }

    public static byte loUint16(short value) {
        return (byte) (value & 0xFF);
    }

    public static byte hiUint16(short value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    /** Big-endian: index 3 is the low byte. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** The unsigned 16-bit value of a high and a low byte. */
    public static int twoByteToUnsignedInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** Values joined with commas, "12,30,41". */
    public static String intArrtoString(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
