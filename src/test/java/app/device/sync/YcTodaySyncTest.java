package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradanor.orunningplus.bean.BPBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.StandInGatt;
import standin.StandInWatch;
import standin.WatchGattShadow;
import ycbt.client.YcWatch;

/** A YC watch bound from the connect screen's scan, then the day's sync through DeviceManager2.queryToday: its history requests go out one by one and a history lands in the database. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class YcTodaySyncTest {

    @After
    public void noWatch() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    @Test
    public void aWatchBoundFromTheScanAsksEachHistoryOnTodaysSyncAndSavesTheBloodPressure() {
        YcWatch.init();
        StandInGatt.bindFromScan(ycbt.client.gatt.BleManager.SERVICE_UUID);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the YC family connects a second later
        YcWatch.acceptConnection();
        assertTrue(DeviceManager2.getInstance().getCurrentManager() == DeviceManager.getInstance());
        assertTrue(DeviceManager2.getInstance().isConnected());
        StandInWatch watch = StandInWatch.get();
        int before = watch.written(YcWatch.CHANNEL).size();
        long time = System.currentTimeMillis() / 60000 * 60000 - 3600_000L;
        int[] t = YcWatch.watchTime(time);

        DeviceManager2.getInstance().queryToday(new Date());
        // the watch answers each request the app's queue sends: blood pressure has one record, the other histories none
        List<Integer> asked = new ArrayList<>();
        for (int round = 0; round < 30; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Object> written = watch.written(YcWatch.CHANNEL);
            if (written.size() == before) break;
            before = written.size();
            byte[] last = (byte[]) written.get(written.size() - 1);
            int command = (last[0] & 0xFF) << 8 | (last[1] & 0xFF);
            asked.add(command);
            if (command == 0x0508) {
                YcWatch.sendHistory(0x08, 0x17, new byte[]{(byte) t[0], (byte) t[1], (byte) t[2], (byte) t[3], (byte) 126, (byte) 83});
            } else if (command == 0x0200) {
                watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0200, 0x01, 0x00, 1, 7, 0, 85));
            } else if (command != 0x0580) {
                watch.send(YcWatch.CHANNEL, YcWatch.frame(command, 0));
            }
        }

        assertTrue(asked.toString(), asked.containsAll(List.of(0x0502, 0x0504, 0x0506, 0x0508, 0x0509)));
        BPBean bp = RealmExtensionsKt.queryAll(new BPBean()).get(0);
        assertEquals(126, bp.getSbp());
        assertEquals(83, bp.getDbp());
    }
}
