/*
 * Drives an OTA handshake over a BluetoothGatt link. It writes command packets to one of two
 * characteristics, then blocks the calling thread by polling writeStatus and readStatus until
 * another thread reports GATT success. initOtaNew sends the init packet, reads the reply and
 * parses the device's resume state into IpcConstants, checking it against
 * PxiFirmware.instance.checksums, which must already be computed. checkResponse validates replies
 * to other commands and takes the MTU from the command 36 reply. Errors, notices and elapsed time
 * reach handler as messages with what codes 1, 0 and 4, so gatt and handler must be set before any
 * method runs.
 */
package app.ble.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.channels.util.ChannelTypes;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class PxiOtaTransfer {

    public BluetoothGattCharacteristic characteristic;
    public BluetoothGattCharacteristic secondCharacteristic;
    /**
     * Both start as GATT_FAILURE, so the first wait blocks until a success arrives. They are set
     * from another thread, hence volatile. Each is reset to 3 after its wait, so the next wait
     * needs a fresh GATT_SUCCESS.
     */
    public volatile int writeStatus = BluetoothGatt.GATT_FAILURE;
    public volatile int readStatus = BluetoothGatt.GATT_FAILURE;
    public Handler handler;
    public Timer timer;
    /**
     * 23 is the default BLE ATT MTU. checkResponse replaces it with the value reported for command
     * 36 and falls back to 23 when that reply fails.
     */
    public int mtu = 23;
    public BluetoothGatt gatt = null;
    public int status = 0;
    /**
     * Set from another thread. A true value also ends initOtaNew's wait for the descriptor write.
     */
    public volatile boolean enabled = false;

    /**
     * In every reply, byte 2 echoes the command. Command 36 needs at least 6 bytes, with status in
     * byte 5 and a little-endian MTU in bytes 3-4. Other commands need 4 bytes, with status in
     * byte 3, where 0 means success.
     */
    public final boolean checkResponse(byte[] response, byte command) {
        boolean isOkay = false;
        if (response.length < (command == 36 ? 6 : 4)) {
            isOkay = false;
        } else if (command == 36) {
            if (response[2] == command && response[5] == 0) {
                isOkay = true;
            }
        } else {
            if (response[2] == command && response[3] == 0) {
                isOkay = true;
            }
        }
        // A failed command 36 only resets mtu. It posts no error and keeps the link.
        if (command == 36) {
            if (isOkay) {
                // For example, bytes 3-4 of 0xF7, 0x00 give an mtu of 247.
                mtu = (response[3] & 0xFF) | (response[4] & 0xFF) << 8;
            } else {
                mtu = 23;
            }
            AppUtils.logDebugBuilder(AppUtils.newBuilderString(""), mtu, "");
            return isOkay;
        }
        // Any other failed command disconnects. It first posts an error if the command is listed;
        // unlisted commands disconnect silently.
        if (!isOkay) {
            switch (command) {
                case 16:
                case 17:
                case 32:
                    sendErrorMessage("");
                    break;
                case 33:
                    sendErrorMessage("PXI OTA Connecion Update Fail ");
                    break;
                case 39:
                    sendErrorMessage("PXI OTA Init New Fail ");
                    break;
                case 22:
                    sendErrorMessage("PXI OTA Flash Erase Fail ");
                    break;
                case 23:
                    sendErrorMessage("");
                    Log.d("", "");
                    break;
                case 24:
                    sendErrorMessage("PXI OTA Set Fw Upgrade Fail ");
                    break;
                default:
                    break;
            }
            gatt.disconnect();
        }
        return isOkay;
    }

    /**
     * Blocks the caller: it sleeps 500 ms after the write and then waits inside readData. It must
     * therefore run on a thread other than the one that updates writeStatus and readStatus.
     */
    public final boolean initOtaNew() throws InterruptedException {
        boolean isMatch = false;

        // Init packet layout: byte 0 is command 39, bytes 1-4 hold the image size little-endian,
        // byte 5 the low byte of version, and bytes 6-15 the device name.
        byte[] initNewData = new byte[16];
        initNewData[0] = 39;
        int size = PxiFirmware.instance.firmwareData.length;
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // For example, a 70000-byte image (0x00011170) is packed as 0x70, 0x11, 0x01, 0x00.
        initNewData[1] = (byte) (size & 0xFF);
        initNewData[2] = (byte) ((size >> 8) & 0xFF);
        initNewData[3] = (byte) ((size >> 16) & 0xFF);
        initNewData[4] = (byte) ((size >> 24) & 0xFF);
        initNewData[5] = (byte) PxiFirmware.instance.version;
        if (PxiFirmware.instance.compressed) {
            // getDeviceName caps the name at 10 characters, matching the 10 bytes left in the
            // packet.
            System.arraycopy(PxiFirmware.instance.getDeviceName().getBytes(), 0, initNewData, 6, PxiFirmware.instance.getDeviceName().length());
        } else {
            System.arraycopy("".getBytes(), 0, initNewData, 6, 10);
        }
        writeData(1, initNewData);
        Thread.sleep(500);
        byte[] response = readData();
        Log.d("", AppUtils.newBuilderString("initOTAnew read data:").append(Arrays.toString(response)).toString());
        // isMatch only records that the reply echoes command 39. It becomes the return value
        // unless a later check returns false first.
        if (response.length >= 3 && response[2] == 39) {
            isMatch = true;
        }
        // Posts a what-1 message holding a single space on every call, before any check runs.
        sendErrorMessage(" ");

        //check flags
        if (response.length >= 18 && response[3] == 0 && response[4] == 1) {
            // Resume state is little-endian: block index in bytes 5-6, its checksum in 7-8,
            // firmware size in 9-12, packet size in 13-14, threshold in 15-16, and the result code
            // in byte 17.
            IpcConstants.responseReady = true;
            IpcConstants.blockIndex = (short) ((response[5] & 0xFF) | ((response[6] & 0xFF) << 8));
            IpcConstants.blockCrc = ((response[7] & 0xFF) | ((response[8] & 0xFF) << 8)) & 0xFFFF;


            IpcConstants.fwSize = (response[9] & 0xFF) | ((response[10] & 0xFF) << 8) | ((response[11] & 0xFF) << 16) | ((response[12] & 0xFF) << 24);
            IpcConstants.prnSize = (short) ((response[13] & 0xFF) | ((response[14] & 0xFF) << 8));

            IpcConstants.prnThreshold = (short) ((response[15] & 0xFF) | ((response[16] & 0xFF) << 8));
            IpcConstants.resultCode = (byte) (response[17] & 0xFF);
            Log.d("", AppUtils.newBuilderString("IPCConstant._prn_threshold ").append(IpcConstants.prnThreshold).append("").toString());

            //recover from previous status
            if (IpcConstants.blockIndex < 0 || IpcConstants.blockIndex > PxiFirmware.instance.checksums.length) {
                //block index outside the image, restoring to the first block
                IpcConstants.blockIndex = 0;
                IpcConstants.blockCrc = 0;
            } else if (IpcConstants.blockIndex > 0) {
                // checksums are cumulative, so entry blockIndex-1 covers every byte before the
                // resume block. For example, blockIndex 2 is checked against the sum of bytes 0 to
                // 8191. An index equal to checksums.length passes the range check, and a mismatch
                // restarts from block 0.
                int temp = PxiFirmware.instance.checksums[(IpcConstants.blockIndex - 1)] & 0xFFFF;
                if (IpcConstants.blockCrc != temp) {
                    //recover failed, restoring to the first block
                    IpcConstants.blockIndex = 0;
                    IpcConstants.blockCrc = 0;
                }
            }

            //check threshold
            if (IpcConstants.prnThreshold <= 0 || IpcConstants.prnThreshold == 65535) {
                // A rejected threshold is handled as result code 3: an error is posted, the link
                // is dropped and false is returned.
                IpcConstants.validImage = false;
                sendErrorMessage(String.format("Error Code: %s　Prn threshold is illegal ", String.valueOf(3)));
                IpcConstants.resultCode = 3;
                gatt.disconnect();
                return false;
            } else if (IpcConstants.resultCode == 1) {
                IpcConstants.validImage = false;
                IpcConstants.resultCode = 1;
            } else if (IpcConstants.resultCode == 4) {
                // Code 4 marks the image valid, writes an empty payload on channel 1 and returns
                // false without enabling notifications.
                IpcConstants.validImage = true;
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                byte[] addr = {};
                writeData(1, addr);
                IpcConstants.resultCode = 4;
                return false;
            } else if (IpcConstants.resultCode == 2) {
                // Codes 2, 3 and 5 each post their own error, disconnect and return false.
                IpcConstants.validImage = false;
                sendErrorMessage(String.format("Error Code: %s　OTA FW out of bounds ", String.valueOf(2)));
                gatt.disconnect();
                return false;
            } else if (IpcConstants.resultCode == 3) {
                IpcConstants.validImage = false;
                sendErrorMessage(String.format("Error Code: %s　OTA　Process　illegal ", String.valueOf(3)));
                gatt.disconnect();
                return false;
            } else if (IpcConstants.resultCode == 5) {
                IpcConstants.validImage = false;
                sendErrorMessage(String.format("Error Code: %s　OTA FW IMG Version error ", String.valueOf(5)));
                gatt.disconnect();
                return false;
            }

            // enable notifications once and wait until the descriptor write is confirmed or the link drops
            if (!IpcConstants.descriptorEnabled) {
                // The flag is set before the write, so notifications are requested only once while
                // descriptorEnabled stays true.
                IpcConstants.descriptorEnabled = true;
                gatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor =
                        characteristic.getDescriptor(UUID.fromString(""));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
                // Polls every 1 ms. An interrupt restores the interrupt flag and ends the wait
                // early.
                while (!IpcConstants.descriptorWritten && !enabled) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                // Cleared so that the next wait on descriptorWritten needs a new confirmation.
                IpcConstants.descriptorWritten = false;
            }
        } else {
            // A short or unflagged reply clears responseReady, which makes readData and writeData
            // poll at their slower rate.
            IpcConstants.responseReady = false;
        }
        return isMatch;
    }

    /**
     * Starts a characteristic read, then polls readStatus every 20 ms, or every 1 ms once
     * responseReady is set. On interrupt it stops waiting with the flag restored. It still returns
     * the characteristic's current value, which may not come from this read.
     */
    public byte[] readData() {
        gatt.readCharacteristic(characteristic);
        while (true) {
            try {
                while (readStatus != BluetoothGatt.GATT_SUCCESS) {
                    if (!IpcConstants.responseReady) {
                        Thread.sleep(20);
                    } else {
                        Thread.sleep(1);
                    }
                }
                readStatus = 3;
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                break;
            }
        }
        byte[] readvalue = characteristic.getValue();
        Log.d("", AppUtils.newBuilderString("data from device arr: ").append(Arrays.toString(readvalue)).toString());
        return readvalue;
    }

    /**
     * Timer.cancel may be called more than once. The field is left set after cancelling.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Posted with what 1. sendNotice uses 0 and the elapsed ticker uses 4, so the handler tells
     * them apart by that code.
     */
    public final void sendErrorMessage(String message) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    public final void sendNotice(String message) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * chann is mapped through ChannelTypes.ordinal: 0 writes characteristic, 1 writes
     * secondCharacteristic, and any other value writes nothing but still waits. If the write
     * cannot be started, the method returns at once without waiting or logging.
     */
    public final void writeData(int chann, byte[] data) {
        switch (ChannelTypes.ordinal(chann)) {
            case 0:
                characteristic.setValue(data);
                if (!gatt.writeCharacteristic(characteristic)) {
                    return;
                }
                break;
            case 1:
                secondCharacteristic.setValue(data);
                if (!gatt.writeCharacteristic(secondCharacteristic)) {
                    return;
                }
                break;
            default:
                break;
        }


        while (true) {
            try {
                // Waits for another thread to set writeStatus. chunkCount serves as the poll
                // interval in ms until responseReady is set, then 1 ms. An interrupt ends the wait
                // with the interrupt flag restored.
                while (writeStatus != BluetoothGatt.GATT_SUCCESS) {
                    if (!IpcConstants.responseReady) {
                        Thread.sleep(PxiFirmware.instance.chunkCount);
                    } else {
                        Thread.sleep(1);
                    }
                }
                writeStatus = 3;
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                break;
            }
        }
        Log.d("", AppUtils.newBuilderString("send data from app arr: ").append(Arrays.toString(data)).toString());
    }

    /**
     * Adds one tick per run, so the count is in seconds when the task is scheduled every second.
     * Each run posts minutes and seconds joined by a colon with what 4.
     */
    class PxiElapsedTicker extends TimerTask {
        public volatile int elapsedSeconds = 0;

        @Override
        public void run() {
            elapsedSeconds++;
            // For example, 125 ticks give 5 for the seconds part and 2 for the minutes part.
            String sElapsedSeconds = String.format("", elapsedSeconds % 60);
            String sElapsedMinutes = String.format("", elapsedSeconds / 60);
            Message msg = new Message();
            msg.what = 4;
            msg.obj = sElapsedMinutes + ":" + sElapsedSeconds;
            handler.sendMessage(msg);
        }
    }
}
