package app.util;

/**
 * Lookup table of the reflected CRC-32 (IEEE, polynomial 0xEDB88320), used byte by byte as
 * table[(crc ^ b) & 0xff] ^ (crc >>> 8).
 */
public final class CrcTable {
    public static final int[] table = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            }
            table[n] = c;
        }
    }

    private CrcTable() {
    }
}
