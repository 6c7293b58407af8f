package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.data.realmdate.MacDateQuery;
import com.dradanor.orunningplus.bean.BOBean;
import com.dradanor.orunningplus.bean.BPBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.bean.SleepBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.dradanor.orunningplus.bean.TempBean;
import com.dradanor.orunningplus.bean.WeightBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

/** A day's readings saved as the watch reports them, read back as the Today tab reads them. */
@RunWith(RobolectricTestRunner.class)
public class HealthDataJobsTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private RealmConfiguration config;

    private static Date at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, day, hour, minute);
        return c.getTime();
    }

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("jobs.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress(MAC);
        watch.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(watch);
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    @Test
    public void aDaysReadingsAreReadBackByWatchAndDate() {
        Date day = at(14, 0, 0);
        HealthDataStore.Recorder.saveDailySteps(at(14, 9, 0), 500, 0.4f, 20f);
        HealthDataStore.Recorder.saveDailySteps(at(14, 10, 0), 800, 0.6f, 30f);
        HealthDataStore.Recorder.saveDailySteps(at(13, 10, 0), 999, 0.7f, 35f);
        HealthDataStore.Recorder.saveSleepSubSegment(at(14, 1, 0), 1, 120);
        HealthDataStore.Recorder.saveSleepAndSync(at(14, 7, 0), 240, 180, 30);
        HealthDataStore.Recorder.saveHeartRateIfNeeded(72, at(14, 9, 30));
        HealthDataStore.Recorder.saveHeartRateIfNeeded(88, at(14, 11, 0));
        HealthDataStore.Recorder.saveHistoryBloodPressure(120, 80, at(14, 9, 40));
        HealthDataStore.Recorder.saveHistoryBloodOxygen(97, at(14, 9, 50));
        HealthDataStore.Recorder.saveBodyTemp(36.6f, at(14, 10, 5));
        RealmExtensionsKt.save(new WeightBean(1, MAC, 70.5f, at(14, 8, 0), 2026, 3, 14, 8, 0, 7));

        List<StepBean> steps = HealthDataStore.Recorder.loadSteps(day, true);
        assertEquals(2, steps.size());
        assertEquals(800, steps.get(0).getStep());
        assertEquals(1, HealthDataStore.Recorder.loadSleeps(day).size());
        SleepBean night = HealthDataStore.Recorder.loadLatestSleep(day);
        assertNotNull(night);
        assertEquals(180, night.getDeep());
        List<HeartRateBean> hr = HealthDataStore.Recorder.loadHeartRate(day);
        assertEquals(88, hr.get(0).getHeartrate());
        assertEquals(120, RealmExtensionsKt.querySorted(new BPBean(), "date", Sort.DESCENDING, new MacDateQuery(day)).get(0).getSbp());
        assertEquals(97, RealmExtensionsKt.querySorted(new BOBean(), "date", Sort.DESCENDING, new MacDateQuery(day)).get(0).getBloodOxygen());
        assertEquals(36.6f, RealmExtensionsKt.querySorted(new TempBean(), "date", Sort.DESCENDING, new MacDateQuery(day)).get(0).getTemp(), 0.001f);
        assertEquals(70.5f, RealmExtensionsKt.querySorted(new WeightBean(), "date", Sort.DESCENDING, new MacDateQuery(day)).get(0).getWeightValue(), 0.001f);
    }
}
