package com.dradanor.orunningplus.function.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.view.calendarWeekView.Day;
import com.dradanor.orunningplus.view.calendarWeekView.OneCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.util.PreferenceStore;

/**
 * Running plan: creating a plan picks its start date on the calendar and its weekdays;
 * the plan is stored as the sport tab reads it (goal, start, weekday bits, running flag).
 */
@RunWith(RobolectricTestRunner.class)
public class PlanCreateTest {

    @Before
    public void setUp() {
        PreferenceStore.put("training_start_time", 0L);
        PreferenceStore.put("select_weeks_date", 0);
        PreferenceStore.put("initialize_plan", false);
    }

    private static InitializeRunningActivity open(int goal) {
        Intent intent = new Intent().putExtra("TodayDataType", goal);
        return Robolectric.buildActivity(InitializeRunningActivity.class, intent).setup().get();
    }

    @Test
    public void aPlanForTheChosenWeekdaysStartsOnThePickedDay() {
        InitializeRunningActivity activity = open(1);
        OneCalendarView calendar = activity.findViewById(R.id.ocv_calendar);
        int position = 0;
        while (!calendar.getDays().get(position).isCurrentMonth() || calendar.getDays().get(position).getDayOfMonth() != 10) position++;
        Day picked = calendar.getDays().get(position);
        ((ViewGroup) calendar.getChildAt(1)).getChildAt(position).performClick();
        activity.findViewById(R.id.tv_reminder_add_repeat_tue).performClick();
        activity.findViewById(R.id.tv_reminder_add_repeat_thu).performClick();
        activity.findViewById(R.id.ll_plan_created).performClick();

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(PreferenceStore.instance.getLong("training_start_time", 0L));
        assertEquals(picked.getYear(), start.get(Calendar.YEAR));
        assertEquals(picked.getMonth(), start.get(Calendar.MONTH));
        assertEquals(10, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(1, PreferenceStore.instance.getInt("select_weeks_km_goals", -1));
        assertEquals((1 << 1) | (1 << 3), PreferenceStore.instance.getInt("select_weeks_date", 0));   // Tuesday, Thursday
        assertTrue(PreferenceStore.instance.getBoolean("initialize_plan", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPlanWithoutAStartDate() {
        InitializeRunningActivity activity = open(0);
        activity.findViewById(R.id.tv_reminder_add_repeat_mon).performClick();
        activity.findViewById(R.id.ll_plan_created).performClick();

        assertFalse(PreferenceStore.instance.getBoolean("initialize_plan", false));
        assertFalse(activity.isFinishing());
    }
}
