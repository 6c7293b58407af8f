package com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util.AppUtils;
import app.util.StoragePaths;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legal settings page: the privacy row opens the policy page, the back arrow closes the page. */
@RunWith(RobolectricTestRunner.class)
public class LawSettingsActivityTest {

    @Test
    public void thePrivacyRowOpensThePolicyPageAndBackCloses() {
        ThemeColors.INSTANCE.applyThemeColors();
        LawSettingsActivity law = Robolectric.buildActivity(LawSettingsActivity.class).setup().get();

        law.findViewById(R.id.rl_ic_settings_privacy_policy).performClick();
        Intent page = shadowOf(law).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppUtils.Companion.getPrivacyPolicyUrl(), page.getStringExtra(StoragePaths.KEY_WEB_URL));

        law.findViewById(R.id.iv_back).performClick();
        assertTrue(law.isFinishing());
    }
}
