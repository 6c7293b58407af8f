package com.dradanor.orunningplus.function.main.today;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.DeviceManager2;
import app.device.sync.HealthDataStore;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import app.settings.RecordingWatch;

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

/** The Today card grid (TODAY_TYPE 2): the day's step, heart rate and sleep cards show the store. */
@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {
    private static final String MAC = "AA:BB:CC:DD:EE:02";
    private RealmConfiguration config;

    private static Date todayAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("todaylist.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        ThemeColors.INSTANCE.applyThemeColors();
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress(MAC);
        watch.setBleName("Band");
        watch.setBind(true);
        watch.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(watch);
        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        PreferenceStore.put("device_support_hr", true);
        PreferenceStore.put("TODAY_TYPE", 2);
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 5), 4321, 3.1f, 150f);
        HealthDataStore.Recorder.saveHeartRateIfNeeded(64, todayAt(0, 30));
        HealthDataStore.Recorder.saveHeartRateIfNeeded(77, todayAt(0, 50));
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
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
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TodayFragment fragment = new TodayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.crv_main);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("4321", cardText(list, R.id.tv_step_line));
        assertEquals("77", cardText(list, R.id.tv_hr_line));
    }
}
