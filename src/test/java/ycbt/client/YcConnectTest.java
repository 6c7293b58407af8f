package ycbt.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ble.command.BleCommandQueue;
import app.ble.sdk.util.DeviceSettings;
import app.device.sync.DeviceManager2;
import app.device.sync.RingConnectionCallback;
import standin.StandInGatt;
import standin.StandInWatch;
import standin.WatchGattShadow;
import ycbt.client.gatt.BleManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class YcConnectTest {
    @Test
    public void connectRunsTheHandshakeToReady() {
        BleCommandQueue queue = YcWatch.init();
        List<Integer> states = new ArrayList<>();
        queue.stateListeners.add(states::add);

        BleClient.connectBle(YcWatch.ADDRESS, RingConnectionCallback.instance);
        YcWatch.acceptConnection();

        assertEquals(10, BleClient.getConnectState());
        assertEquals(List.of(5, 6, 7, 8, 9, 10), states);
        assertEquals("CONNECTION_SUCCESS", DeviceManager2.getInstance().getStatus());
        assertEquals(YcWatch.ADDRESS, DeviceSettings.getAddress());
        assertEquals(1, DeviceSettings.getValue("isHasSleep"));
        assertEquals(0, DeviceSettings.getValue("isHasFirmwareUpdate"));
    }

    @Test
    public void chipScheme3WatchMustEchoTheAuthChallenge() {
        BleCommandQueue queue = YcWatch.init();
        BleClient.connectBle(YcWatch.ADDRESS, null);
        YcWatch.acceptConnection(3);
        StandInWatch watch = StandInWatch.get();
        assertEquals(9, queue.connectState);

        byte[] challenge = (byte[]) watch.lastWritten(YcWatch.CHANNEL);
        watch.send(YcWatch.CHANNEL, challenge);

        assertEquals(8, challenge.length);
        assertEquals(10, queue.connectState);
    }

    @Test
    public void wrongAuthAnswerLeavesTheWatchUnready() {
        BleCommandQueue queue = YcWatch.init();
        BleClient.connectBle(YcWatch.ADDRESS, null);
        YcWatch.acceptConnection(3);

        StandInWatch.get().send(YcWatch.CHANNEL, new byte[8]);

        assertEquals(9, queue.connectState);
    }

    /** The watch walks away: the drop is posted and BleService's keep-alive retry connects the bound watch again. */
    @Test
    public void aDroppedLinkComesBackThroughTheKeepAliveRetry() throws InterruptedException {
        YcWatch.init();
        StandInGatt.bindFromScan(BleManager.SERVICE_UUID);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the YC family connects a second later
        YcWatch.acceptConnection();

        ShadowBluetoothGatt link = Shadow.extract(BleManager.getInstance().bluetoothGatt);
        link.notifyDisconnection(YcWatch.ADDRESS);
        assertEquals("CONNECTION_FAILED_RECONNECT", DeviceManager2.getInstance().getStatus());
        // the retry may run on the keep-alive timer's thread; the family connects a second after it
        for (int i = 0; i < 100 && BleManager.getInstance().bluetoothGatt == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        YcWatch.acceptConnection();
        assertEquals("CONNECTION_SUCCESS", DeviceManager2.getInstance().getStatus());
    }
}
