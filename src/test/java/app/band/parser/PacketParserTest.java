package app.band.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import app.util.date.PacketEncoder;

/** How PacketParser takes the 0xBA frames a watch sends: reassembly, checksum, timeout. */
@RunWith(RobolectricTestRunner.class)
public class PacketParserTest {
    // A watch's battery answer: category 0x04, key 0x41, battery 88 %, charging.
    private static final byte[] BATTERY = PacketEncoder.INSTANCE.wrapFrame((byte) 0x04, (byte) 0x41, new byte[]{88, 1});

    private static byte[] frame(byte[] payload) {
        return PacketEncoder.INSTANCE.encodeFrame(payload, 0);
    }

    private final PacketParser parser = new PacketParser(RuntimeEnvironment.getApplication());

    @Test
    public void reassemblesAFrameSentInTwoPackets() {
        byte[] whole = frame(new byte[300]);
        assertNull(parser.reassemblePacket(Arrays.copyOfRange(whole, 0, 200)));
        assertArrayEquals(new byte[300], parser.reassemblePacket(Arrays.copyOfRange(whole, 200, whole.length)));
        assertArrayEquals(BATTERY, parser.reassemblePacket(frame(BATTERY)));
    }

    @Test
    public void rejectsASinglePacketWithAWrongChecksum() {
        byte[] bad = frame(BATTERY);
        bad[5] ^= 0x01;
        assertNull(parser.reassemblePacket(bad));
        assertArrayEquals(BATTERY, parser.reassemblePacket(frame(BATTERY)));
    }

    @Test
    public void dropsAnUnfinishedFrameAfterOneSecond() {
        byte[] whole = frame(new byte[300]);
        assertNull(parser.reassemblePacket(Arrays.copyOfRange(whole, 0, 200)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(parser.reassemblePacket(Arrays.copyOfRange(whole, 200, whole.length)));
        assertArrayEquals(BATTERY, parser.reassemblePacket(frame(BATTERY)));
    }

    @Test
    public void versionOneFramesCarryTheirMarkerAndTheCrcChecksum() {
        app.device.sync.DeviceManager2.getInstance().switchProtocol(1);
        try {
            byte[] crcFrame = frame(BATTERY);
            assertEquals(0x21, crcFrame[1]);
            assertArrayEquals(BATTERY, parser.reassemblePacket(crcFrame));
            PacketEncoder.protocolVersion = 0;
            byte[] sumFrame = frame(BATTERY);
            PacketEncoder.protocolVersion = 1;
            assertNull("a version-0 sum is refused", parser.reassemblePacket(sumFrame));
        } finally {
            app.device.sync.DeviceManager2.getInstance().switchProtocol(0);
        }
    }
}
