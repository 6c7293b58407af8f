package app.ble.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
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
        PxiFirmware.instance.deviceName = "1.0.20240305"; // twelve characters: the init command has room for ten
        IpcConstants.reconnect = true; // the worker ends after the init command
        try {
            state.onMtuChanged(transfer.gatt, 247, BluetoothGatt.GATT_SUCCESS);
            CountDownLatch done = new CountDownLatch(1);
            state.handler1.post(done::countDown);
            assertTrue("the worker finishes", done.await(5, TimeUnit.SECONDS));
            assertEquals(39, transfer.characteristic.getValue()[0]);
            assertEquals("1.0.202403", new String(transfer.characteristic.getValue(), 6, 10));
        } finally {
            IpcConstants.reconnect = false;
            PxiFirmware.instance.firmwareData = null;
            PxiFirmware.instance.compressed = false;
            state.handlerThread.quit();
        }
    }

    /** The watch's side of a fast upgrade: it takes the object, PRN and upgrade commands and answers them. */
    private static class Watch extends BleStateHandler {
        boolean answersCreate = true;
        int imageBytes;
        byte[] upgradeCommand;
        final CountDownLatch createSent = new CountDownLatch(1);

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            byte[] value = characteristic.getValue();
            if (value.length > 0 && value[0] == 37) {
                createSent.countDown();
                IpcConstants.object_created = answersCreate;
            } else if (value.length > 0 && value[0] == 24) {
                upgradeCommand = value;
                IpcConstants.upgrade_ok = true;
                IpcConstants.upgrade_done = true;
            } else if (value.length > 0 && value[0] == 0) {
                imageBytes += value.length;
                IpcConstants.PRN_received = true; // the image is zeros, so its checksum is 0
            }
        }
    }

    /** An OTA characteristic in its service, as the watch offers it; LegacyOtaTransferTest uses it too. */
    public static BluetoothGattCharacteristic otaCharacteristic() {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY).addCharacteristic(characteristic);
        return characteristic;
    }

    /** A link to the test watch whose events go to callback; LegacyOtaTransferTest uses it too. */
    public static BluetoothGatt gatt(BluetoothGattCallback callback) {
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB"));
        shadowOf(gatt).setGattCallback(callback);
        return gatt;
    }

    /** A resumed fast upgrade of a zero image: objects of 64 bytes sent in chunks of 20. */
    private static Watch upgrade(Watch watch, int imageLength, String deviceName) {
        Handler main = new Handler(Looper.getMainLooper());
        watch.handler = main;
        watch.pxiOtaTransfer.handler = main;
        watch.pxiOtaTransfer.characteristic = otaCharacteristic();
        watch.pxiOtaTransfer.gatt = gatt(watch);
        PxiFirmware.instance.firmwareData = new byte[imageLength];
        PxiFirmware.instance.deviceName = deviceName;
        PxiFirmware.instance.compressed = true;
        IpcConstants.retransmit = true;
        IpcConstants.otaState = 1;
        IpcConstants.max_object_size = 64;
        IpcConstants.PRN_count = 100;
        watch.onMtuChanged(watch.pxiOtaTransfer.gatt, 247, BluetoothGatt.GATT_SUCCESS);
        return watch;
    }

    private static boolean workerEnds(BleStateHandler state) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        state.handler1.post(done::countDown);
        boolean ended = done.await(5, TimeUnit.SECONDS);
        state.pxiOtaTransfer.cancelTimer();
        state.handlerThread.quit();
        return ended;
    }

    @After
    public void resetUpgradeState() {
        PxiFirmware.instance.firmwareData = null;
        PxiFirmware.instance.deviceName = null;
        PxiFirmware.instance.compressed = false;
        IpcConstants.retransmit = false;
        IpcConstants.otaState = 0;
        IpcConstants.max_object_size = 0;
        IpcConstants.PRN_count = 0;
        IpcConstants.object_index = 0;
        IpcConstants.cancelpending = false;
        IpcConstants.object_created = false;
        IpcConstants.upgrade_ok = false;
        IpcConstants.upgrade_done = false;
    }

    @Test
    public void lastChunkOfTheImageStopsAtTheImageEnd() throws Exception {
        // 62 bytes: three chunks of 20 leave 4 bytes of object space but only 2 of image
        Watch watch = upgrade(new Watch(), 62, null);
        assertTrue("the worker finishes", workerEnds(watch));
        assertEquals(62, watch.imageBytes);
    }

    @Test
    public void deviceNameLongerThanFiveCharactersIsCutToTheUpgradeCommand() throws Exception {
        Watch watch = upgrade(new Watch(), 40, "1.0.12");
        assertTrue("the worker finishes", workerEnds(watch));
        assertEquals("1.0.1", new String(watch.upgradeCommand, 7, 5));
    }

    @Test
    public void linkDropWhileWaitingForTheObjectEndsTheWorker() throws Exception {
        Watch watch = new Watch();
        watch.answersCreate = false;
        upgrade(watch, 40, null);
        assertTrue(watch.createSent.await(5, TimeUnit.SECONDS));
        watch.onConnectionStateChange(watch.pxiOtaTransfer.gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue("the worker finishes", workerEnds(watch));
    }

    @Test
    public void writeThatNeverCompletesReturnsWhenInterruptedOrRejected() throws Exception {
        PxiOtaTransfer transfer = new PxiOtaTransfer();
        transfer.characteristic = otaCharacteristic(); // taken, but the watch never confirms it
        transfer.gatt = gatt(new BluetoothGattCallback() {
        });
        Thread writer = new Thread(() -> transfer.writeData(1, new byte[]{16}));
        writer.setDaemon(true);
        writer.start();
        Thread.sleep(100);
        writer.interrupt();
        writer.join(2000);
        assertFalse("the interrupted write returns", writer.isAlive());

        shadowOf(transfer.gatt).setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);
        writer = new Thread(() -> transfer.writeData(1, new byte[]{16}));
        writer.setDaemon(true);
        writer.start();
        writer.join(2000);
        assertFalse("the rejected write returns", writer.isAlive());
    }
}
