package com.dradanor.orunningplus.function.sportStatistics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.bean.SportModelItem;
import android.widget.TextView;

import app.device.sync.UserDataStore;
import app.util.PaceFormatter;
import app.util.PreferenceStore;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.function.sportStatistics.week.WeekStatisFragment;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Sport statistics sum the week's workouts of the chosen sport from the database, the watch's and the phone's. */
@RunWith(RobolectricTestRunner.class)
public class SportStatisticsTest {
    private static final String WATCH = "AA:BB:CC:DD:EE:40";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("sportstats.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress(WATCH);
        UserDataStore.getInstance().setDeviceInfo(info);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();   // the chosen sport is posted sticky
        PreferenceStore.INSTANCE.putValue("time_format_week", 2);
        Realm.deleteRealm(config);
    }

    private static void run(int id, int model, int hour, float km, long seconds) {
        run(id, WATCH, model, hour, km, seconds);
    }

    private static void run(int id, String mac, int model, int hour, float km, long seconds) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        SportBean sport = new SportBean();
        sport.setId(id);
        sport.setMacAddress(mac);
        sport.setModel(model);
        sport.setDate(c.getTime());
        sport.setYear(c.get(Calendar.YEAR));
        sport.setMonth(c.get(Calendar.MONTH) + 1);
        sport.setDay(c.get(Calendar.DAY_OF_MONTH));
        sport.setDistance(km);
        sport.setSportTime(seconds);
        sport.setCalories(100f);
        RealmExtensionsKt.save(sport);
    }

    @Test
    public void theWeekPageSumsTodaysRunsOfTheChosenSport() {
        run(1, 2, 8, 1.5f, 600);
        run(2, 2, 18, 2.5f, 1200);
        run(3, 6, 12, 20f, 3600);   // cycling: another sport, not counted
        run(4, "", 2, 10, 1f, 300);   // a run the phone recorded (GpsSportActivity leaves macAddress "")
        run(5, "AA:BB:CC:DD:EE:99", 2, 11, 7f, 300);   // another watch's run, not counted

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View week = ((WeekStatisFragment) screen.getFragments().get(0)).requireView();

        assertEquals(2, screen.getCurrentModel());
        assertEquals("5.00", ((TextView) week.findViewById(R.id.tv_sport_details_distance)).getText().toString());
        assertEquals("3 " + screen.getString(R.string.sport_unit_times),
                ((TextView) week.findViewById(R.id.tv_sport_details_times)).getText().toString());
    }

    @Test
    public void choosingACalorieSportShowsItsCaloriesInsteadOfDistance() {
        run(1, 2, 8, 1.5f, 600);
        run(2, 6, 12, 20f, 3600);   // cycling is counted by calories

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        screen.findViewById(R.id.tv_sport_mode).performClick();
        RecyclerView sports = screen.getPopupWindow().getContentView().findViewById(R.id.rv_sport_model);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) sports.getAdapter();
        int cycling = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((SportModelItem) adapter.getData().get(i)).getModelType() == 6) cycling = i;
        }
        new app.sport.select.SportStatisticsItemClickListener(screen).onItemClick(adapter, sports, cycling);
        ShadowLooper.idleMainLooper();
        View week = ((WeekStatisFragment) screen.getFragments().get(0)).requireView();

        assertEquals(6, screen.getCurrentModel());
        assertEquals("100.0", ((TextView) week.findViewById(R.id.tv_sport_details_distance)).getText().toString());
        assertEquals(screen.getString(R.string.caloriesunit),
                ((TextView) week.findViewById(R.id.tv_sport_details_unit)).getText().toString());
        assertEquals(View.GONE, week.findViewById(R.id.ll_sport_details_pace).getVisibility());
    }

    /** The month page sums this month's runs, the year page this year's (December included); last year's run is in neither. */
    @Test
    public void monthAndYearPagesSumTheirOwnRange() {
        run(1, 2, 8, 1.5f, 600);
        run(2, 2, 18, 2.5f, 1200);
        Calendar now = Calendar.getInstance();
        // another month of this year (December is the year's last bar), and a run a year ago
        Calendar other = Calendar.getInstance();
        other.set(Calendar.DAY_OF_MONTH, 10);
        other.set(Calendar.MONTH, now.get(Calendar.MONTH) == Calendar.DECEMBER ? Calendar.NOVEMBER : Calendar.DECEMBER);
        save(4, other, 3f);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        save(5, lastYear, 9f);

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View month = ((WeekStatisFragment) screen.getFragments().get(1)).requireView();
        View year = ((WeekStatisFragment) screen.getFragments().get(2)).requireView();

        assertEquals("4.00", ((TextView) month.findViewById(R.id.tv_sport_details_distance)).getText().toString());
        assertEquals("7.00", ((TextView) year.findViewById(R.id.tv_sport_details_distance)).getText().toString());
    }

    /** A week that runs from one year into the next sums its days on both sides of New Year. */
    @Test
    public void aWeekRunningIntoTheNextYearSumsItsDaysInBoth() {
        Calendar lastDecember = new java.util.GregorianCalendar(2024, Calendar.DECEMBER, 30, 12, 0);
        Calendar january = new java.util.GregorianCalendar(2025, Calendar.JANUARY, 2, 12, 0);
        save(1, lastDecember, 2f);
        save(2, january, 1f);

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        WeekStatisFragment week = (WeekStatisFragment) screen.getFragments().get(0);
        week.setSelectedDate(january.getTime());
        week.loadSportData(week.getSelectedDate(), week.getSelectedType());
        week.refreshChart();

        assertEquals("3.00", ((TextView) week.requireView().findViewById(R.id.tv_sport_details_distance)).getText().toString());
    }

    /** Each day bar of the week and month pages shows that day's distance, each year bar that month's; the totals stay the period's. */
    @Test
    public void eachBarShowsItsOwnDayOrMonthAndTheTotalsStay() {
        Calendar tuesday = new java.util.GregorianCalendar(2025, Calendar.JANUARY, 7, 12, 0);
        save(1, tuesday, 2f);
        save(2, new java.util.GregorianCalendar(2025, Calendar.JANUARY, 9, 12, 0), 3f);   // Thursday
        save(3, new java.util.GregorianCalendar(2025, Calendar.FEBRUARY, 10, 12, 0), 4f);

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        String[] bars = new String[3], totals = new String[3];
        for (int i = 0; i < 3; i++) {   // week, month, year
            WeekStatisFragment page = (WeekStatisFragment) screen.getFragments().get(i);
            page.setSelectedDate(tuesday.getTime());
            page.loadSportData(page.getSelectedDate(), page.getSelectedType());
            page.refreshChart();
            StringBuilder shown = new StringBuilder();
            for (com.github.mikephil.charting.data.BarEntry bar : page.getBarEntries()) if (bar.getY() != 0f) shown.append(bar.getY()).append(' ');
            bars[i] = shown.toString();
            totals[i] = ((TextView) page.requireView().findViewById(R.id.tv_sport_details_distance)).getText().toString();
        }
        assertEquals("2.0 3.0 |2.0 3.0 |5.0 4.0 ", String.join("|", bars));
        assertEquals("5.00|5.00|9.00", String.join("|", totals));
    }

    /** The pace shown is the average of the week's runs, over all its days. */
    @Test
    public void theWeeksPaceIsTheAverageOfItsRuns() {
        Calendar tuesday = new java.util.GregorianCalendar(2025, Calendar.JANUARY, 7, 12, 0);
        save(1, tuesday, 2f, 300);   // 5'00" per km
        save(2, new java.util.GregorianCalendar(2025, Calendar.JANUARY, 9, 12, 0), 3f, 360);   // Thursday, 6'00"

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        WeekStatisFragment week = (WeekStatisFragment) screen.getFragments().get(0);
        week.setSelectedDate(tuesday.getTime());
        week.loadSportData(week.getSelectedDate(), week.getSelectedType());
        week.refreshChart();

        assertEquals("05'30\" /" + PaceFormatter.distanceUnit() + " ", ((TextView) week.requireView().findViewById(R.id.tv_sport_details_pace)).getText().toString());
    }

    /** Turning the phone rebuilds the week, month and year pages, each still summing its own range. */
    @Test
    public void pagesKeepTheirRangeWhenThePhoneTurns() {
        run(1, 2, 8, 1.5f, 600);

        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        StringBuilder shown = new StringBuilder();
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            WeekStatisFragment page = (WeekStatisFragment) f;
            shown.append(page.getModelType()).append('=')
                    .append(((TextView) page.requireView().findViewById(R.id.tv_sport_details_distance)).getText()).append(' ');
        }
        assertEquals("1=1.50 2=1.50 3=1.50 ", shown.toString());
    }

    /** The week page's week starts on the day the settings name: 0 Sunday, 1 Monday, else Saturday. */
    @Test
    public void theWeekStartsOnTheDayTheSettingsName() {
        save(1, new java.util.GregorianCalendar(2025, Calendar.JANUARY, 4, 12, 0), 1f);   // Saturday
        save(2, new java.util.GregorianCalendar(2025, Calendar.JANUARY, 5, 12, 0), 2f);   // Sunday
        save(3, new java.util.GregorianCalendar(2025, Calendar.JANUARY, 6, 12, 0), 4f);   // Monday
        SportStatisticsActivity screen = Robolectric.buildActivity(SportStatisticsActivity.class).setup().get();
        WeekStatisFragment week = (WeekStatisFragment) screen.getFragments().get(0);
        week.setSelectedDate(new java.util.GregorianCalendar(2025, Calendar.JANUARY, 10, 12, 0).getTime());   // Friday

        String[] totals = new String[3];
        for (int format = 0; format < 3; format++) {
            PreferenceStore.INSTANCE.putValue("time_format_week", format);
            week.loadSportData(week.getSelectedDate(), week.getSelectedType());
            week.refreshChart();
            totals[format] = ((TextView) week.requireView().findViewById(R.id.tv_sport_details_distance)).getText().toString();
        }
        assertEquals("6.00|4.00|7.00", String.join("|", totals));
    }

    private static void save(int id, Calendar c, float km) {
        save(id, c, km, null);
    }

    private static void save(int id, Calendar c, float km, Integer pace) {
        SportBean sport = new SportBean();
        sport.setId(id);
        sport.setMacAddress(WATCH);
        sport.setModel(2);
        sport.setDate(c.getTime());
        sport.setYear(c.get(Calendar.YEAR));
        sport.setMonth(c.get(Calendar.MONTH) + 1);
        sport.setDay(c.get(Calendar.DAY_OF_MONTH));
        sport.setDistance(km);
        sport.setSportTime(1000);
        sport.setCalories(100f);
        sport.setAvgPace(pace);
        RealmExtensionsKt.save(sport);
    }
}
