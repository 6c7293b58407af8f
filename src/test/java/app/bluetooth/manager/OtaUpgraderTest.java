package app.bluetooth.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;

import app.ota.legacy.OtaFirmware;
import app.util.date.PushType;

/** Checksums of a firmware file as the OTA paths compute them. */
@RunWith(RobolectricTestRunner.class)
public class OtaUpgraderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] le(long v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    @Test
    public void fileHeaderCarriesTheCrc32OfTheFileAndOfInfoPlusFile() throws Exception {
        File bin = tmp.newFile("dial.bin");
        byte[] content = new byte[1000];
        new Random(7).nextBytes(content);
        Files.write(bin.toPath(), content);

        byte[] file = Files.readAllBytes(bin.toPath());
        byte[] header = OtaUpgrader.getInstance().buildFileHeader(file, PushType.DIAL_PUSH);

        assertEquals(53, header.length);
        CRC32 fileCrc = new CRC32();
        fileCrc.update(file);
        assertArrayEquals(le(fileCrc.getValue()), Arrays.copyOfRange(header, 21 + 4, 21 + 8));
        assertArrayEquals(le(1053), Arrays.copyOfRange(header, 12, 16));
        assertEquals((byte) 0x64, header[16]);

        CRC32 all = new CRC32();
        all.update(Arrays.copyOfRange(header, 21, 53));
        all.update(file);
        assertArrayEquals(le(all.getValue()), Arrays.copyOfRange(header, 8, 12));
    }

    @Test
    public void legacyChecksumIsTheSixteenBitSumOfTheFirmware() throws Exception {
        File bin = tmp.newFile("fw.bin");
        byte[] content = new byte[70000];
        Arrays.fill(content, (byte) 0xFF);
        Files.write(bin.toPath(), content);

        OtaFirmware firmware = new OtaFirmware();
        firmware.firmwareData = Files.readAllBytes(bin.toPath());
        assertEquals((70000 * 255) & 0xFFFF, firmware.computeChecksum());
    }
}
