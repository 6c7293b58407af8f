package com.evmero.protocol.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Byte helpers of the tag-length-value records (contacts, health reminders). */
public final class ProtocolBytes {
    private ProtocolBytes() {
    }

    public static byte lowByte(short value) {
        return (byte) (value & 0xFF);
    }

    public static byte highByte(short value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    /** The UTF-8 bytes of text, cut or zero-padded to length. */
    public static byte[] padToLength(String text, int length) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        return Arrays.copyOf(bytes, length);
    }

    /** The payload without the zero padding at its end (a copy; the payload is kept). */
    public static byte[] zeroize(byte[] data) {
        int end = data.length;
        while (end > 0 && data[end - 1] == 0) {
            end--;
        }
        return Arrays.copyOf(data, end);
    }

    public static String toHexString(byte[] data) {
        return VpBleByteUtil.byte2HexForShow(data);
    }
}
