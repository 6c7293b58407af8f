package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.bean.BOBean;
import com.dradanor.orunningplus.bean.BPBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.SleepBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;

import standin.WatchGattShadow;
import ycbt.client.BleClient;
import ycbt.client.YcWatch;

/** The watch's history, synced over GATT and saved by the YC callbacks into the database. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class YcHistorySyncTest {
    private long night;

    @Before
    public void connect() {
        YcWatch.init();
        BleClient.connectBle(YcWatch.ADDRESS, null);
        YcWatch.acceptConnection();
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBleAddress(YcWatch.ADDRESS);
        UserDataStore.getInstance().setDeviceInfo(info);
        Calendar calendar = Calendar.getInstance();
        calendar.set(2025, Calendar.DECEMBER, 14, 23, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        night = calendar.getTimeInMillis();
    }

    /** Little-endian fields: each value with its byte count (1, 2 or 4). */
    private static byte[] record(long... sizeAndValue) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < sizeAndValue.length; i += 2) {
            for (int b = 0; b < sizeAndValue[i]; b++) {
                out.write((int) (sizeAndValue[i + 1] >> (8 * b)));
            }
        }
        return out.toByteArray();
    }

    private static long watchTime(long millis) {
        int[] t = YcWatch.watchTime(millis);
        return (t[0] & 0xFFL) | (t[1] & 0xFFL) << 8 | (t[2] & 0xFFL) << 16 | (t[3] & 0xFFL) << 24;
    }

    @Test
    public void sleepHistoryIsSavedAsSegmentsAndSummary() {
        BleClient.sendCommand(0x0504, SleepHistoryCallback.INSTANCE);
        byte[] sleep = record(4, watchTime(night), 4, watchTime(night + 8 * 3600_000L),
                2, 1, 2, 1, 2, 3600, 2, 7200, 2, 0, 2, 1, 2, 600, 2, 2,
                1, 0xF1, 4, watchTime(night), 2, 3600,
                1, 0xF2, 4, watchTime(night + 3600_000L), 2, 7200);
        YcWatch.sendHistory(0x04, 0x13, sleep);

        List<SleepBean> beans = RealmExtensionsKt.queryAll(new SleepBean());
        assertTrue(beans.stream().anyMatch(b -> b.getSubsection() && b.getSleepMode() == 2 && b.getSubTime() == 60));
        assertTrue(beans.stream().anyMatch(b -> b.getSubsection() && b.getSleepMode() == 1 && b.getSubTime() == 120));
        assertTrue(beans.stream().anyMatch(b -> !b.getSubsection() && b.getDeep() == 60 && b.getLight() == 120 && b.getSober() == 10));
    }

    @Test
    public void sportBloodPressureAndCombinedHistoryAreSaved() {
        BleClient.sendCommand(0x0502, SyncHistorySportCallback.INSTANCE);
        YcWatch.sendHistory(0x02, 0x11, record(4, watchTime(night), 4, watchTime(night + 1800_000L), 2, 3200, 2, 2500, 2, 150));
        BleClient.sendCommand(0x0508, BloodPressureHistoryCallback.INSTANCE);
        YcWatch.sendHistory(0x08, 0x17, record(4, watchTime(night), 1, 128, 1, 84));
        BleClient.sendCommand(0x0509, SyncCombinationHistoryCallback.INSTANCE);
        YcWatch.sendHistory(0x09, 0x18, record(4, watchTime(night), 2, 100, 1, 70, 1, 120, 1, 80, 1, 97,
                1, 16, 1, 40, 1, 30, 1, 36, 1, 5, 1, 0, 1, 0, 1, 0));

        StepBean step = RealmExtensionsKt.queryAll(new StepBean()).get(0);
        assertEquals(3200, step.getStep());
        assertEquals(2.5f, step.getDistance(), 0.001f);
        BPBean bp = RealmExtensionsKt.queryAll(new BPBean()).get(0);
        assertEquals(128, bp.getSbp());
        assertEquals(84, bp.getDbp());
        BOBean bo = RealmExtensionsKt.queryAll(new BOBean()).get(0);
        assertEquals(97, bo.getBloodOxygen());
        assertEquals(night, bo.getDate().getTime());
    }
}
