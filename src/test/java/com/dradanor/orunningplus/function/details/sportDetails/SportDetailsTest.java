package com.dradanor.orunningplus.function.details.sportDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.GpsBean;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.bean.SportHrBean;
import com.dradanor.orunningplus.bean.SportStepBean;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.GoogleMap;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Date;

import app.event.MessageEvent;
import app.device.sync.HealthDataStore;
import app.device.sync.UserDataStore;
import com.dradanor.orunningplus.bean.DeviceInfo;
import app.util.PreferenceStore;
import app.util.ThemeColors;

/**
 * Sport details: a stored running workout opened from the sport list (the sticky
 * "SPORT_DATE" event) shows its route with one marker per whole km, its pace and cadence chart,
 * and is shared as a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class SportDetailsTest {

    private static final int ID = 7;

    @Before
    public void setUp() {
        RealmExtensionsKt.deleteAll(new SportBean());
        RealmExtensionsKt.deleteAll(new GpsBean());
        RealmExtensionsKt.deleteAll(new SportStepBean());
        PreferenceStore.put("CURR_UNIT", 0);
        ThemeColors.INSTANCE.applyThemeColors();   // as the welcome screen does at start
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        PreferenceStore.put("CURR_UNIT", 0);
    }

    private static SportDetailsActivity open(SportBean workout) {
        EventBus.getDefault().postSticky(new MessageEvent("SPORT_DATE", null, workout));
        SportDetailsActivity activity = Robolectric.buildActivity(SportDetailsActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SportBean storedRun() {
        SportBean run = new SportBean();
        run.setId(ID);
        run.setModel(2);
        run.setDate(new Date(System.currentTimeMillis() - 3600_000L));
        run.setDistance(2.5f);
        run.setSportTime(900);        // 15 min for 2.5 km: 6'00" per km
        run.setCalories(160f);
        run.setStep(2700);
        RealmExtensionsKt.save(run);
        // 26 fixes 100 m apart going north (0.0009 degrees of latitude)
        for (int i = 0; i <= 25; i++) {
            GpsBean fix = new GpsBean();
            fix.setGpsIndex(ID);
            fix.setLat(22.5 + i * 0.0009);
            fix.setLon(114.0);
            fix.setPace(360);
            fix.setDate(new Date(run.getDate().getTime() + i * 36_000L));
            RealmExtensionsKt.save(fix);
        }
        for (int minute = 0; minute < 15; minute++) {
            SportStepBean steps = new SportStepBean();
            steps.setIndex(ID);
            steps.setConsumeTime(60);
            steps.setStep(180);
            steps.setDistance(167);
            RealmExtensionsKt.save(steps);
        }
        return run;
    }

    @Test
    public void aStoredRunShowsItsRouteKmMarkersPaceAndCadenceAndIsSharedAsAPicture() {
        SportBean run = storedRun();
        SportDetailsActivity activity = open(run);

        GoogleMap map = activity.getGoogleMap();
        assertNotNull(map);
        assertEquals(26, map.getPolylines().get(0).getPoints().size());
        long kmMarkers = map.getMarkers().stream().filter(m -> m.getTitle() != null && m.getTitle().contains("km")).count();
        assertEquals(2, kmMarkers);
        assertEquals("06'00\"", activity.getPaceText());
        LineChart cadence = activity.findViewById(R.id.lc_cadence_chart);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_cadence).getVisibility());
        assertEquals(15, cadence.getData().getDataSetByIndex(0).getEntryCount());

        activity.findViewById(R.id.iv_share).performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.benda.fitpro.provider/"));

        // In miles the run is 9'39" a mile; a ride (model 6) shows its speed instead, 6.21 mph.
        PreferenceStore.put("CURR_UNIT", 1);
        assertEquals("09'39\"", open(run).getPaceText());
        run.setModel(6);
        assertEquals("6.21", text(open(run), R.id.tv_sport_details_pace));
    }

    /** A workout the watch synced (no track) is stored once and shows its picture and pace. */
    @Test
    public void aWatchSyncedWorkoutIsStoredOnceAndShownWithItsPictureAndPace() {
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:01");
        UserDataStore.getInstance().setDeviceInfo(watch);
        for (int i = 0; i < 2; i++) {   // the watch sends the same record twice
            HealthDataStore.Recorder.saveSportRecord("AA:BB:CC:DD:EE:01", 2026, 3, 2, 7, 30, 0, 2, 1500L,
                    3000, 4.0f, 260f, 168, 96, 142, 180, 150, 165, 420, 330, 375, null, null, null, null, 1);
        }
        java.util.List<SportBean> stored = RealmExtensionsKt.queryAll(new SportBean());
        assertEquals(1, stored.size());

        EventBus.getDefault().postSticky(new MessageEvent("SPORT_DATE", null, stored.get(0)));
        SportDetailsActivity activity = Robolectric.buildActivity(SportDetailsActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_imageView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_map).getVisibility());
        assertEquals("06'15\"", ((android.widget.TextView) activity.findViewById(R.id.tv_sport_details_pace)).getText().toString());
    }

    /** A watch workout's step records carry its time and distance, so it shows a pace chart and km splits. */
    @Test
    public void aWatchWorkoutsStepRecordsGiveItsPaceChartAndSplits() {
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:01");
        UserDataStore.getInstance().setDeviceInfo(watch);
        java.util.List<Object> track = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            GpsBean fix = new GpsBean();
            fix.setLat(22.5 + i * 0.009);
            fix.setLon(114.0);
            track.add(fix);
        }
        java.util.List<Object> steps = new java.util.ArrayList<>();
        for (int minute = 0; minute < 10; minute++) {   // 10 records of 120 steps: 60 s and 200 m each
            app.band.core.model.StepItem item = new app.band.core.model.StepItem();
            item.time = 1_700_000_000L;
            item.steps = 120;
            steps.add(item);
        }
        HealthDataStore.Recorder.saveSportWithDetails(new Date(System.currentTimeMillis() - 3600_000L), 2, 600L, 1200, 2.0f, 120f,
                150, 100, 130, null, null, null, null, null, 300, null, null, null, track, 2, steps, null, null, null);

        EventBus.getDefault().postSticky(new MessageEvent("SPORT_DATE", null, RealmExtensionsKt.queryAll(new SportBean()).get(0)));
        SportDetailsActivity activity = Robolectric.buildActivity(SportDetailsActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        LineChart pace = activity.findViewById(R.id.bc_pace_chart);
        assertEquals(10, pace.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(-300f, pace.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);   // 5'00" per km
        // Splits: 1.2 km in 6 min, then the last 0.8 km in 4 min, both at 5'00"
        android.view.ViewGroup splits = activity.findViewById(R.id.ll_pace_line_view);
        assertEquals(2, splits.getChildCount());
        com.dradanor.orunningplus.view.Progress.ProgressBar first = splits.getChildAt(0).findViewById(R.id.pv_pace_1);
        assertEquals(1f, first.getPercent(), 0f);
        assertEquals(app.util.DateUtils2.INSTANCE.formatSeconds(360), text(splits.getChildAt(0), R.id.tv_pace_1));
    }

    /** A CRP watch's workout with no heart-rate records in its time shows its figures. */
    @Test
    public void aCrpWorkoutWithoutHeartRateRecordsShowsItsFigures() {
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:02");
        watch.setDeviceType("DEVICE_CRP");
        UserDataStore.getInstance().setDeviceInfo(watch);
        try {
            SportBean run = storedRun();
            assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(run.getDate()), text(open(run), R.id.tv_sport_time));
        } finally {
            UserDataStore.getInstance().setDeviceInfo(new DeviceInfo());
        }
    }

    /** The stored heart samples fill the heart-rate zones by time, the step records give the stride. */
    @Test
    public void heartZonesAndStrideAreComputedFromTheStoredWorkout() {
        SportBean run = storedRun();
        RealmExtensionsKt.deleteAll(new SportHrBean());
        int[] samples = {150, 150, 150, 150, 185, 185};   // 900 s over 6 samples: 150 s each
        for (int value : samples) {
            SportHrBean hr = new SportHrBean();
            hr.setIndex(ID);
            hr.setValue(value);
            RealmExtensionsKt.save(hr);
        }
        EventBus.getDefault().postSticky(new MessageEvent("SPORT_DATE", null, run));
        SportDetailsActivity activity = Robolectric.buildActivity(SportDetailsActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_heart).getVisibility());
        assertTrue(text(activity, R.id.tv_heart_1).startsWith("05:00"));   // above 178
        assertTrue(text(activity, R.id.tv_heart_3).startsWith("10:00"));   // 139..158
        assertTrue(text(activity, R.id.tv_heart_6).startsWith("00:00"));
        // 167 m per 180 steps: 92 cm
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_stride).getVisibility());
        assertTrue(text(activity, R.id.ttv_avg_stride).endsWith(" 92"));
    }

    private static String text(SportDetailsActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }
}
