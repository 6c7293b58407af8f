package com.dradanor.orunningplus.function.main.todayCircle;

import static com.dradanor.orunningplus.function.main.TodayTabs.boundWatch;
import static com.dradanor.orunningplus.function.main.TodayTabs.close;
import static com.dradanor.orunningplus.function.main.TodayTabs.open;
import static com.dradanor.orunningplus.function.main.TodayTabs.todayAt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import app.device.sync.HealthDataStore;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.RealmConfiguration;

/** The circle home page: the step circle shows the day's steps and each circle opens its own details. */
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
}
