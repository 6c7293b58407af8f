package com.dradanor.orunningplus.function.main.icTodaySpecific;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import app.device.sync.DeviceManager2;
import app.device.sync.HealthDataStore;
import app.device.sync.UserDataStore;
import app.fit.core.feature.main.today.RefreshListener;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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

/** The IC Today tab: the day's steps, heart rate and SpO2 from the store; refresh syncs the watch; a card opens its details. */
@RunWith(RobolectricTestRunner.class)
public class IcTodaySpecificFragmentTest {
    private static final String MAC = "AA:BB:CC:DD:EE:04";
    private RealmConfiguration config;
    private RecordingWatch watch;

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
        config = new RealmConfiguration.Builder().name("ic.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        ThemeColors.INSTANCE.applyThemeColors();
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress(MAC);
        info.setBleName("Band");
        info.setBind(true);
        info.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(info);
        watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        PreferenceStore.put("device_support_hr", true);
        PreferenceStore.put("TODAY_TYPE", 4); // the IC tab is the Today page of TODAY_TYPE 4
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 5), 4321, 3.1f, 150f);
        HealthDataStore.Recorder.saveHeartRateIfNeeded(77, todayAt(0, 50));
        HealthDataStore.Recorder.saveHistoryBloodOxygen(97, todayAt(0, 25));
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    private static String text(IcTodaySpecificFragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theDayShowsTheStoreRefreshSyncsTheWatchAndTheHeartCardOpensItsDetails() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IcTodaySpecificFragment fragment = new IcTodaySpecificFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("4321", text(fragment, R.id.tv_ic_step));
        assertEquals("77", text(fragment, R.id.tv_hr_line));
        assertEquals("97", text(fragment, R.id.tv_bo_line));

        int before = watch.count("todayQuery");
        new RefreshListener(fragment).onRefresh((SmartRefreshLayout) fragment.requireView().findViewById(R.id.srl_main));
        assertEquals(before + 1, watch.count("todayQuery"));

        fragment.requireView().findViewById(R.id.cv_heart).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("TodayDataType", -1));
    }
}
