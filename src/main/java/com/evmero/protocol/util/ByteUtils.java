package com.evmero.protocol.util;

import java.nio.charset.StandardCharsets;

/** Decoding of record fields: integers low byte first, text as zero-padded UTF-8. */
public final class ByteUtils {
    public static final Codec codec = new Codec();

    private ByteUtils() {
    }

    public static final class Codec {
        /** Up to four bytes, low byte first. */
        public int decodeInt(byte... bytes) {
            int value = 0;
            for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
                value = (value << 8) | (bytes[i] & 0xFF);
            }
            return value;
        }

        /** UTF-8 text up to the first zero byte. */
        public String decodeString(byte[] bytes) {
            int end = 0;
            while (end < bytes.length && bytes[end] != 0) {
                end++;
            }
            return new String(bytes, 0, end, StandardCharsets.UTF_8);
        }
    }
}
