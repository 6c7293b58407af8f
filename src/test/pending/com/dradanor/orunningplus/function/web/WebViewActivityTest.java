package com.dradanor.orunningplus.function.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.core.IntentExtras;
import app.util.AppUtils;

/** The web page screen opens the URL a settings row builds with AppUtils.buildUrl. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheBuiltUrl() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("appstability_url", (Object) "http://127.0.0.1:8765/stability"));
        String url = AppUtils.Companion.buildUrl(
                FirebaseRemoteConfig.getInstance().getString("appstability_url"), false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(IntentExtras.WEB_URL, url)
                .putExtra(WebViewActivity.ACTION_TITLE, "Stability");

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
    }
}
