package com.dradanor.orunningplus.function.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.benda.fitpro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceStore;

/**
 * Running plan: changing the plan's days opens with the stored days chosen and stores
 * the chosen weekdays as the bits the sport tab reads (bit 0 Monday .. bit 6 Sunday); saving with
 * no day chosen keeps the old days.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanChangeDaysTest {

    @Before
    public void setUp() {
        PreferenceStore.put("select_weeks_date", 0b0010101);
    }

    @Test
    public void theScreenOpensWithTheStoredDaysAndStoresTheChangedOnes() {
        PlanSettingChangeDaysActivity activity = Robolectric.buildActivity(PlanSettingChangeDaysActivity.class).setup().get();
        // Monday, Wednesday and Friday are shown chosen, Tuesday not.
        assertNotNull(((TextView) activity.findViewById(R.id.tv_reminder_add_repeat_mon)).getCompoundDrawables()[2]);
        assertNull(((TextView) activity.findViewById(R.id.tv_reminder_add_repeat_tue)).getCompoundDrawables()[2]);
        activity.findViewById(R.id.tv_reminder_add_repeat_mon).performClick();   // dropped
        activity.findViewById(R.id.tv_reminder_add_repeat_sun).performClick();   // added
        activity.findViewById(R.id.ll_plan_created).performClick();

        assertEquals((1 << 2) | (1 << 4) | (1 << 6), PreferenceStore.instance.getInt("select_weeks_date", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingWithNoDayKeepsTheOldDays() {
        PlanSettingChangeDaysActivity activity = Robolectric.buildActivity(PlanSettingChangeDaysActivity.class).setup().get();
        activity.findViewById(R.id.tv_reminder_add_repeat_mon).performClick();
        activity.findViewById(R.id.tv_reminder_add_repeat_wed).performClick();
        activity.findViewById(R.id.tv_reminder_add_repeat_fri).performClick();
        activity.findViewById(R.id.ll_plan_created).performClick();

        assertEquals(0b0010101, PreferenceStore.instance.getInt("select_weeks_date", 0));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.plan_select_days), ShadowToast.getTextOfLatestToast());
    }
}
