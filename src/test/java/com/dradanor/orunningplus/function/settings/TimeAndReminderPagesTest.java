package com.dradanor.orunningplus.function.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.device.sync.DeviceManager2;
import app.event.MessageEvent;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;

/** The time format page (date order, week start, 12 h clock) and the reminders page's rows. */
@RunWith(RobolectricTestRunner.class)
public class TimeAndReminderPagesTest {

    public static class Events {
        public final List<String> types = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            types.add(String.valueOf(event.getMessageType()));
        }
    }

    @After
    public void putBack() {
        DeviceManager2.getInstance().setCurrentManager(null);
        PreferenceStore.put("time_format", 0);
        PreferenceStore.put("time_format_week", 2);
        PreferenceStore.put("IS_12HOURFORMAT", false);
    }

    @Test
    public void chosenDateOrderIsStoredTickedAndTheScreensTold() {
        RecordingWatch watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        TimeFormatActivity activity = Robolectric.buildActivity(TimeFormatActivity.class).setup().get();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            activity.findViewById(R.id.rl_unit_3).performClick();
            activity.findViewById(R.id.rl_unit_5).performClick();
            ((SwitchButton) activity.findViewById(R.id.sb_timesystem)).setChecked(true);
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertEquals(2, PreferenceStore.instance.getInt("time_format", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_select_3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_select_1).getVisibility());
        assertEquals(0, PreferenceStore.instance.getInt("time_format_week", 2));
        assertTrue(events.types.toString(), events.types.contains("event_change_unit_format"));
        assertTrue(events.types.toString(), events.types.contains("event_change_week_format"));
        assertEquals(true, watch.last("switchTimeType"));
    }

    @Test
    public void reminderRowsOpenTheirReminderPages() {
        HealthActivity activity = Robolectric.buildActivity(HealthActivity.class).setup().get();
        int[] rows = {R.id.rl_health_sedentary, R.id.rl_health_drinking, R.id.rl_health_medicine, R.id.rl_health_meeting};
        int[] types = {0, 2, 9, 10};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ReminderSetActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("RemindType", -1));
        }
    }
}
