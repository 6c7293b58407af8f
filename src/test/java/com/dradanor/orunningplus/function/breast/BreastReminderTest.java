package com.dradanor.orunningplus.function.breast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.BreastDetectionRecordEntity;
import com.suke.widget.SwitchButton;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Breast self-exam: an open reminder is saved and its one-shot work scheduled; closing it cancels the work. */
@RunWith(RobolectricTestRunner.class)
public class BreastReminderTest {
    private RealmConfiguration config;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        config = new RealmConfiguration.Builder().name("breast.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        androidx.work.impl.WorkManagerImpl.setDelegate(null); // the app (TestOSportApplication) set one up at boot
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(Runnable::run).build());
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    private List<WorkInfo> breastWork() throws Exception {
        return WorkManager.getInstance(context).getWorkInfosByTag("Breast").get();
    }

    @Test
    public void openReminderIsSavedAndScheduledAndClosingCancelsIt() throws Exception {
        BreastDetectionActivity screen = Robolectric.buildActivity(BreastDetectionActivity.class).setup().get();
        ((SwitchButton) screen.findViewById(R.id.tb_breast_detection)).setChecked(true);
        Calendar exam = Calendar.getInstance();
        exam.add(Calendar.DAY_OF_MONTH, 10);
        screen.getRecord().setYear(exam.get(Calendar.YEAR));
        screen.getRecord().setMonth(exam.get(Calendar.MONTH) + 1);
        screen.getRecord().setDay(exam.get(Calendar.DAY_OF_MONTH));
        screen.getRecord().setMonthlyReminder(2);
        screen.findViewById(R.id.ttv_save).performClick();

        BreastDetectionRecordEntity saved = RealmExtensionsKt.queryFirst(new BreastDetectionRecordEntity());
        assertTrue(saved.isOpen());
        assertEquals(2, saved.getMonthlyReminder());
        List<WorkInfo> work = breastWork();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(screen.isFinishing());

        BreastDetectionActivity again = Robolectric.buildActivity(BreastDetectionActivity.class).setup().get();
        assertTrue(again.getReminderEnabled());
        ((SwitchButton) again.findViewById(R.id.tb_breast_detection)).setChecked(false);
        again.findViewById(R.id.ttv_save).performClick();
        assertFalse(RealmExtensionsKt.queryFirst(new BreastDetectionRecordEntity()).isOpen());
        for (WorkInfo info : breastWork()) assertEquals(WorkInfo.State.CANCELLED, info.getState());
    }

    @Test
    public void daysBeforeChosenOnTheirScreenComeBackToTheReminder() {
        BreastDetectionActivity screen = Robolectric.buildActivity(BreastDetectionActivity.class).setup().get();
        screen.findViewById(R.id.rl_pre_month_time).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        ReminderDaySelectActivity days = Robolectric.buildActivity(ReminderDaySelectActivity.class, asked).setup().get();
        for (android.app.Activity shown : new android.app.Activity[]{screen, days}) { // both save buttons say so on screen
            TextView save = shown.findViewById(R.id.ttv_save);
            assertEquals(shown.getString(R.string.save), save.getText().toString());
            assertTrue(save.getGlobalVisibleRect(new android.graphics.Rect()));
        }

        days.findViewById(R.id.rb_reminder_day2).performClick();
        days.findViewById(R.id.ttv_save).performClick();
        assertTrue(days.isFinishing());
        shadowOf(screen).receiveResult(asked, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());

        assertEquals(2, screen.getRecord().getMonthlyReminder());
        assertEquals(screen.getString(R.string.zennoVia_reminderTwoDay),
                ((TextView) screen.findViewById(R.id.tv_pre_month_value_breast_detection)).getText().toString());
    }
}
