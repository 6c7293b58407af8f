package app.device.sync;

import static org.junit.Assert.assertEquals;

import app.data.realmdate.DateAddressQuery;
import com.dradanor.orunningplus.bean.FreshPressureBean;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.bean.SleepBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

/** The query rules the health screens rest on, run against the store the app uses. */
@RunWith(RobolectricTestRunner.class)
public class QueryRulesTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private RealmConfiguration config;

    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime();
    }

    private static StepBean step(String mac, int steps, boolean history, int hour) {
        return new StepBean(mac, steps, 0f, 0f, history, at(2026, 3, 14, hour, 0), 7, 2026, 3, 14, hour);
    }

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("rules.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    @Test
    public void stepsOfOneWatchComeNewestFirst() {
        for (int hour : new int[]{9, 11, 10}) RealmExtensionsKt.save(step(MAC, 100 * hour, true, hour));
        RealmExtensionsKt.save(step("AA:BB:CC:DD:EE:02", 5000, true, 12));

        List<Integer> hours = new ArrayList<>();
        for (StepBean b : RealmExtensionsKt.querySorted(new StepBean(), "date", Sort.DESCENDING, new MacAddressQuery(MAC))) {
            hours.add(b.getHour());
        }
        assertEquals(Arrays.asList(11, 10, 9), hours);

        // One day's rows of this watch or of the phone itself (no address), others' left out.
        RealmExtensionsKt.save(step("", 700, true, 8));
        RealmExtensionsKt.save(new StepBean("", 900, 0f, 0f, true, at(2026, 3, 15, 8, 0), 1, 2026, 3, 15, 8));
        assertEquals(4, RealmExtensionsKt.query(new StepBean(), new DateAddressQuery(at(2026, 3, 14, 12, 0), MAC)).size());
    }

    @Test
    public void rangesFollowWeekAcrossMonthEndMonthAndNight() {
        for (Date d : new Date[]{at(2026, 3, 28, 12, 0), at(2026, 3, 30, 8, 0), at(2026, 3, 31, 23, 59),
                at(2026, 4, 2, 8, 0), at(2026, 4, 5, 8, 0)}) {
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            RealmExtensionsKt.save(new HeartRateBean(MAC, 70, true, d, 2026, c.get(Calendar.MONTH) + 1, 0,
                    c.get(Calendar.DAY_OF_MONTH), 0, 0, 0));
        }
        // The week from Sunday 29 March to Saturday 4 April spans the month end.
        Calendar weekEnd = Calendar.getInstance();
        weekEnd.setTime(at(2026, 4, 4, 23, 59));
        assertEquals(Arrays.asList(30, 31, 2),
                days(RealmExtensionsKt.query(new HeartRateBean(), new WeekRecordQuery(MAC, 2026, at(2026, 3, 29, 0, 0), weekEnd))));
        // A month holds its last day up to 23:59 and nothing of the next.
        assertEquals(Arrays.asList(28, 30, 31),
                days(RealmExtensionsKt.query(new HeartRateBean(), new QueryHistoryByMonthQuery(MAC, 2026, 3))));

        // A night runs from 20:00 the evening before across midnight to 20:59 (EVMERO watches).
        Date[] segments = {at(2026, 3, 13, 19, 0), at(2026, 3, 13, 21, 0), at(2026, 3, 14, 3, 0), at(2026, 3, 14, 21, 0)};
        for (Date d : segments) {
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            RealmExtensionsKt.save(new SleepBean(MAC, d, true, 2026, 3, 0, c.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0, 0, 0, 0));
        }
        List<Date> night = new ArrayList<>();
        for (SleepBean b : RealmExtensionsKt.querySorted(new SleepBean(), "date", Sort.ASCENDING,
                new SleepDayQuery(MAC, 2026, 3, "DEVICE_EVMERO", 14, new ArrayList<>(), at(2026, 3, 14, 0, 0)))) {
            night.add(b.getDate());
        }
        assertEquals(Arrays.asList(segments[1], segments[2]), night);
    }

    @Test
    public void savingTheSameKeyUpdatesAndHourDeletesKeepLiveRows() {
        RealmExtensionsKt.save(new FreshPressureBean(1, MAC, 40, at(2026, 3, 14, 9, 0), 2026, 3, 14, 9, 0, 7));
        RealmExtensionsKt.save(new FreshPressureBean(1, MAC, 55, at(2026, 3, 14, 9, 0), 2026, 3, 14, 9, 0, 7));
        RealmExtensionsKt.save(new FreshPressureBean(2, MAC, 60, at(2026, 3, 14, 10, 0), 2026, 3, 14, 10, 0, 7));
        List<Integer> values = new ArrayList<>();
        for (FreshPressureBean b : RealmExtensionsKt.querySorted(new FreshPressureBean(), "id", Sort.ASCENDING)) {
            values.add(b.getPressureValue());
        }
        assertEquals(Arrays.asList(55, 60), values);

        RealmExtensionsKt.save(step(MAC, 300, true, 9));
        RealmExtensionsKt.save(step(MAC, 300, false, 9));
        RealmExtensionsKt.delete(new StepBean(), new DeleteHistoryByHourQuery(MAC, 2026, 3, 14, 9));
        List<StepBean> left = RealmExtensionsKt.queryAll(new StepBean());
        assertEquals(1, left.size());
        assertEquals(false, left.get(0).isHistory());
    }

    private static List<Integer> days(List<HeartRateBean> rows) {
        List<Integer> days = new ArrayList<>();
        for (HeartRateBean b : rows) days.add(b.getDay());
        return days;
    }
}
