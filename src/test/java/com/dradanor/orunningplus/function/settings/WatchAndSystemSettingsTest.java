package com.dradanor.orunningplus.function.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.device.sync.DeviceManager2;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;

/** The watch and general settings pages: the 12 h and metric switches reach the watch; rows open their pages. */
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
}
