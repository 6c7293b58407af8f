package com.dradanor.orunningplus.function.main.todayCircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;

import app.device.sync.DeviceManager2;
import app.device.sync.HealthDataStore;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import app.settings.RecordingWatch;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The circle home page: the step circle shows the day's steps and each circle opens its own details. */
@RunWith(RobolectricTestRunner.class)
public class TodayCircleFragmentTest {
    private RealmConfiguration config;

    private static Date todayAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTime();
    }

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("circle.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        ThemeColors.INSTANCE.applyThemeColors();
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:04");
        watch.setBind(true);
        watch.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(watch);
        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        PreferenceStore.put("TODAY_TYPE", 1);
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 5), 4321, 3.1f, 150f);
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    private static int openedType(FragmentActivity host, TodayCircleFragment f, int circle) {
        f.requireView().findViewById(circle).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        return opened.getIntExtra("TodayDataType", -1);
    }

    @Test
    public void theStepCircleShowsTheDayAndEachCircleOpensItsOwnDetails() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TodayCircleFragment fragment = new TodayCircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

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
}
