package app.device.sync;

import static com.dradanor.orunningplus.function.notification.NotifiManagerActivityTest.rowSwitch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.NotificationBean;
import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.util.AppUtils;
import app.util.PreferenceStore;
import io.realm.Realm;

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

    /** Switching the calls row off, when the phone's dialer has no stored entry (a dialer chosen after the first start), sends the watch the mask without calls. */
    @Test
    public void switchingCallsOffSendsTheMaskWithoutCalls() {
        link.bind();
        link.ackAll();
        PreferenceStore.INSTANCE.putValue("notification_switch_support", true);
        PreferenceStore.INSTANCE.putValue("NOTIFICATION_SWITCH_LONG", (1L << 25) - 1);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(NotificationBean.class).equalTo("pkg", AppUtils.getCallPackageName()).findAll().deleteAllFromRealm());
        }
        NotifiManagerActivity activity = Robolectric.buildActivity(NotifiManagerActivity.class).setup().get();
        View callSwitch = rowSwitch(activity, R.string.notification_call);
        link.ackAll();

        callSwitch.performClick();

        assertEquals(0L, PreferenceStore.INSTANCE.getLong("NOTIFICATION_SWITCH_LONG", 0L) & 1L);
        assertTrue("the mask without calls (bit 0) went to the watch", link.eventually(() -> {
            link.ackAll();
            return (link.sent(0x02, 0x29)[13] & 1) == 0;
        }));
    }
}
