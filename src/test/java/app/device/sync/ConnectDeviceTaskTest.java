package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import app.bluetooth.manager.FundoBluetoothManager;
import h.y.a.ble.BleConnection;
import h.y.a.ble.CommandQueue;
import standin.StandInGatt;
import standin.StandInWatch;

/** Connecting to an OPLAYER watch by its address, losing it, and connecting again. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTaskTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsDisconnectsAndReconnectsAfterADrop() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        StandInGatt.device();
        FundoBluetoothManager link = FundoBluetoothManager.getInstance();
        link.bleConnection = new BleConnection(app);
        link.commandQueue = new CommandQueue(link.bleConnection);
        BleConnection connection = link.bleConnection;

        new ConnectDeviceTask(watch.getAddress(), false).run();
        idle();
        assertEquals(BleConnection.STATE_CONNECTED, connection.connectionState);
        assertTrue(watch.isConnected());

        // The watch goes out of range.
        ShadowBluetoothGatt gatt = Shadow.extract(connection.bluetoothGatt);
        gatt.notifyDisconnection(watch.getAddress());
        idle();
        assertEquals(BleConnection.STATE_DISCONNECTED, connection.connectionState);
        assertNull(connection.bluetoothGatt);

        new ConnectDeviceTask(watch.getAddress(), false).run();
        idle();
        assertEquals(BleConnection.STATE_CONNECTED, connection.connectionState);

        link.disconnect(false);
        idle();
        assertEquals(BleConnection.STATE_DISCONNECTED, connection.connectionState);
        assertFalse(watch.isConnected());
    }
}
