package com.dradanor.orunningplus.function.dataMigration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.welcome.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceStore;

/** Data migration: checking the notice on a first start goes on to the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class DataMigrationActivityTest {

    @Test
    public void checkedNoticeGoesOnToThePrivacyPolicyOnAFirstStart() {
        PreferenceStore.INSTANCE.putValue("IS_FIRST", true);
        DataMigrationActivity screen = Robolectric.buildActivity(DataMigrationActivity.class).setup().get();
        screen.findViewById(R.id.btn_check).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
    }
}
