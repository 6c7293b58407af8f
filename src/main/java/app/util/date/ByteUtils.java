package app.util.date;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Byte helpers of the OPLAYER 0xBA protocol. Multi-byte numbers on the wire are big-endian
 * (the frame header's length and checksum are written high byte first); intToBytes is the one
 * little-endian writer (the dial file's CRC32 goes into the file low byte first).
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Frame checksum of protocol version 0: the 16-bit sum of the unsigned payload bytes. */
    public static int checksum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum += b & 0xff;
        }
        return sum & 0xffff;
    }

    /** Frame checksum of the other protocol versions: CRC-16/CCITT (poly 0x1021, start 0xFFFF). */
    public static int altChecksum(byte[] bytes) {
        int crc = 0xffff;
        for (byte b : bytes) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }

    /** Big-endian unsigned value of up to 4 bytes. */
    public static int readUnsigned(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    public static int readInt(byte[] bytes) {
        return readUnsigned(bytes);
    }

    public static int readUInt32(byte[] bytes) {
        return readUnsigned(bytes);
    }

    public static int bytesToInt(byte[] bytes) {
        return readUnsigned(bytes);
    }

    public static int twoBytesToInt(byte[] bytes) {
        return readUnsigned(bytes);
    }

    public static int fourBytesToInt(byte[] bytes) {
        return readUnsigned(bytes);
    }

    /** Big-endian unsigned value of up to 8 bytes. */
    public static long readLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    public static long fourBytesToLong(byte[] bytes) {
        return readLong(bytes);
    }

    /** IEEE-754 float from 4 big-endian bytes starting at offset. */
    public static float toFloat(byte[] bytes, int offset) {
        return Float.intBitsToFloat(readUnsigned(Arrays.copyOfRange(bytes, offset, offset + 4)));
    }

    public static float readFloat(byte[] bytes) {
        return toFloat(bytes, 0);
    }

    /** Little-endian 4 bytes, e.g. 0x01020304 gives [4, 3, 2, 1]. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /** A char's two bytes, high byte first. */
    public static byte[] charToBytes(char c) {
        return new byte[]{(byte) (c >> 8), (byte) c};
    }

    /** Upper-case hex, two digits a byte, no separators. */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static String toHex(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /** Hex for logs: bytes separated by spaces. */
    public static String toHexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** Hex text to bytes; an odd digit count gets a leading zero ("1f4" gives 01 F4). */
    public static byte[] hexToBytes(String hex) {
        String s = hex == null ? "" : hex.replace(":", "").replace(" ", "").trim();
        if (s.length() % 2 == 1) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static byte[] hexStringToBytes(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] parseHexBytes(String hex) {
        return hexToBytes(hex);
    }

    /** A MAC address ("AA:BB:CC:DD:EE:FF" or "AABBCCDDEEFF") to its 6 bytes. */
    public static byte[] macToBytes(String mac) {
        return hexToBytes(mac);
    }

    public static byte[] toBytes(String mac) {
        return macToBytes(mac);
    }

    /** A bit string such as "0111110" (most significant bit first) to its byte. */
    public static byte parseHexByte(String bits) {
        return (byte) Integer.parseInt(bits, 2);
    }

    /** The 8 bits of a byte, most significant first, e.g. 5 gives "00000101". */
    public static String toBinaryString(byte b) {
        String bits = Integer.toBinaryString(b & 0xff);
        StringBuilder sb = new StringBuilder();
        for (int i = bits.length(); i < 8; i++) {
            sb.append('0');
        }
        return sb.append(bits).toString();
    }

    /** Hex text to its bits, four a digit, e.g. "A1" gives "10100001". */
    public static String decodeHexString(String hex) {
        StringBuilder sb = new StringBuilder();
        for (char c : hex.toCharArray()) {
            String bits = Integer.toBinaryString(Character.digit(c, 16) & 0xf);
            for (int i = bits.length(); i < 4; i++) {
                sb.append('0');
            }
            sb.append(bits);
        }
        return sb.toString();
    }

    public static byte[] stringToBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decodeText(byte[] bytes) {
        return bytesToString(bytes);
    }

    public static String toByteString(String text) {
        return Arrays.toString(stringToBytes(text));
    }

    /** A character code written in decimal ("43") to the character ("+"). */
    public static String normalizePrefix(String code) {
        try {
            return String.valueOf((char) Integer.parseInt(code.trim()));
        } catch (NumberFormatException e) {
            return code;
        }
    }
}
