package app.ble.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The PXI OTA transfer: the watch's replies to its commands, and the start of an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class PxiOtaTransferTest {

    @Test
    public void shortReplyToTheMtuCommandFailsAndKeepsTheDefaultMtu() {
        PxiOtaTransfer transfer = new PxiOtaTransfer();
        assertFalse(transfer.checkResponse(new byte[]{0, 4, 36, 0}, (byte) 36));
        assertEquals(23, transfer.mtu);
    }

    @Test
    public void upgradeStartsOnAWatchWithoutTheRetransmitCharacteristic() throws Exception {
        BleStateHandler state = new BleStateHandler();
        Handler main = new Handler(Looper.getMainLooper());
        state.handler = main;
        PxiOtaTransfer transfer = state.pxiOtaTransfer;
        transfer.handler = main;
        transfer.characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        transfer.gatt = ShadowBluetoothGatt.newInstance(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB"));
        shadowOf(transfer.gatt).setGattCallback(state);
        transfer.writeStatus = BluetoothGatt.GATT_SUCCESS;
        transfer.readStatus = BluetoothGatt.GATT_SUCCESS;
        PxiFirmware.instance.firmwareData = new byte[100];
        PxiFirmware.instance.compressed = true;
        IpcConstants.reconnect = true; // the worker ends after the init command
        try {
            state.onMtuChanged(transfer.gatt, 247, BluetoothGatt.GATT_SUCCESS);
            CountDownLatch done = new CountDownLatch(1);
            state.handler1.post(done::countDown);
            assertTrue("the worker finishes", done.await(5, TimeUnit.SECONDS));
            assertEquals(39, transfer.characteristic.getValue()[0]);
        } finally {
            IpcConstants.reconnect = false;
            PxiFirmware.instance.firmwareData = null;
            PxiFirmware.instance.compressed = false;
            state.handlerThread.quit();
        }
    }
}
