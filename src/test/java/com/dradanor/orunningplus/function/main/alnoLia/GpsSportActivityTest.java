package com.dradanor.orunningplus.function.main.alnoLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import app.util.AppUtils;
import app.util.DateUtils2;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.GpsBean;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.bean.UserInfo;
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity;
import com.dradanor.orunningplus.function.themeColor.ThemeReadabilityTest;
import com.dradanor.orunningplus.view.CommonDialog;
import com.dradanor.orunningplus.view.gpsClickView.LongClickProgressView;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The GPS workout (GpsSportActivity), started as the start-sport tab starts it (sport model 2,
 * run): countdown, then figures from the phone's location fixes and accelerometer, pause and
 * resume, and the end by a long press, which stores the workout with its track.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsSportActivityTest {
    private static final String MAC = "AA:BB:CC:DD:EE:31";
    private RealmConfiguration config;
    private TestScheduler clock;
    private RecordingWatch watch;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        config = new RealmConfiguration.Builder().name("gpssport.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress(MAC);
        UserDataStore.getInstance().setDeviceInfo(info);
        UserInfo user = new UserInfo();
        user.setWeight(70f);
        user.setGender(1);
        UserDataStore.getInstance().saveUserInfo(user);
        ThemeColors.INSTANCE.applyThemeColors();
        PreferenceStore.INSTANCE.putValue("CURR_UNIT", 0);
        PreferenceStore.INSTANCE.putValue("SPORT_CURR_DISPLAY", 1);
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void tearDown() {
        PreferenceStore.INSTANCE.getPrefs().edit().remove("VOICE_DISTANCE").remove("REPEAT_VOICE_DISTANCE").remove("VOICE_TIME")
                .remove("VOICE_CALORIES").remove("IS_SHOW_HEART").remove("device_support_hr").apply();   // the preferences outlive the test
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    private ActivityController<GpsSportActivity> start() {
        Intent intent = new Intent(app, GpsSportActivity.class).putExtra("model", 2);
        ActivityController<GpsSportActivity> controller = Robolectric.buildActivity(GpsSportActivity.class, intent).setup();
        idle();
        return controller;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    private void fix(double lat, double lon, float speed) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setSpeed(speed);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    private void shake(long nanos, float z) {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{0f, 0f, z})
                .setTimestamp(nanos)
                .build();
        shadow.sendSensorEventToListeners(event);
        idle();
    }

    private void longPressEnd(GpsSportActivity activity) {
        LongClickProgressView end = activity.findViewById(R.id.lpv_long_click_end);
        end.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LongClickProgressView.HOLD_MILLIS + 100));
        idle();
    }

    private String text(GpsSportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The map view's bottom bar and the lock view show their figures apart from what they stand on, in the gray, black and white themes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theMapBarAndTheLockViewReadInEachTheme() {
        StringBuilder unreadable = new StringBuilder();
        for (int theme : new int[]{0, 1, 2}) {   // white, black, gray (the shipped one, left for the next test)
            PreferenceStore.INSTANCE.putValue("THEME", theme);
            GpsSportActivity activity = start().get();
            activity.findViewById(R.id.iv_map).performClick();
            ThemeReadabilityTest.check(activity, "map/" + theme, unreadable);
            activity.findViewById(R.id.iv_exit).performClick();
            activity.findViewById(R.id.iv_lock).performClick();
            ThemeReadabilityTest.check(activity, "lock/" + theme, unreadable);
        }
        assertEquals("", unreadable.toString());
    }

    @Test
    public void aWorkoutCountsDownTracksPausesAndIsSavedWithItsTrack() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GpsSportActivity activity = start().get();
        // The watch hears the workout start; the countdown runs 3, 2, 1, go before anything counts.
        assertEquals(0, watch.last("sendSportStatus"));
        tick(3);
        assertEquals(activity.getString(R.string.gpssport_go), text(activity, R.id.ttv_count_down));
        assertEquals(0L, activity.sportDuration);

        // Three fixes about 111 m apart along a meridian, running at 3 m/s.
        fix(48.0, 2.0, 3f);
        fix(48.001, 2.0, 3f);
        fix(48.002, 2.0, 3f);
        float[] leg = new float[1];
        Location.distanceBetween(48.0, 2.0, 48.001, 2.0, leg);
        float km = 2 * leg[0] / 1000f;
        assertEquals(km, activity.totalDistance, 0.001f);
        assertEquals(10.8f, activity.realtimeSpeed, 0.01f);
        assertEquals(AppUtils.Companion.calcWeightBasedValue(activity.totalDistance), activity.calories, 0.001f);
        assertEquals(String.format(java.util.Locale.US, "%.2f", km), text(activity, R.id.ttv_center_text));

        tick(200);
        long beforePause = activity.sportDuration;
        assertTrue(beforePause >= 180);
        assertEquals(DateUtils2.INSTANCE.formatDuration((int) beforePause), text(activity, R.id.ttv_sport_time));

        // Pause stops the clock and shows resume and the long-press end; resume starts it again.
        activity.findViewById(R.id.iv_pause).performClick();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_restart).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lpv_long_click_end).getVisibility());
        tick(30);
        assertEquals(beforePause, activity.sportDuration);
        activity.findViewById(R.id.iv_restart).performClick();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_restart).getVisibility());
        tick(5);
        assertTrue(activity.sportDuration > beforePause);

        // Steps from the accelerometer: three peaks half a second apart.
        for (int i = 0; i < 3; i++) {
            shake(1_000_000_000L + i * 500_000_000L, 9.8f);
            shake(1_200_000_000L + i * 500_000_000L, 14f);
        }
        assertEquals(3, activity.totalStep);

        // Stop: a long press on the end button stores the workout and its three track points.
        activity.findViewById(R.id.iv_pause).performClick();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        idle();
        longPressEnd(activity);
        List<SportBean> saved = RealmExtensionsKt.queryAll(new SportBean());
        assertEquals(1, saved.size());
        SportBean workout = saved.get(0);
        assertEquals(2, workout.getModel());
        assertEquals(km, workout.getDistance(), 0.001f);
        assertEquals(3, workout.getStep());
        assertEquals(activity.sportDuration, workout.getSportTime());
        assertEquals(1, workout.getDeviceType());
        // Fastest and slowest pace of the track (s/km) from the fixes' speed: 3 m/s is 333 s/km.
        assertEquals(333, (int) workout.getMaxPace());
        assertEquals(333, (int) workout.getMinPace());
        List<GpsBean> track = RealmExtensionsKt.queryAll(new GpsBean());
        assertEquals(3, track.size());
        for (GpsBean point : track) assertEquals(workout.getId(), point.getGpsIndex());
        assertEquals(48.002, track.get(2).getLat(), 1e-9);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The stored workout keeps its average pace, its time over its distance in s/km. */
    @Test
    public void aSavedWorkoutKeepsItsAveragePace() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GpsSportActivity activity = start().get();
        tick(3);
        fix(48.0, 2.0, 3f);
        fix(48.001, 2.0, 3f);
        tick(200);
        activity.findViewById(R.id.iv_pause).performClick();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        idle();
        longPressEnd(activity);
        SportBean workout = RealmExtensionsKt.queryAll(new SportBean()).get(0);
        // about 111 m in 200 s: some 1800 s/km
        assertEquals(workout.getSportTime() / workout.getDistance(), workout.getAvgPace(), 1);
    }

    /** The saved voice goals are told during the run, and a hidden heart rate still goes into the record. */
    @Test
    public void theSavedVoiceGoalsAreToldAndAHiddenHeartRateIsStillSaved() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceStore.INSTANCE.putValue("VOICE_DISTANCE", 0.2f);         // the distance goal, km
        PreferenceStore.INSTANCE.putValue("REPEAT_VOICE_DISTANCE", 1);     // the distance every 0.5 km
        PreferenceStore.INSTANCE.putValue("VOICE_TIME", 60);               // a summary every minute
        PreferenceStore.INSTANCE.putValue("VOICE_CALORIES", 5000);
        PreferenceStore.INSTANCE.putValue("IS_SHOW_HEART", false);
        PreferenceStore.INSTANCE.putValue("device_support_hr", true);
        com.dradanor.orunningplus.bean.HeartRateBean known = new com.dradanor.orunningplus.bean.HeartRateBean();
        known.setMacAddress(MAC);
        RealmExtensionsKt.save(known);
        GpsSportActivity activity = start().get();
        tick(3);
        fix(48.0, 2.0, 3f);
        fix(48.001, 2.0, 3f);
        fix(48.002, 2.0, 3f);                                              // 0.22 km: the goal is met
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.MessageEvent("UPDATE_TYPE_HR", 120));
        tick(1 + 120);                                                      // two minutes

        List<String> spoken = shadowOf(android.speech.tts.TextToSpeech.class.cast(
                org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance())).getSpokenTextList();
        String reach = activity.getString(R.string.gps_voice_exercise_reach);
        String summary = activity.getString(R.string.sport_goal);
        assertEquals(1, spoken.stream().filter(t -> t.startsWith(reach)).count());
        assertEquals(2, spoken.stream().filter(t -> t.startsWith(summary)).count());

        activity.findViewById(R.id.iv_pause).performClick();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        idle();
        longPressEnd(activity);
        assertEquals(120, RealmExtensionsKt.queryAll(new SportBean()).get(0).getAvgHeart());
    }

    @Test
    public void stepsBeforeAPauseCountOnceAfterResume() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GpsSportActivity activity = start().get();
        tick(3);
        for (int i = 0; i < 3; i++) {
            shake(1_000_000_000L + i * 500_000_000L, 9.8f);
            shake(1_200_000_000L + i * 500_000_000L, 14f);
        }
        activity.findViewById(R.id.iv_pause).performClick();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        idle();
        activity.findViewById(R.id.iv_restart).performClick();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_restart).getVisibility());
        assertEquals(3, activity.totalStep);
        shake(3_000_000_000L, 9.8f);
        shake(3_200_000_000L, 14f);
        assertEquals(4, activity.totalStep);
    }

    @Test
    public void aTooShortWorkoutAsksAndIsNotSaved() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GpsSportActivity activity = start().get();
        tick(3);
        tick(20);
        activity.findViewById(R.id.iv_pause).performClick();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        idle();
        longPressEnd(activity);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.positive).performClick();
        idle();
        assertTrue(RealmExtensionsKt.queryAll(new SportBean()).isEmpty());
        assertEquals(1, watch.last("sendSportStatus"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShownFigureIsPickedFromTheDisplayItems() {
        GpsSportActivity activity = start().get();
        activity.findViewById(R.id.iv_settings).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_edit_display).getVisibility());
        activity.findViewById(R.id.iv_time).performClick();
        assertEquals(2, PreferenceStore.INSTANCE.getInt("SPORT_CURR_DISPLAY", 1));
        assertEquals(activity.getString(R.string.sport_chart_time), text(activity, R.id.ttv_center_belw_text));
        assertEquals("00:00", text(activity, R.id.ttv_center_text));
    }

    /** With the phone's location switched off the workout's clock still runs, and the track starts once it is on. */
    @Test
    public void withLocationSwitchedOffTheClockRunsAndFixesCountOnceItIsOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GpsSportActivity activity = start().get();
        tick(3);
        tick(10);
        assertTrue(activity.sportDuration >= 9);

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix(48.0, 2.0, 3f);
        fix(48.001, 2.0, 3f);
        assertTrue(activity.totalDistance > 0.1f);
    }

    @Test
    public void withoutLocationPermissionNothingIsTracked() {
        GpsSportActivity activity = start().get();
        tick(3);
        fix(48.0, 2.0, 3f);
        fix(48.001, 2.0, 3f);
        tick(10);
        assertEquals(0L, activity.sportDuration);
        assertEquals(0f, activity.totalDistance, 0f);
        assertEquals("00.00", text(activity, R.id.ttv_center_text));
    }
}
