package com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.web.WebViewActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.util.StoragePaths;

/** The keep-alive guide opens the stability page for this app and this phone model (the server picks the brand's steps). */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSettingsActivityTest {

    @Test
    public void theStabilityRowOpensTheKeepAliveGuideForThisPhone() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("appstability_url", (Object) "http://127.0.0.1:8765/stability.html"));
        String model = OSportApplication.Companion.getServerParameter().getPhoneModel();
        OSportApplication.Companion.getServerParameter().setPhoneModel("BrandX-9");
        ApplicationSettingsActivity activity = Robolectric.buildActivity(ApplicationSettingsActivity.class).setup().get();
        try {
            activity.findViewById(R.id.rl_ic_settings_stability).performClick();
        } finally {
            OSportApplication.Companion.getServerParameter().setPhoneModel(model);
        }

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(StoragePaths.EXTRA_URL);
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/stability.html?"));
        assertTrue(url, url.contains("apppkg=com.benda.fitpro"));
        assertTrue(url, url.contains("phoneModel=BrandX-9"));
        assertEquals(activity.getString(R.string.settings_stability), page.getStringExtra("activity_action_title"));
    }
}
