package app.util.date;

import java.util.zip.CRC32;

/**
 * Checksums of the files the app pushes to the watch (OTA firmware, dial files).
 */
public final class PacketUtil {

    private PacketUtil() {
    }

    /** CRC-32 (IEEE) of the data, as 4 bytes low byte first, like the rest of the OTA header. */
    public static byte[] crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        return ByteUtils.intToBytes((int) crc.getValue());
    }
}
