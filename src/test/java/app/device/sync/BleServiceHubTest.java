package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dradanor.orunningplus.bean.NotificationBean;
import com.dradanor.orunningplus.service.BleService;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.util.AppUtils;

/** BleService as the hub between the phone and the bound OPLAYER watch: its SMS and time-zone receivers reach the watch. */
@RunWith(RobolectricTestRunner.class)
public class BleServiceHubTest {
    private OplayerLink link;

    /**
     * EventBus is one for the whole run and hands events posted off the main thread to MAIN
     * subscribers (BleService) through one Handler message at a time: when an earlier test ended
     * with that message still queued, the looper's reset dropped it and the poster waits for it
     * for good. The SMS is posted from SmsService's thread, so the poster starts idle here.
     */
    private static void idleMainThreadPoster() throws Exception {
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        field.setAccessible(true);
        Object poster = field.get(org.greenrobot.eventbus.EventBus.getDefault());
        java.lang.reflect.Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        active.setBoolean(poster, false);
    }

    @Before
    public void setUp() throws Exception {
        idleMainThreadPoster();
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    @Test
    public void receivedSmsReachesTheWatch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        BleService.Companion.getInstance().initSmsAndCallService();
        RealmExtensionsKt.deleteAll(new NotificationBean());
        RealmExtensionsKt.save(new NotificationBean(AppUtils.Companion.getSmsAppPackage(), true));
        // a GSM SMS-DELIVER from +31641600986: "How are you?"
        byte[] pdu = hex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07");

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu}));

        assertTrue("forwarded", link.eventually(() -> link.sent(0x06, 0x60) != null));
        byte[] frame = link.sent(0x06, 0x60);
        assertEquals("SMS type", 0x01, frame[13]);
        String text = new String(Arrays.copyOfRange(frame, 14, frame.length), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("How are you?"));
    }

    @Test
    public void timeZoneChangeSendsTheTimeAgain() {
        int before = link.written().size();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        OplayerLink.idle(0);

        assertTrue(link.written().subList(before, link.written().size()).stream()
                .anyMatch(f -> f[8] == 0x02 && f[10] == 0x01));
    }
}
