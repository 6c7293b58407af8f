package com.dradanor.orunningplus.function.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.IntentExtras;
import app.util.AppUtils;

/** Help: the FAQ row opens the FAQ page in the phone's language, the diagnostics row the permission check. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void faqAndDiagnosticsRowsOpenTheirScreens() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                java.util.Collections.singletonMap("faq_url", (Object) "http://127.0.0.1:8765/faq-xx.html"));
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();

        activity.findViewById(R.id.rl_help_faq).performClick();
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(AppUtils.Companion.getFaqUrl(), faq.getStringExtra(IntentExtras.WEB_URL));
        // the language is filled in before the query string
        assertTrue(faq.getStringExtra(IntentExtras.WEB_URL), faq.getStringExtra(IntentExtras.WEB_URL).startsWith("http://127.0.0.1:8765/faq-en.html?"));

        activity.findViewById(R.id.rl_help_diagnostics).performClick();
        assertEquals(DiagnosticsSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
