package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.util.PreferenceStore;

/** Notifications: opening the screen replays the stored app mask to the OPLAYER watch (0x02/0x29). */
@RunWith(RobolectricTestRunner.class)
public class NotificationMaskTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
    }

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void openingTheScreenSendsTheStoredMask() {
        link.bind();
        link.ackAll();
        PreferenceStore.INSTANCE.putValue("notification_switch_support", true);
        // every app on but WhatsApp (bit 4)
        PreferenceStore.INSTANCE.putValue("NOTIFICATION_SWITCH_LONG", ((1L << 25) - 1) & ~(1L << 4));

        Robolectric.buildActivity(NotifiManagerActivity.class).setup();

        assertTrue("the push mask went to the watch", link.eventually(() -> link.sent(0x02, 0x29) != null));
        byte[] frame = link.sent(0x02, 0x29);
        // little-endian mask from byte 13
        assertArrayEquals(new byte[]{(byte) 0xEF, (byte) 0xFF, (byte) 0xFF, 0x01}, Arrays.copyOfRange(frame, 13, 17));
    }
}
