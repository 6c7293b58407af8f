package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.StandInGatt;

/** The watch's frames on the real link: one split over two notifications is put back together (one parser keeps the first part). */
@RunWith(RobolectricTestRunner.class)
public class OplayerFrameRulesTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void aFrameSplitOverTwoNotificationsIsReassembled() {
        byte[] battery = OplayerLink.frame(0x04, 0x41, new byte[]{66, 0});
        link.watch.send(StandInGatt.CHANNEL, Arrays.copyOfRange(battery, 0, 10));
        OplayerLink.idle(0);
        assertNull(UserDataStore.getInstance().getDeviceInfo().getBattery());
        link.watch.send(StandInGatt.CHANNEL, Arrays.copyOfRange(battery, 10, battery.length));
        OplayerLink.idle(0);
        assertEquals(Integer.valueOf(66), UserDataStore.getInstance().getDeviceInfo().getBattery());
    }
}
