package com.evmero.protocol.util;

/** The 16-bit CRC the watch checks a transferred file with (CRC-16/CCITT: poly 0x1021, start 0xFFFF). */
public final class CrcCalculator {
    private CrcCalculator() {
    }

    public static int calculate(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) : (crc << 1);
                crc &= 0xFFFF;
            }
        }
        return crc;
    }
}
