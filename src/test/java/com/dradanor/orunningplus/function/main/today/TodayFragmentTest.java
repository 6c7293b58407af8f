package com.dradanor.orunningplus.function.main.today;

import static com.dradanor.orunningplus.function.main.TodayTabs.boundWatch;
import static com.dradanor.orunningplus.function.main.TodayTabs.close;
import static com.dradanor.orunningplus.function.main.TodayTabs.open;
import static com.dradanor.orunningplus.function.main.TodayTabs.todayAt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.HealthDataStore;
import com.benda.fitpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.RealmConfiguration;

/** The Today card grid (TODAY_TYPE 2): the day's step, heart rate and sleep cards show the store. */
@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {
    private static final String MAC = "AA:BB:CC:DD:EE:02";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        config = boundWatch("todaylist.realm", MAC, 2);
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 5), 4321, 3.1f, 150f);
        HealthDataStore.Recorder.saveHeartRateIfNeeded(64, todayAt(0, 30));
        HealthDataStore.Recorder.saveHeartRateIfNeeded(77, todayAt(0, 50));
    }

    @After
    public void tearDown() {
        close(config);
    }

    private static String cardText(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) return ((TextView) v).getText().toString();
        }
        return null;
    }

    @Test
    public void theCardsShowTheDaysStepsAndHeartRate() {
        TodayFragment fragment = open(new TodayFragment());

        RecyclerView list = fragment.requireView().findViewById(R.id.crv_main);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("4321", cardText(list, R.id.tv_step_line));
        assertEquals("77", cardText(list, R.id.tv_hr_line));
    }
}
