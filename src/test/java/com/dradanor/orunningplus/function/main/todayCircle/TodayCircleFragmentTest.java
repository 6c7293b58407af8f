package com.dradanor.orunningplus.function.main.todayCircle;

import static com.dradanor.orunningplus.function.main.TodayTabs.boundWatch;
import static com.dradanor.orunningplus.function.main.TodayTabs.dayAt;
import static com.dradanor.orunningplus.function.main.TodayTabs.daySteps;
import static com.dradanor.orunningplus.function.main.TodayTabs.opened;
import static com.dradanor.orunningplus.function.main.TodayTabs.workout;
import static com.dradanor.orunningplus.function.main.TodayTabs.close;
import static com.dradanor.orunningplus.function.main.TodayTabs.open;
import static com.dradanor.orunningplus.function.main.TodayTabs.todayAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;

import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.records.StepsRecord;

import app.device.sync.HealthDataStore;
import app.googlefit.HealthConnectManager;
import app.util.AppCustomConfig;
import app.util.PreferenceStore;
import com.dradanor.orunningplus.OSportApplication;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import io.realm.RealmConfiguration;

/** The circle home page: the step circle shows the day's steps and each circle opens its own details, of the day shown; the watch's steps go on to Health Connect. */
@RunWith(RobolectricTestRunner.class)
public class TodayCircleFragmentTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        config = boundWatch("circle.realm", "AA:BB:CC:DD:EE:04", 1);
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 5), 4321, 3.1f, 150f);
    }

    @After
    public void tearDown() {
        close(config);
    }

    private static int openedType(FragmentActivity host, TodayCircleFragment f, int circle) {
        f.requireView().findViewById(circle).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        return opened.getIntExtra("TodayDataType", -1);
    }

    @Test
    public void theStepCircleShowsTheDayAndEachCircleOpensItsOwnDetails() {
        TodayCircleFragment fragment = open(new TodayCircleFragment());
        FragmentActivity host = fragment.requireActivity();

        assertEquals("4321", ((ProgressCircle) fragment.requireView().findViewById(R.id.pc_step)).getCenterStr());
        assertEquals(0, openedType(host, fragment, R.id.pc_step));
        assertEquals(1, openedType(host, fragment, R.id.pc_heart));
        assertEquals(2, openedType(host, fragment, R.id.pc_sleep));
        assertEquals(5, openedType(host, fragment, R.id.pc_temp));
        assertEquals(8, openedType(host, fragment, R.id.pc_bp));
        assertEquals(9, openedType(host, fragment, R.id.pc_bo));
        assertEquals(17, openedType(host, fragment, R.id.pc_weight));
        assertEquals(18, openedType(host, fragment, R.id.pc_blood_glucose));
    }

    /** In the black theme the step ring's figure is drawn in the theme's text colour (white), not dark gray. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStepRingsFigureIsDrawnInTheThemesTextColour() {
        PreferenceStore.put("THEME", 1);
        try {
            ProgressCircle step = open(new TodayCircleFragment()).requireView().findViewById(R.id.pc_step);
            Bitmap drawn = Bitmap.createBitmap(step.getWidth(), step.getHeight(), Bitmap.Config.ARGB_8888);
            step.draw(new Canvas(drawn));
            int text = Color.parseColor(HealthDataStore.Recorder.loadDataColor(1).getGlobalTextColor()), themed = 0, gray = 0;
            for (int y = drawn.getHeight() / 2; y < drawn.getHeight(); y++) {   // below the icon
                for (int x = 0; x < drawn.getWidth(); x++) {
                    if (drawn.getPixel(x, y) == text) themed++;
                    if (drawn.getPixel(x, y) == Color.DKGRAY) gray++;
                }
            }
            assertTrue("theme text pixels " + themed + ", dark gray " + gray, themed > 0 && gray == 0);
        } finally {
            PreferenceStore.put("THEME", 2);
        }
    }

    /** On a 360x780dp phone the calories and temperature rings get their own cells and lie on screen. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theCaloriesAndTemperatureRingsShowOnAPhone() {
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 6), 7386, 5.27f, 298.6f);
        // AppCustomConfig keeps the gps_calorie_status of its first read in this run: the calories ring is on
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("gps_calorie_status", "1"));
        AppCustomConfig.Companion.getInstance().setInitialized(true);
        TodayCircleFragment fragment = open(new TodayCircleFragment());
        int screen = fragment.getResources().getDisplayMetrics().widthPixels;
        for (int id : new int[] {R.id.pc_calories, R.id.pc_temp}) {
            ProgressCircle ring = fragment.requireView().findViewById(id);
            int[] at = new int[2];
            ring.getLocationOnScreen(at);
            assertTrue(ring.getCenterStr() + " at " + at[0] + " width " + ring.getWidth(), ring.getWidth() > 0 && at[0] + ring.getWidth() <= screen);
        }
    }

    /** The circle tab's share icon shares the tab as the other Today tabs do, not the connect screen. */
    @Test
    public void theShareIconSharesTheTab() {
        TodayCircleFragment fragment = open(new TodayCircleFragment());
        fragment.requireView().findViewById(R.id.iv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(fragment.requireActivity()).getNextStartedActivity().getAction());
    }

    @Test
    public void theWatchsStepUpdateIsWrittenToHealthConnect() throws Exception {
        PackageInfo provider = new PackageInfo();
        provider.packageName = HealthConnectClient.DEFAULT_PROVIDER_PACKAGE_NAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(provider);
        HealthConnectManager healthConnect = OSportApplication.Companion.getHealthConnectManager();
        PermissionController.getGranted().addAll(healthConnect.getRequiredPermissions());
        PreferenceStore.put("is_open_health_connect", true);
        int sdk = Build.VERSION.SDK_INT;
        try {
            open(new TodayCircleFragment());
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33); // the code writes steps up to Android 13
            HealthDataStore.Recorder.saveStepsNow(todayAt(0, 6), 5000, 3.5f, 170f);
            shadowOf(Looper.getMainLooper()).idle();

            List<StepsRecord> written = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> healthConnect.readStep(done));
            assertEquals(1, written.size());
            assertEquals(5000L, written.get(0).getCount());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            PermissionController.getGranted().clear();
            PreferenceStore.put("is_open_health_connect", false);
        }
    }

    @Test
    public void aCircleTappedOnAPastDayOpensThatDaysDetails() throws Exception {
        HealthDataStore.Recorder.saveStepsNow(dayAt(1, 10, 0), 1234, 0.9f, 40f);
        workout("AA:BB:CC:DD:EE:04", 32, dayAt(1, 9, 0));
        TodayCircleFragment fragment = open(new TodayCircleFragment());
        fragment.setSelectedDate(dayAt(1, 12, 0));
        shadowOf(Looper.getMainLooper()).idle();

        fragment.requireView().findViewById(R.id.pc_step).performClick();
        assertEquals("1234", daySteps(opened(fragment.requireActivity())));
        fragment.requireView().findViewById(R.id.pc_sport_p).performClick();
        assertEquals(32, ((SportDetailsActivity) opened(fragment.requireActivity())).getSportBean().getId());
    }
}
