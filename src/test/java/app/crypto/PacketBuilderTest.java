package app.crypto;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketBuilderTest {
    @Test
    public void packetCarriesCommandDataAndChecksum() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("FitPro", app.getString(com.benda.fitpro.R.string.app_name));
        byte[] p = PacketBuilder.INSTANCE.buildPacket((byte) 0x05, new byte[]{1, 2, 3});
        assertEquals(16, p.length);
        assertEquals(5, p[0]);
        assertEquals(3, p[3]);
        assertEquals((byte) (5 + 1 + 2 + 3), p[15]);
    }
}
