package com.dradanor.orunningplus.function.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.CommonServerParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.PreferenceStore;

/** A later run: the splash fills the server parameters (phone id, model, system) and leaves. */
@RunWith(RobolectricTestRunner.class)
public class LaterRunTest {

    @Test
    public void splashFillsServerParameters() {
        PreferenceStore.put("IS_FIRST", false);
        PreferenceStore.put("android_id", "");
        PreferenceStore.put("DEVICE_MAC", "000000000000");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");

        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        CommonServerParameter params = OSportApplication.Companion.getServerParameter();
        assertEquals("a1b2c3d4e5f60708", params.getAndroidId());
        assertEquals(Build.MODEL, params.getPhoneModel());
        assertEquals("Android" + Build.VERSION.RELEASE, params.getPhoneOsVersion());
        // A stand-in device MAC for the server until a watch is bound: 12 hex digits.
        String mac = PreferenceStore.INSTANCE.getString("DEVICE_MAC", "000000000000");
        assertNotEquals("000000000000", mac);
        assertTrue(mac.matches("[0-9a-f]{12}"));
        assertTrue(splash.isFinishing());
    }
}
