package com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.UserInfo;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.function.main.TodayTabs;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity;
import com.dradanor.orunningplus.function.welcome.goal.GoalsFragment;
import com.dradanor.orunningplus.view.WheelView.view.WheelView;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The health settings page: each health row opens the watch's reminder of its kind, only with the
 * watch connected; the daily-goal row opens the first run's goal pages.
 */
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

    /** From the settings tab, the daily-goal row's pages save the goals as on the first run, tell the watch, and the last returns to the health settings. */
    @Test
    public void theDailyGoalRowOpensTheGoalPagesAndTheLastReturns() throws Exception {
        config = TodayTabs.boundWatch("health-goals.realm", "AA:BB:CC:DD:EE:07", 3);
        UserInfo user = UserDataStore.getInstance().getUserInfo();
        user.setSleepGoal(450);
        UserDataStore.getInstance().saveUserInfo(user);
        SettingsFragment tab = TodayTabs.open(new SettingsFragment());
        tab.requireView().findViewById(R.id.rl_activityWellness_novel).performClick();
        HealthSettingsActivity health = TodayTabs.opened(tab.requireActivity());

        health.findViewById(R.id.rl_ic_dailygoal).performClick();
        InitUserInfoActivity goals = TodayTabs.opened(health);
        assertEquals(GoalsFragment.PAGE_INDEX, goals.getPageIndex());
        next(goals);                                              // goals -> steps
        ((WheelView) page(goals).findViewById(R.id.wv_one)).selectItem(9); // 10000 steps
        for (int i = 0; i < 3; i++) next(goals);                  // steps, distance, calories
        ((WheelView) page(goals).findViewById(R.id.wv_one)).selectItem(9); // 9 h of sleep
        int told = TodayTabs.watch().count("saveUserInfo");
        next(goals);

        assertTrue(goals.isFinishing());
        assertNull(shadowOf(goals).getNextStartedActivity());
        UserInfo stored = RealmExtensionsKt.queryFirst(new UserInfo());
        assertEquals(10000, stored.getStepGoal());
        assertEquals(570, stored.getSleepGoal());                 // the sleep page showed 7:30 and kept its 30 min
        assertEquals(10000, ((UserInfo) TodayTabs.watch().last("saveUserInfo")).getStepGoal());
        assertEquals(told + 1, TodayTabs.watch().count("saveUserInfo"));   // the sleep page tells the watch too
        assertEquals(570, ((UserInfo) TodayTabs.watch().last("saveUserInfo")).getSleepGoal());
    }

    private static View page(InitUserInfoActivity pages) {
        shadowOf(Looper.getMainLooper()).idle();
        return pages.getPages().get(pages.getPageIndex()).requireView();
    }

    private static void next(InitUserInfoActivity pages) {
        page(pages).findViewById(R.id.iv_next).performClick();
    }
}
