package com.dradanor.orunningplus.function.zennoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.MenstruationBean;
import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean;
import com.dradanor.orunningplus.view.calendarMenstruationView.Day;
import com.dradanor.orunningplus.view.calendarMenstruationView.MonthFragment;
import com.vicpin.krealmextensions.RealmExtensionsKt;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The period calendar records a period start, marks its days and predicts the next cycle. */
@RunWith(RobolectricTestRunner.class)
public class PeriodCalendarTest {
    private RealmConfiguration config;
    private final RecordingWatch watch = new RecordingWatch();
    private DeviceManager previous;
    private ActivityController<CalenderPhysiologyActivity> controller;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("period.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:20");
        info.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(info);
        previous = DeviceManager2.Companion.getInstance().getCurrentManager();
        DeviceManager2.Companion.getInstance().setCurrentManager(watch);
        MenstruationBean bean = new MenstruationBean();
        bean.setPeriod(5);
        bean.setPeriodMenstruation(28);
        UserDataStore.getInstance().saveMenstruation(bean);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        DeviceManager2.Companion.getInstance().setCurrentManager(previous);
        Realm.deleteRealm(config);
    }

    private static Date day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return c.getTime();
    }

    private static Day cell(MonthFragment month, Date date) {
        for (Day d : month.getDays()) if (d.getDate().equals(date)) return d;
        throw new AssertionError("no cell " + date);
    }

    private CalenderPhysiologyActivity open() {
        controller = Robolectric.buildActivity(CalenderPhysiologyActivity.class).setup();
        return controller.get();
    }

    @Test
    public void aTappedDayIsRecordedAsAPeriodStartAndSentToTheWatch() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -3);
        Date start = day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        CalenderPhysiologyActivity screen = open();
        if (c.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            screen.findViewById(R.id.iv_month_previous).performClick();
        }
        MonthFragment month = screen.monthFragment;
        GridView grid = screen.findViewById(R.id.gv_menstruation);
        View tapped = grid.getAdapter().getView(month.getDays().indexOf(cell(month, start)), null, grid);
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        screen.findViewById(R.id.sb_period).performClick();

        List<MenstruationHistoryBean> records = RealmExtensionsKt.queryAll(new MenstruationHistoryBean());
        assertEquals(1, records.size());
        assertEquals(start, records.get(0).getDate());
        assertEquals("1", records.get(0).getMenstrualType());
        assertEquals(start, UserDataStore.getInstance().getMenstruationBean().getLastTimeMenstruation());
        assertEquals(start, ((MenstruationBean) watch.last("saveMenstruation")).getLastTimeMenstruation());
        assertEquals(Day.TYPE_PERIOD, cell(month, start).getType());
    }

    private static void tap(CalenderPhysiologyActivity screen, MonthFragment month, Date date) {
        GridView grid = screen.findViewById(R.id.gv_menstruation);
        View cell = grid.getAdapter().getView(month.getDays().indexOf(cell(month, date)), null, grid);
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aStartTwoDaysAfterTheRecordedOneMovesItOnlyWhenConfirmed() {
        MenstruationBean bean = UserDataStore.getInstance().getMenstruationBean();
        bean.setLastTimeMenstruation(day(2026, Calendar.JANUARY, 10));   // becomes the first record
        UserDataStore.getInstance().saveMenstruation(bean);
        CalenderPhysiologyActivity screen = open();
        MonthFragment month = screen.monthFragment;
        month.showMonth(Calendar.JANUARY, 2026);
        View started = screen.findViewById(R.id.sb_period);

        tap(screen, month, day(2026, Calendar.JANUARY, 12));
        started.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertFalse(((SwitchButton) started).isChecked());
        assertEquals(day(2026, Calendar.JANUARY, 10),
                RealmExtensionsKt.queryAll(new MenstruationHistoryBean()).get(0).getDate());

        started.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        List<MenstruationHistoryBean> records = RealmExtensionsKt.queryAll(new MenstruationHistoryBean());
        assertEquals(1, records.size());
        assertEquals(day(2026, Calendar.JANUARY, 12), records.get(0).getDate());
        assertEquals(day(2026, Calendar.JANUARY, 12), ((MenstruationBean) watch.last("saveMenstruation")).getLastTimeMenstruation());
        assertEquals(Day.TYPE_NONE, cell(month, day(2026, Calendar.JANUARY, 11)).getType());
        assertEquals(Day.TYPE_PERIOD, cell(month, day(2026, Calendar.JANUARY, 16)).getType());
    }

    @Test
    public void aPeriodRunsIntoTheNextMonthAndTheNextCycleIsPredicted() {
        RealmExtensionsKt.save(new MenstruationHistoryBean("1", "", "", "", day(2026, Calendar.JANUARY, 28), "1"));
        CalenderPhysiologyActivity screen = open();
        MonthFragment month = screen.monthFragment;
        month.getDays().clear();
        month.fillUpMonth(Calendar.FEBRUARY, 2026);

        assertEquals(Day.TYPE_PERIOD, cell(month, day(2026, Calendar.FEBRUARY, 1)).getType());
        assertEquals(Day.TYPE_NONE, cell(month, day(2026, Calendar.FEBRUARY, 2)).getType());
        assertEquals(Day.TYPE_FERTILE, cell(month, day(2026, Calendar.FEBRUARY, 6)).getType());
        assertEquals(Day.TYPE_OVULATION, cell(month, day(2026, Calendar.FEBRUARY, 11)).getType());
        assertEquals(Day.TYPE_FERTILE, cell(month, day(2026, Calendar.FEBRUARY, 15)).getType());
        assertEquals(Day.TYPE_NONE, cell(month, day(2026, Calendar.FEBRUARY, 16)).getType());
        assertEquals(Day.TYPE_PREDICTED, cell(month, day(2026, Calendar.FEBRUARY, 25)).getType());
        assertTrue(month.getWeightListDate().contains(day(2026, Calendar.FEBRUARY, 28)));
    }
}
