package h.y.a.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth.manager.FundoBluetoothManager;
import app.bluetooth.manager.CommandManager;
import app.bluetooth.manager.ConnectListener;
import standin.StandInGatt;
import standin.StandInWatch;

/** The OPLAYER GATT link (BleConnection, CommandQueue, FundoBluetoothManager) against the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectionTest {
    private final StandInWatch watch = StandInWatch.get();
    private final List<String> events = new ArrayList<>();
    private final List<byte[]> received = new ArrayList<>();
    private BleConnection connection;
    private FundoBluetoothManager link;

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        watch.reset();
        connection = new BleConnection(app);
        assertTrue(connection.initialize());
        link = new FundoBluetoothManager();
        link.bleConnection = connection;
        link.commandQueue = new CommandQueue(connection);
        link.pendingCommands.add(new ConnectListener() {
            @Override
            public void onConnectState(int connectState) {
                events.add("state " + connectState);
            }

            @Override
            public void onCommand_d2a(byte[] bs) {
                received.add(bs);
            }

            @Override
            public void onConnectDevice(BluetoothDevice device) {
                events.add("device " + device.getAddress());
            }
        });
        connection.setCallbacks(link.pendingCommands);
        BluetoothDevice device = StandInGatt.device();
        connection.bluetoothDevice = device;
        new ConnectTask(connection, device).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsThenSendsFramesAndHearsTheWatch() {
        assertEquals(BleConnection.STATE_CONNECTED, connection.connectionState);
        assertEquals(List.of("device " + watch.getAddress(), "state " + BleConnection.STATE_CONNECTED), events);

        byte[] first = CommandManager.getInstance().buildHourFormatCommand(true);
        byte[] second = CommandManager.getInstance().buildCommand((byte) 0x04, (byte) 0x40);
        link.sendCommand(first);
        link.sendCommand(second);
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> written = watch.written(StandInGatt.CHANNEL);
        assertEquals(2, written.size());
        assertArrayEquals(first, (byte[]) written.get(0));
        assertArrayEquals(second, (byte[]) written.get(1));

        byte[] battery = {(byte) 0xBA, 0x20, 0, 7, 0, 0, 0, 0, 0x04, 0, 0x41, 0, 2, 88, 1};
        watch.send(StandInGatt.CHANNEL, battery);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertArrayEquals(battery, received.get(0));
    }

    @Test
    public void bluetoothTurnedOffDropsTheConnection() {
        Intent off = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
        RuntimeEnvironment.getApplication().sendBroadcast(off);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BleConnection.STATE_DISCONNECTED, connection.connectionState);
        assertEquals("state " + BleConnection.STATE_DISCONNECTED, events.get(events.size() - 1));
        assertEquals(null, connection.bluetoothGatt);
    }

    @Test
    public void longFramesGoOutInMtuSizedChunks() {
        byte[] data = new byte[450];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        byte[] frame = CommandManager.getInstance().buildCommandWithData((byte) 0x02, (byte) 0x60, data);
        link.sendCommand(frame);
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> chunks = watch.written(StandInGatt.CHANNEL);
        assertTrue(chunks.size() > 1);
        java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
        for (Object chunk : chunks) {
            assertTrue(((byte[]) chunk).length <= BleConnection.mtuSize);
            joined.write((byte[]) chunk, 0, ((byte[]) chunk).length);
        }
        assertArrayEquals(frame, joined.toByteArray());
    }
}
