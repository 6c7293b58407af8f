package app.device.sync;

import static org.junit.Assert.assertEquals;

import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.StepBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** An OPLAYER watch's history steps (cumulative per hour) land as hourly records and a day total. */
@RunWith(RobolectricTestRunner.class)
public class HistoryStepsTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("steps.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:03");
        UserDataStore.getInstance().setDeviceInfo(watch);
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    private static HashMap<String, Object> hour(int hour, int step) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("year", 2026);
        m.put("month", 12);
        m.put("day", 1);
        m.put("hour", hour);
        m.put("step", step);
        return m;
    }

    @Test
    public void cumulativeHoursBecomeHourlyRecordsAndADayTotal() {
        new SaveHistoryStepTask(Arrays.asList(hour(8, 100), hour(9, 250), hour(10, 400))).run();

        List<String> hourly = new ArrayList<>();
        int total = -1;
        for (StepBean row : RealmExtensionsKt.queryAll(new StepBean())) {
            assertEquals(1, row.getDay());
            if (row.isHistory()) hourly.add(row.getHour() + ":" + row.getStep());
            else total = row.getStep();
        }
        assertEquals(Arrays.asList("8:100", "9:150", "10:150"), hourly);
        assertEquals(400, total);
    }
}
