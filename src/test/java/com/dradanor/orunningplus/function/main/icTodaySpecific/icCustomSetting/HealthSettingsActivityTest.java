package com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The health settings page: each health row opens the watch's reminder of its kind, only with the watch connected. */
@RunWith(RobolectricTestRunner.class)
public class HealthSettingsActivityTest {
    private RealmConfiguration config;

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        if (config != null) Realm.deleteRealm(config);
    }

    @Test
    public void theHeartRateRowOpensTheHeartRateReminderOnlyWhenConnected() {
        ThemeColors.INSTANCE.applyThemeColors();
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("health-settings.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:06");
        watch.setBind(true);
        watch.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(watch);
        PreferenceStore.put("device_support_hr", true);
        HealthSettingsActivity health = Robolectric.buildActivity(HealthSettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, health.findViewById(R.id.rl_ic_settings_hr).getVisibility());

        health.findViewById(R.id.rl_ic_settings_hr).performClick(); // no watch connected
        assertNull(shadowOf(health).getNextStartedActivity());

        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        health.findViewById(R.id.rl_ic_settings_hr).performClick();
        Intent next = shadowOf(health).getNextStartedActivity();
        assertEquals(ReminderSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("RemindType", -1));
    }
}
