package app.ota.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.ble.ota.PxiOtaTransferTest.gatt;
import static app.ble.ota.PxiOtaTransferTest.otaCharacteristic;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The legacy OTA transfer: its check of the watch's replies, its writes and the fast upgrade. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOtaTransferTest {

    @Test
    public void shortReplyToTheMtuCommandFailsAndKeepsTheDefaultMtu() {
        OtaTransfer transfer = new OtaTransfer();
        assertFalse(transfer.checkResponse(new byte[]{0, 4, 36, 0}, (byte) 36));
        assertEquals(23, transfer.mtu);
    }

    /**
     * The watch's side of a fast upgrade of a zero image: it asks for objects of 64 bytes in
     * packets of 20 and a checksum every ackInterval packets; it answers nothing once the link is down.
     */
    private static class Watch extends BleStateHandler {
        int ackInterval = 100;
        boolean answersCreate = true;
        boolean answersPrn = true;
        boolean upgradeSent;
        int imageBytes;
        final CountDownLatch createSent = new CountDownLatch(1);
        final CountDownLatch dataSent = new CountDownLatch(1);

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            characteristic.setValue(new byte[]{0, 0, 39, 0, 1, 0, 0, 0, 0, 64, 0, 0, 0, 20, 0, (byte) ackInterval, 0, 1});
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            byte[] value = characteristic.getValue();
            upgradeSent |= value.length > 0 && value[0] == 24;
            if (value.length == 0 || OtaState.disconnected) {
                return;
            }
            if (value[0] == 37) {
                createSent.countDown();
                OtaState.objectCreated = answersCreate;
            } else if (value[0] == 24) {
                OtaState.upgradeNotified = true;
            } else if (value[0] == 0) {
                imageBytes += value.length;
                dataSent.countDown();
                OtaState.prnReceived = answersPrn;
            }
        }
    }

    private static Watch upgrade(Watch watch, int imageLength) {
        Handler main = new Handler(Looper.getMainLooper());
        watch.handler = main;
        watch.otaTransfer.handler = main;
        watch.otaTransfer.characteristic = otaCharacteristic();
        watch.otaTransfer.gatt = gatt(watch);
        OtaFirmware.instance.firmwareData = new byte[imageLength];
        watch.onMtuChanged(watch.otaTransfer.gatt, 247, BluetoothGatt.GATT_SUCCESS);
        return watch;
    }

    private static boolean workerEnds(BleStateHandler state) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        state.worker.post(done::countDown);
        boolean ended = done.await(5, TimeUnit.SECONDS);
        state.otaTransfer.timer.cancel();
        state.workerThread.quit();
        return ended;
    }

    @After
    public void resetUpgradeState() {
        OtaFirmware.instance.firmwareData = null;
        OtaState.skipInit = false;
        OtaState.ackInterval = 0;
        OtaState.maxObjectSize = 0;
        OtaState.maxPacketSize = 0;
        OtaState.objectCreated = false;
        OtaState.prnReceived = false;
        OtaState.upgradeNotified = false;
        OtaState.disconnected = false;
    }

    @Test
    public void lastPacketOfTheImageStopsAtTheImageEnd() throws Exception {
        // 62 bytes: three packets of 20 leave 4 bytes of object space but only 2 of image
        Watch watch = upgrade(new Watch(), 62);
        assertTrue("the worker finishes", workerEnds(watch));
        assertEquals(62, watch.imageBytes);
        assertTrue(watch.upgradeSent);
    }

    @Test
    public void linkDropWhileWaitingForTheObjectEndsTheWorker() throws Exception {
        Watch watch = new Watch();
        watch.answersCreate = false;
        upgrade(watch, 40);
        assertTrue(watch.createSent.await(5, TimeUnit.SECONDS));
        watch.onConnectionStateChange(watch.otaTransfer.gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue("the worker finishes", workerEnds(watch));
    }

    @Test
    public void linkDropDuringTheTransferSendsNoUpgradeCommand() throws Exception {
        Watch watch = new Watch();
        watch.ackInterval = 1;
        watch.answersPrn = false;
        upgrade(watch, 40);
        assertTrue(watch.dataSent.await(5, TimeUnit.SECONDS));
        watch.onConnectionStateChange(watch.otaTransfer.gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue("the worker finishes", workerEnds(watch));
        assertFalse(watch.upgradeSent);
    }

    @Test
    public void writeThatNeverCompletesReturnsWhenInterruptedOrRejected() throws Exception {
        OtaTransfer transfer = new OtaTransfer();
        transfer.characteristic = otaCharacteristic(); // taken, but the watch never confirms it
        transfer.gatt = gatt(new BluetoothGattCallback() {
        });
        Thread writer = new Thread(() -> transfer.writeData(new byte[]{16}));
        writer.setDaemon(true);
        writer.start();
        Thread.sleep(100);
        writer.interrupt();
        writer.join(2000);
        assertFalse("the interrupted write returns", writer.isAlive());

        shadowOf(transfer.gatt).setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);
        writer = new Thread(() -> transfer.writeData(new byte[]{16}));
        writer.setDaemon(true);
        writer.start();
        writer.join(2000);
        assertFalse("the rejected write returns", writer.isAlive());
    }
}
