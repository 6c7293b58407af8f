package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.OSportApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Remote Config values reach the code that reads them; URLs carry the common server parameters. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigUrlTest {

    private static void remoteConfig(String key, String value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    @Test
    public void privacyPolicyUrlIsBuiltFromRemoteConfigWithServerParameters() {
        remoteConfig("privacypolicy_url", "http://127.0.0.1:8765/pp-xx.html?src=app");

        String url = AppUtils.Companion.getPrivacyPolicyUrl();

        assertTrue(url, url.startsWith("http://127.0.0.1:8765/pp-en.html?"));   // the phone's language filled in
        assertTrue(url, url.contains("src=app"));
        for (Map.Entry<String, String> p : OSportApplication.Companion.getServerParameter().getValueMap().entrySet()) {
            assertTrue(url, url.contains(p.getKey() + "=" + p.getValue()));
        }
    }

    @Test
    public void gpsCalorieSwitchFollowsRemoteConfig() {
        remoteConfig("gps_calorie_status", "0");

        assertFalse(AppCustomConfig.Companion.getInstance().isGpsCalorieEnabled());
    }
}
