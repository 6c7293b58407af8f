package com.dradanor.orunningplus.function.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.BOBean;
import com.dradanor.orunningplus.bean.BPBean;
import com.dradanor.orunningplus.bean.BloodGlucoseBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.TempBean;
import com.dradanor.orunningplus.function.details.bloodGlucose.BloodGlucoseDetailsActivity;
import com.dradanor.orunningplus.function.details.bpDeatails.BPDetailsActivity;
import com.dradanor.orunningplus.function.details.tempDeatails.TempDetailsActivity;
import com.dradanor.osportplus.function.bloodoxygen.BloodOxygenActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Date;

import app.device.sync.UserDataStore;
import app.util.PreferenceStore;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The day pages: temperatures (C and F), blood pressures, glucose and SpO2 from the database. */
@RunWith(RobolectricTestRunner.class)
public class DetailListPagesTest {
    private static final String WATCH = "D0:00:00:00:00:01";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("lists.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(WATCH);
        UserDataStore.getInstance().setDeviceInfo(device);
    }

    @After
    public void tearDown() {
        PreferenceStore.INSTANCE.putValue("CURR_UNIT_TEMP", 0);
        Realm.deleteRealm(config);
    }

    private static Date at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    private static <T> T screen(Class<? extends android.app.Activity> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("TodayDate", at(0, 12, 0).getTime());
        @SuppressWarnings("unchecked") T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
        // The pages read the database on Dispatchers.IO and come back to the main thread: give the
        // read time to finish (a busy machine) and run what it posts.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(android.app.Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void bloodPressureDayShowsItsHighestAndLowestReadings() {
        int[][] readings = {{120, 80, 8}, {140, 90, 13}, {110, 70, 20}};
        for (int[] r : readings) {
            BPBean bp = new BPBean();
            bp.setMacAddress(WATCH);
            bp.setSbp(r[0]);
            bp.setDbp(r[1]);
            bp.setDate(at(0, r[2], 5));
            RealmExtensionsKt.save(bp);
        }
        BPBean yesterday = new BPBean();
        yesterday.setMacAddress(WATCH);
        yesterday.setSbp(180);
        yesterday.setDbp(100);
        yesterday.setDate(at(1, 9, 0));
        RealmExtensionsKt.save(yesterday);

        BPDetailsActivity page = screen(BPDetailsActivity.class);

        assertEquals("140/90", text(page, R.id.tv_bp_highest));
        assertEquals("13:05", text(page, R.id.tv_bp_highest_time));
        assertEquals("110/70", text(page, R.id.tv_bp_lowest));
        assertEquals(3, rows(page, R.id.rv_BP));
    }

    @Test
    public void temperatureDaySummaryFollowsTheChosenUnit() {
        float[] temps = {36.2f, 37.0f, 36.6f};
        for (int i = 0; i < temps.length; i++) {
            TempBean t = new TempBean();
            t.setMacAddress(WATCH);
            t.setTemp(temps[i]);
            t.setDate(at(0, 9 + i, 0));
            RealmExtensionsKt.save(t);
        }
        TempDetailsActivity celsius = screen(TempDetailsActivity.class);
        assertEquals("37.0℃", text(celsius, R.id.tv_temp_highest));
        assertEquals("36.2℃", text(celsius, R.id.tv_temp_lowest));
        assertEquals("36.6℃", text(celsius, R.id.tv_temp_avg));
        assertEquals(3, rows(celsius, R.id.rv_Temp));

        PreferenceStore.INSTANCE.putValue("CURR_UNIT_TEMP", 1);
        TempDetailsActivity fahrenheit = screen(TempDetailsActivity.class);
        assertEquals("98.6℉", text(fahrenheit, R.id.tv_temp_highest));
        assertEquals("97.2℉", text(fahrenheit, R.id.tv_temp_lowest));
    }

    @Test
    public void glucoseDayShowsLowestHighestAndAverage() {
        float[] values = {5.2f, 7.8f, 6.1f};
        for (int i = 0; i < values.length; i++) {
            Date d = at(0, 8 + 3 * i, 30);
            BloodGlucoseBean g = new BloodGlucoseBean();
            g.setMacAddress(WATCH);
            g.setBloodGlucose(values[i]);
            g.setDate(d);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            g.setYear(c.get(Calendar.YEAR));
            g.setMonth(c.get(Calendar.MONTH) + 1);
            g.setDay(c.get(Calendar.DAY_OF_MONTH));
            RealmExtensionsKt.save(g);
        }
        BloodGlucoseDetailsActivity page = screen(BloodGlucoseDetailsActivity.class);

        assertEquals("5.2", text(page, R.id.tv_blood_glucose_lowest));
        assertEquals("7.8", text(page, R.id.tv_blood_glucose_highest));
        assertEquals("11:30", text(page, R.id.tv_blood_glucose_highest_time));
        assertEquals("6.4", text(page, R.id.tv_blood_glucose_avg));
        assertEquals(3, rows(page, R.id.rv_blood_glucose));
    }

    @Test
    public void bloodOxygenDayChartsEachReadingAndItsRange() {
        int[] values = {97, 88, 93};
        for (int i = 0; i < values.length; i++) {
            BOBean bo = new BOBean();
            bo.setMacAddress(WATCH);
            bo.setBloodOxygen(values[i]);
            bo.setDate(at(0, 2 + i, 0));
            RealmExtensionsKt.save(bo);
        }
        BloodOxygenActivity page = screen(BloodOxygenActivity.class);

        assertEquals("97%", text(page, R.id.ttv_bo_max));
        assertEquals("88%", text(page, R.id.ttv_bo_min));
        BarChart chart = page.findViewById(R.id.chart_data_details);
        assertEquals(3, chart.getData().getEntryCount());
        assertEquals(-12f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
    }
}
