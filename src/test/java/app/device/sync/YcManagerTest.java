package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInWatch;
import standin.WatchGattShadow;
import ycbt.client.YcWatch;

/** A YC watch through the app's dispatcher: DeviceManager2 -> YC DeviceManager -> BleClient -> the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class YcManagerTest {

    @Test
    public void connectsAndFindsTheWatch() {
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
    }
}
