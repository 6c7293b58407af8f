package com.dradanor.orunningplus.function.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.dradanor.orunningplus.function.notification.NotifiManagerActivityTest.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.about.AboutActivity;
import com.dradanor.orunningplus.function.advanced.GestureActivity;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.function.agps.AGPSActivity;
import com.dradanor.orunningplus.function.dataMigration.DataMigrationActivity;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioSeatActivity;
import com.dradanor.orunningplus.function.main.TodayTabs;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.ApplicationSettingsActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.runningSetting.RunningSettingActivity;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.device.sync.DeviceManager2;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;

/** The watch and general settings pages: the 12 h and metric switches reach the watch; rows open their pages, each reached from the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class WatchAndSystemSettingsTest {

    @After
    public void putBack() {
        DeviceManager2.getInstance().setCurrentManager(null);
        PreferenceStore.put("IS_12HOURFORMAT", false);
        PreferenceStore.put("CURR_UNIT", 0);
    }

    @Test
    public void watchPageHourSwitchIsSentToTheWatch() {
        RecordingWatch watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        WatchSettingsActivity activity = Robolectric.buildActivity(WatchSettingsActivity.class).setup().get();

        ((SwitchButton) activity.findViewById(R.id.sb_ic_hour)).setChecked(true);

        assertEquals(true, PreferenceStore.instance.getBoolean("IS_12HOURFORMAT", false));
        assertEquals(true, watch.last("switchTimeType"));
        activity.findViewById(R.id.rl_ic_settings_disturb).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReminderSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("RemindType", 0));
    }

    @Test
    public void withoutAWatchTheHourSwitchIsRefused() {
        WatchSettingsActivity activity = Robolectric.buildActivity(WatchSettingsActivity.class).setup().get();

        ((SwitchButton) activity.findViewById(R.id.sb_ic_hour)).setChecked(true);

        assertFalse(PreferenceStore.instance.getBoolean("IS_12HOURFORMAT", false));
        assertEquals(activity.getString(R.string.device_state_not_conn), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.rl_ic_settings_disturb).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void generalPageUnitSwitchIsSentToTheWatch() {
        RecordingWatch watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        SystemSetActivity activity = Robolectric.buildActivity(SystemSetActivity.class).setup().get();

        ((SwitchButton) activity.findViewById(R.id.sb_unit)).setChecked(false);

        assertEquals(1, PreferenceStore.instance.getInt("CURR_UNIT", 0));
        assertEquals(false, watch.last("onMetricUnitChange"));
        assertEquals(activity.getString(R.string.display_imperial), ((android.widget.TextView) activity.findViewById(R.id.tv_unit)).getText().toString());
    }

    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The general page, the keep-alive guide, data migration and the sport slots open from the settings tab. */
    @Test
    public void theSettingsTabReachesEveryPageItsRowsName() {
        io.realm.RealmConfiguration store = TodayTabs.boundWatch("settings-rows.realm", "C0:00:00:00:00:24", 3);
        try {
            SettingsFragment tab = TodayTabs.open(new SettingsFragment());
            Activity main = tab.requireActivity();

            tab.requireView().findViewById(R.id.rl_settings_advanced_novel).performClick();
            SystemSetActivity general = Robolectric.buildActivity(SystemSetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            general.findViewById(R.id.ll_about).performClick();
            assertEquals(AboutActivity.class.getName(), opened(general));
            general.findViewById(R.id.rl_system_gesture).performClick();
            assertEquals(GestureActivity.class.getName(), opened(general));
            general.findViewById(R.id.ll_agps).performClick();
            assertEquals(AGPSActivity.class.getName(), opened(general));

            tab.requireView().findViewById(R.id.rl_newTypeSetting_novel).performClick();
            ApplicationSettingsActivity app = Robolectric.buildActivity(ApplicationSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            app.findViewById(R.id.rl_ic_settings_special_permission).performClick();
            assertEquals(RunningSettingActivity.class.getName(), opened(app));
            app.findViewById(R.id.rl_ic_data).performClick();
            assertEquals(DataMigrationActivity.class.getName(), opened(app));

            tab.requireView().findViewById(R.id.rl_smartWatch_novel).performClick();
            WatchSettingsActivity watch = Robolectric.buildActivity(WatchSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            watch.findViewById(R.id.rl_ic_settings_sport_push).performClick();
            assertEquals(IxdaVioSeatActivity.class.getName(), opened(watch));
        } finally {
            TodayTabs.close(store);
        }
    }

    /** On a 360x780dp phone the last rows, AGPS and About, come up when the rows are scrolled, and a tap opens each. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void onAPhoneAgpsAndAboutAreReachedByScrolling() {
        SystemSetActivity general = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        View about = general.findViewById(R.id.ll_about);
        ((View) about.getParent().getParent()).scrollBy(0, 10000); // the finger pushes the rows up to their end

        tap(general.findViewById(R.id.ll_agps));
        assertEquals(AGPSActivity.class.getName(), opened(general));
        tap(about);
        assertEquals(AboutActivity.class.getName(), opened(general));
    }
}
