package app.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketBuilderTest {
    @Test
    public void packetCarriesCommandDataAndChecksum() {
        byte[] p = PacketBuilder.INSTANCE.buildPacket((byte) 0x05, new byte[]{1, 2, 3});
        assertEquals(16, p.length);
        assertEquals(5, p[0]);
        assertEquals(3, p[3]);
        assertEquals((byte) (5 + 1 + 2 + 3), p[15]);
    }
}
