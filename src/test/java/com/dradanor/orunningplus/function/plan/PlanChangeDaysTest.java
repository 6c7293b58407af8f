package com.dradanor.orunningplus.function.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.benda.fitpro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceStore;

/**
 * Running plan (job 6): changing the plan's days stores the chosen weekdays as the bits the sport
 * tab reads (bit 0 Monday .. bit 6 Sunday); saving with no day chosen keeps the old days.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanChangeDaysTest {

    @Before
    public void setUp() {
        PreferenceStore.put("select_weeks_date", 0b0010101);
    }

    @Test
    public void theChosenWeekdaysAreStoredAsPlanDays() {
        PlanSettingChangeDaysActivity activity = Robolectric.buildActivity(PlanSettingChangeDaysActivity.class).setup().get();
        activity.findViewById(R.id.tv_reminder_add_repeat_mon).performClick();
        activity.findViewById(R.id.tv_reminder_add_repeat_sun).performClick();
        activity.findViewById(R.id.tv_reminder_add_repeat_wed).performClick();
        activity.findViewById(R.id.tv_reminder_add_repeat_wed).performClick();   // chosen, then dropped again
        activity.findViewById(R.id.ll_plan_created).performClick();

        assertEquals((1 << 0) | (1 << 6), PreferenceStore.instance.getInt("select_weeks_date", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingWithNoDayKeepsTheOldDays() {
        PlanSettingChangeDaysActivity activity = Robolectric.buildActivity(PlanSettingChangeDaysActivity.class).setup().get();
        activity.findViewById(R.id.ll_plan_created).performClick();

        assertEquals(0b0010101, PreferenceStore.instance.getInt("select_weeks_date", 0));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.plan_select_days), ShadowToast.getTextOfLatestToast());
    }
}
