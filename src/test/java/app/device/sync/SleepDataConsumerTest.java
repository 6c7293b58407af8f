package app.device.sync;

import static org.junit.Assert.assertEquals;

import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.SleepBean;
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

/** The sleep records an OPLAYER watch sends land in the database as segments and a day. */
@RunWith(RobolectricTestRunner.class)
public class SleepDataConsumerTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("sleep.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:02");
        UserDataStore.getInstance().setDeviceInfo(watch);
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    private static HashMap<String, Object> mode(int mode, int hour, int minute) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("sleepMode", mode);
        m.put("sleepHour", hour);
        m.put("sleepMinute", minute);
        return m;
    }

    @Test
    public void modeRecordsBecomeSegmentsAndADay() {
        // Deep from 01:00, light from 02:30, awake at 03:00: each mode lasts until the next record.
        List<Object> records = Arrays.asList(mode(2, 1, 0), mode(1, 2, 30), mode(0, 3, 0));
        SleepDataConsumer.INSTANCE.accept(new Object[]{2026, 12, 14, records, new ArrayList<>()});

        List<SleepBean> rows = RealmExtensionsKt.queryAll(new SleepBean());
        List<String> segments = new ArrayList<>();
        int days = 0;
        for (SleepBean row : rows) {
            if (row.getSubsection()) {
                segments.add(row.getHour() + ":" + row.getMinute() + " mode " + row.getSleepMode() + " " + row.getSubTime());
            } else {
                days++;
                assertEquals(120, row.getDeep() + row.getLight());
                assertEquals(0, row.getSober());
            }
        }
        assertEquals(Arrays.asList("1:0 mode 2 90", "2:30 mode 1 30", "3:0 mode 0 0"), segments);
        assertEquals(1, days);
    }
}
