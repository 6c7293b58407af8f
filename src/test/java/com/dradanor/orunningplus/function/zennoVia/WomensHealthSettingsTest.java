package com.dradanor.orunningplus.function.zennoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.MenstruationBean;
import com.dradanor.orunningplus.function.zennoVia.firstEntry.InitUserZennoViaActivity;
import com.dradanor.orunningplus.view.WheelView.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** First set-up, the reminder mode's cycle, and pregnancy mode with its due date and alarm, each saved and sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class WomensHealthSettingsTest {
    private RealmConfiguration config;
    private final RecordingWatch watch = new RecordingWatch();
    private DeviceManager previous;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("women.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:30");
        UserDataStore.getInstance().setDeviceInfo(info);
        UserDataStore.getInstance().saveMenstruation(new MenstruationBean());
        previous = DeviceManager2.Companion.getInstance().getCurrentManager();
        DeviceManager2.Companion.getInstance().setCurrentManager(watch);
        defaults();
    }

    /** The app's preferences outlive a test (PreferenceStore keeps the first one it opens): back to their defaults. */
    private static void defaults() {
        PreferenceStore store = PreferenceStore.INSTANCE;
        store.putValue("MENSTRUAL_CYCLE_SETTING", 0);
        store.putValue("first_selected_mode", "0");
        store.putValue("STATION_PERIOD", false);
        store.putValue("PREGNANCY_REMIND_TIME_DAY", 0);
        store.putValue("REMINDTIMEDAY", 0);
        store.putValue("first_womens_health", false);
        store.putValue("first_womens_health_button_open", false);
        store.putValue("first_womens_health_setting", true);
        store.putValue("first_pregnancy_setting", true);
        store.putValue("first_confinement_setting", true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) controller.destroy();
        defaults();
        DeviceManager2.Companion.getInstance().setCurrentManager(previous);
        Realm.deleteRealm(config);
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen; @After closes it (the screens stay on the EventBus until destroyed). */
    private <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    private static ViewGroup pickerRoot() {
        Dialog picker = ShadowDialog.getLatestDialog();
        return (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Turns the open picker's wheel [column] to [index] and presses OK. */
    private static void pick(int column, int index) {
        ViewGroup root = pickerRoot();
        ((WheelView) ((ViewGroup) root.getChildAt(1)).getChildAt(column)).selectItem(index);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    private static Date day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return c.getTime();
    }

    @Test
    public void firstSetUpSavesCycleLengthPeriodAndLastPeriod() {
        InitUserZennoViaActivity setUp = open(InitUserZennoViaActivity.class);
        setUp.findViewById(R.id.iv_menstrual_days_open).performClick();   // 29-day cycle
        setUp.findViewById(R.id.iv_menstrual_cycle_previous).performClick();
        ShadowLooper.idleMainLooper();
        setUp.findViewById(R.id.iv_menstrual_long).performClick();        // 4-day period
        setUp.findViewById(R.id.iv_menstrual_cycle_previous_long).performClick();
        ShadowLooper.idleMainLooper();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        ((WheelView) setUp.findViewById(R.id.wv_three)).selectItem(0);   // last year
        ((WheelView) setUp.findViewById(R.id.wv_two)).selectItem(2);      // March
        ((WheelView) setUp.findViewById(R.id.wv_one)).selectItem(30);     // the 31st
        setUp.findViewById(R.id.iv_cycle_last_next).performClick();

        MenstruationBean sent = (MenstruationBean) watch.last("saveMenstruation");
        assertEquals(29, sent.getPeriodMenstruation());
        assertEquals(4, sent.getPeriod());
        assertEquals(day(year, Calendar.MARCH, 31), sent.getLastTimeMenstruation());
        assertEquals(3, setUp.getPageIndex());

        ShadowLooper.idleMainLooper();
        int saves = watch.count("saveMenstruation");
        setUp.findViewById(R.id.tv_menstrual_cycle_complete).performClick();
        assertTrue(PreferenceStore.INSTANCE.getBoolean("first_womens_health", false));
        // the start turns the feature on and sends the cycle again, now on
        assertEquals(saves + 1, watch.count("saveMenstruation"));
        assertTrue(((MenstruationBean) watch.last("saveMenstruation")).isOpen());
        assertEquals(PhysiologyGoalsSettingActivity.class.getName(),
                shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());
    }

    /** After the screen is recreated on a later page, back goes one page back instead of leaving the set-up. */
    @Test
    public void backAfterRecreateGoesOnePageBack() {
        ActivityController<InitUserZennoViaActivity> controller = Robolectric.buildActivity(InitUserZennoViaActivity.class).setup();
        opened.add(controller);
        controller.get().showNext();
        controller.get().showNext();
        ShadowLooper.idleMainLooper();
        controller.recreate();
        InitUserZennoViaActivity setUp = controller.get();
        setUp.onBackPressed();
        assertFalse(setUp.isFinishing());
        assertEquals(1, setUp.getPageIndex());
    }

    @Test
    public void reminderModeCycleLengthIsSavedAndSent() {
        PhysiologyGoalsSettingActivity settings = open(PhysiologyGoalsSettingActivity.class);
        settings.findViewById(R.id.rl_mode_remind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(1, PreferenceStore.INSTANCE.getInt("MENSTRUAL_CYCLE_SETTING", 0));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.sb_voice2).getVisibility());
        assertEquals(PhysiologyGoalsSettingRemindActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        PhysiologyGoalsSettingRemindActivity remind = open(PhysiologyGoalsSettingRemindActivity.class);
        remind.findViewById(R.id.tv_time_cycle).performClick();
        pick(0, 9);                                                        // 21 + 9 = 30 days

        assertEquals(30, ((MenstruationBean) watch.last("saveMenstruation")).getPeriodMenstruation());
        assertEquals(30, UserDataStore.getInstance().getMenstruationBean().getPeriodMenstruation());
        assertTrue(((TextView) remind.findViewById(R.id.tv_time_cycle)).getText().toString().startsWith("30"));
    }

    @Test
    public void aReminderOneWeekAheadIsStoredShownAndSent() {
        PhysiologyGoalsSettingRemindActivity remind = open(PhysiologyGoalsSettingRemindActivity.class);
        remind.findViewById(R.id.rl_remind_day).performClick();
        assertEquals(MessageRemindActivity.class.getName(),
                shadowOf(remind).getNextStartedActivity().getComponent().getClassName());
        MessageRemindActivity days = open(MessageRemindActivity.class);
        int calls = watch.count("saveMenstruation");

        days.findViewById(R.id.rl_remind_day7).performClick();

        assertEquals(7, PreferenceStore.INSTANCE.getInt("REMINDTIMEDAY", 0));
        assertEquals(View.VISIBLE, days.findViewById(R.id.iv_select_4).getVisibility());
        assertTrue(days.isFinishing());
        assertEquals(remind.getString(R.string.zennoVia_reminderOneWeek),
                ((TextView) remind.findViewById(R.id.tv_time_remindday)).getText().toString());
        assertEquals(calls + 1, watch.count("saveMenstruation"));
    }

    @Test
    public void pregnancyDueDateIsLastPeriodPlus280DaysAndItsAlarmIsSet() {
        PreferenceStore.INSTANCE.putValue("STATION_PERIOD", true);
        MenstruationBean bean = UserDataStore.getInstance().getMenstruationBean();
        bean.setPregnancyEndHour(9);
        bean.setPregnancyEndMinute(30);
        UserDataStore.getInstance().saveMenstruation(bean);
        PhysiologyGoalsSettingPregnancyActivity pregnancy =
                open(PhysiologyGoalsSettingPregnancyActivity.class);

        pregnancy.findViewById(R.id.tv_time_pregnancy_lastmenstruation).performClick();
        Calendar lastPeriod = Calendar.getInstance();
        lastPeriod.add(Calendar.DATE, -20);
        ViewGroup wheels = (ViewGroup) pickerRoot().getChildAt(1);
        ((WheelView) wheels.getChildAt(1)).selectItem(lastPeriod.get(Calendar.MONTH));
        pick(2, lastPeriod.get(Calendar.DAY_OF_MONTH) - 1);

        Date start = day(lastPeriod.get(Calendar.YEAR), lastPeriod.get(Calendar.MONTH), lastPeriod.get(Calendar.DAY_OF_MONTH));
        Calendar due = Calendar.getInstance();
        due.setTime(start);
        due.add(Calendar.DATE, 280);
        MenstruationBean sent = (MenstruationBean) watch.last("saveMenstruation");
        assertEquals(start, sent.getPregnancyLastTimeMenstruation());
        assertEquals(due.getTime(), sent.getPregnancyDueDate());
        assertEquals(pregnancy.formatDate(due.getTime()),
                ((TextView) pregnancy.findViewById(R.id.tv_time_pregnancy_dueDate)).getText().toString());

        pregnancy.findViewById(R.id.tv_time_pregnancy_startreminder).performClick();
        pick(0, 1);                                                        // one day before
        assertEquals(1, PreferenceStore.INSTANCE.getInt("PREGNANCY_REMIND_TIME_DAY", 0));
        due.set(Calendar.HOUR_OF_DAY, 9);
        due.set(Calendar.MINUTE, 30);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(due.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void aDueDateSetDirectlyLocksTheLastPeriodRowsAndIsSent() {
        PreferenceStore.INSTANCE.putValue("STATION_PERIOD", true);
        PhysiologyGoalsSettingPregnancyActivity pregnancy = open(PhysiologyGoalsSettingPregnancyActivity.class);

        pregnancy.findViewById(R.id.rl_reminder_set_finish).performClick();   // "set the due date"
        assertFalse(PreferenceStore.INSTANCE.getBoolean("STATION_PERIOD", true));
        assertFalse(pregnancy.findViewById(R.id.tv_time_pregnancy_lastmenstruation).isEnabled());
        assertEquals(pregnancy.getString(R.string.zennoVia_reminderNone),
                ((TextView) pregnancy.findViewById(R.id.tv_time_pregnancy_dueDate)).getText().toString());

        pregnancy.findViewById(R.id.tv_time_pregnancy_end).performClick();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 100);
        ViewGroup wheels = (ViewGroup) pickerRoot().getChildAt(1);
        WheelView years = (WheelView) wheels.getChildAt(0);
        years.selectItem(due.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));   // the wheel starts at this year
        ((WheelView) wheels.getChildAt(1)).selectItem(due.get(Calendar.MONTH));
        pick(2, due.get(Calendar.DAY_OF_MONTH) - 1);

        Date dueDay = day(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        assertEquals(dueDay, ((MenstruationBean) watch.last("saveMenstruation")).getPregnancyDueDate());
        assertEquals(pregnancy.formatDate(dueDay),
                ((TextView) pregnancy.findViewById(R.id.tv_time_pregnancy_end)).getText().toString());
    }
}
