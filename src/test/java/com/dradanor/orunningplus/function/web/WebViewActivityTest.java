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

import android.webkit.WebResourceRequest;
import android.widget.EditText;
import android.net.Uri;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.help.suggestion.GiveSuggestionActivity;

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

    @Test
    public void feedbackLinkOpensTheSuggestionMail() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("support_email_feedback", (Object) "help@example.test"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("vendorapp://feedback"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };

        assertEquals(true, web.webView.getWebViewClient().shouldOverrideUrlLoading(web.webView, request));
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(GiveSuggestionActivity.class.getName(), opened.getComponent().getClassName());

        GiveSuggestionActivity suggestion = Robolectric.buildActivity(GiveSuggestionActivity.class, opened).setup().get();
        suggestion.findViewById(R.id.cd_submit).performClick();
        assertEquals(null, shadowOf(suggestion).getNextStartedActivity()); // empty message: only a tip
        ((EditText) suggestion.findViewById(R.id.et_message)).setText("The strap app is great");
        suggestion.findViewById(R.id.cd_submit).performClick();
        Intent chooser = shadowOf(suggestion).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:help@example.test"), mail.getData()); // addressed
        assertEquals("help@example.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("The strap app is great", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
