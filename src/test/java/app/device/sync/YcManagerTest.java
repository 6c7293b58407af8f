package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import standin.StandInWatch;
import standin.WatchGattShadow;
import ycbt.client.YcWatch;

/** A YC watch through the app's dispatcher: DeviceManager2 -> YC DeviceManager -> BleClient -> the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class YcManagerTest {

    @Test
    public void connectsFindsTheWatchAndSetsItsClockOnANewTimeZone() {
        YcWatch.init();
        DeviceManager manager = DeviceManager.getInstance();
        manager.registerListener();
        DeviceManager2.getInstance().setCurrentManager(manager);

        manager.connectDelayed(YcWatch.ADDRESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        YcWatch.acceptConnection();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CONNECTION_SUCCESS", DeviceManager2.getInstance().getStatus());
        assertTrue(DeviceManager2.getInstance().isConnected());

        StandInWatch.get().answerNext(YcWatch.CHANNEL, YcWatch.frame(0x0300, 0));
        DeviceManager2.getInstance().getCurrentManager().findDevice();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInWatch.get().written(YcWatch.CHANNEL).stream().anyMatch(o ->
                Arrays.toString(YcWatch.ints((byte[]) o)).startsWith("[3, 0, ")));

        // the time frame (0x0100): year low byte first, month, day, hour, minute, second, weekday
        int before = StandInWatch.get().written(YcWatch.CHANNEL).size();
        StandInWatch.get().answerNext(YcWatch.CHANNEL, YcWatch.frame(0x0100, 0));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String time = "[1, 0, 14, 0, " + (year & 0xFF) + ", " + (year >> 8) + ", " + (Calendar.getInstance().get(Calendar.MONTH) + 1) + ", ";
        List<Object> written = StandInWatch.get().written(YcWatch.CHANNEL);
        assertTrue(written.subList(before, written.size()).stream().anyMatch(o -> Arrays.toString(YcWatch.ints((byte[]) o)).startsWith(time)));
    }
}
