package com.dradanor.orunningplus.function.main.todaySpecific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.device.sync.UserDataStore;
import app.main.todayspecific.SpecificRemoveItemClick;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.main.MainActivity;
import com.dradanor.orunningplus.function.main.TodayTabs;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The home-card manager: the watch's cards offered, a card added from the options saved as the card set, and the main screen restarted with it. */
@RunWith(RobolectricTestRunner.class)
public class ManagerSpecificActivityTest {

    @Test
    public void addingTheSleepCardSavesTheSetAndRestartsTheMainScreen() {
        ThemeColors.INSTANCE.applyThemeColors();
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration config = new RealmConfiguration.Builder().name("manager.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:05");
        watch.setBind(true);
        watch.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(watch);
        PreferenceStore.put("SPECIFIC_MODEL_FIT", 0b11); // the watch has heart-rate and sleep cards
        PreferenceStore.put("oplayer_device_function", 0);
        PreferenceStore.put("HOME_FIRST_ENTRY", false);
        PreferenceStore.put("HOME_FUNCTION_DEFAUL_EDIT", 1 << 9); // blood glucose (card 10) only
        ManagerSpecificActivity manager = Robolectric.buildActivity(ManagerSpecificActivity.class).setup().get();
        assertEquals(java.util.List.of(10), manager.getEnabledItems());

        int sleep = manager.getOptionItems().indexOf(-2);
        assertTrue(sleep >= 0);
        new SpecificRemoveItemClick(manager).onItemClick(manager.getOptionAdapter(), manager.findViewById(R.id.rv_option_motion), sleep);
        manager.findViewById(R.id.toolbar_save).performClick();

        assertEquals(0b1000000010, PreferenceStore.INSTANCE.getInt("HOME_FUNCTION_DEFAUL", 0)); // 10 and 2, not 1

        assertTrue(PreferenceStore.INSTANCE.getBoolean("HOME_FIRST_ENTRY", false));
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        PreferenceStore.put("HOME_FIRST_ENTRY", false);
        Realm.deleteRealm(config);
    }

    @Test
    public void aWatchWithStressAndADialIsOfferedStressNotWeightAndSavingKeepsTheStressCard() {
        RealmConfiguration config = TodayTabs.boundWatch("manager-bits.realm", "AA:BB:CC:DD:EE:06", 3);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("weight_mgmt_status", (Object) "0"));
        PreferenceStore.put("oplayer_device_function", 1 | 1 << 7 | 1 << 13); // heart rate, dial, stress
        PreferenceStore.put("HOME_FIRST_ENTRY", false);
        try {
            ManagerSpecificActivity manager = Robolectric.buildActivity(ManagerSpecificActivity.class).setup().get();
            assertEquals(java.util.List.of(1, 2, 7), manager.getEnabledItems());
            assertFalse(manager.getOptionItems().contains(-8));
            manager.findViewById(R.id.toolbar_save).performClick();

            TodaySpecificFragment today = TodayTabs.open(new TodaySpecificFragment());
            assertEquals(View.VISIBLE, today.requireView().findViewById(R.id.cv_pressure).getVisibility());
            assertEquals(View.GONE, today.requireView().findViewById(R.id.cv_weight).getVisibility());
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("weight_mgmt_status", (Object) ""));
            PreferenceStore.put("oplayer_device_function", 0);
            PreferenceStore.put("HOME_FIRST_ENTRY", false);
            TodayTabs.close(config);
        }
    }
}
