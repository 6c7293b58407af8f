package com.dradanor.orunningplus.function.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.about.AboutActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.device.sync.UserDataStore;
import app.event.MessageEvent;
import app.settings.LocalServer;
import com.dradanor.orunningplus.bean.DeviceInfo;
import org.greenrobot.eventbus.EventBus;
import app.util.PreferenceStore;

/** About's hidden test key: five quick taps open the key page, the server checks the key, a valid one is kept and sent with the firmware check. */
@RunWith(RobolectricTestRunner.class)
public class KeyCheckActivityTest {

    private static void check(KeyCheckActivity activity, String key, LocalServer server, int requests) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_key)).setText(key);
        activity.findViewById(R.id.btn_key_test).performClick();
        for (int i = 0; i < 250 && server.requests.size() < requests; i++) Thread.sleep(20);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tapsOpenTheKeyPageAndTheServerDecidesWhatIsKept() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int i = 0; i < 5; i++) about.findViewById(R.id.rl_logo).performClick();
        assertEquals(KeyCheckActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        try (LocalServer server = LocalServer.start()) {
            server.answer("/checkKey.php", "{\"errorCode\":0,\"data\":{\"type\":\"0\"}}");
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) server.url("/")));
            KeyCheckActivity activity = Robolectric.buildActivity(KeyCheckActivity.class).setup().get();

            check(activity, "K-123", server, 1);
            assertTrue(server.requests.get(0), server.requests.get(0).contains("key=K-123"));
            assertEquals("K-123", PreferenceStore.INSTANCE.getString("TEST_KEY_VALUE", ""));

            // the kept key goes with the next firmware check
            DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
            info.setVersion("1.2.3");
            info.setPlatformCode("P7");
            info.setDeviceType("DEVICE_OPLAYER");
            UserDataStore.getInstance().setDeviceInfo(info);
            EventBus.getDefault().post(new MessageEvent("FIRMWARE_CHECK_VERSION"));
            for (int i = 0; i < 250 && server.requests.size() < 2; i++) Thread.sleep(20);
            String firmware = server.requests.get(1);
            assertTrue(firmware, firmware.contains("checkUpdate.php") && firmware.contains("key=K-123"));

            server.answer("/checkKey.php", "{\"errorCode\":0,\"data\":{\"type\":\"1\"}}");
            check(activity, "WRONG", server, 3);
            assertEquals("", PreferenceStore.INSTANCE.getString("TEST_KEY_VALUE", "x"));
        }
    }
}
