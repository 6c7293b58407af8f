/*
 * Runs the legacy OTA handshake over a single characteristic. It blocks the calling thread while
 * polling writeStatus and readStatus for a success reported by another thread. handleNotify takes
 * a reply already fetched by its caller, parses the device's resume state into OtaState, and uses
 * the reported mode and OtaFirmware.instance to decide whether to continue, reconnect or abort.
 * checkResponse validates other command replies and takes the MTU from command 36. Errors and
 * notices reach handler as messages with what codes 1 and 0, and the ticker posts elapsed time
 * with what 4.
 */
package app.ota.legacy;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.util.AppUtils;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class OtaTransfer {
    public BluetoothGattCharacteristic characteristic;
    /**
     * Both start as GATT_FAILURE and are reset to 3 after each wait, so every wait needs a fresh
     * GATT_SUCCESS written by another thread.
     */
    public volatile int writeStatus = BluetoothGatt.GATT_FAILURE;
    public volatile int readStatus = BluetoothGatt.GATT_FAILURE;
    public Handler handler;
    public Timer timer;
    /**
     * The default BLE ATT MTU. checkResponse replaces it from a successful command 36 reply.
     */
    public int mtu = 23;
    public BluetoothGatt gatt = null;
    public int status = 0;

    /**
     * In every reply, byte 2 echoes the command. Command 36 needs 6 bytes, with status in byte 5
     * and a little-endian MTU in bytes 3-4; for example, 0xF7, 0x00 gives 247. Other commands need
     * 4 bytes, with status 0 in byte 3.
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
        // A failed MTU reply only falls back to 23. It neither posts an error nor disconnects.
        if (command == 36) {
            if (isOkay) {
                mtu = (response[3] & 0xFF) | (response[4] & 0xFF) << 8;
            } else {
                mtu = 23;
            }
            AppUtils.logDebugBuilder(AppUtils.newBuilderString(""), mtu, "");
            return isOkay;
        }
        // Other failures post the matching OtaState message where one is listed, then always
        // disconnect.
        if (!isOkay) {
            switch (command) {
                case 33:
                    sendErrorMessage(OtaState.connUpdateFailMsg);
                    break;
                case 24:
                    sendErrorMessage(OtaState.setFwFailMsg);
                    break;
                case 22:
                    sendErrorMessage(OtaState.eraseFailMsg);
                    break;
                case 16:
                    sendErrorMessage(OtaState.serviceUuidSuffix);
                    break;
                case 39:
                    sendErrorMessage(OtaState.initFailMsg);
                    break;
                case 23:
                    sendErrorMessage(OtaState.emptyMsg);
                    Log.d("", "");
                    break;
                case 17:
                case 32:
                    sendErrorMessage(OtaState.updatingFailMsg);
                    break;
                default:
                    break;
            }
            gatt.disconnect();
        }
        return isOkay;
    }

    /**
     * Returns whether byte 2 echoes command. Only a command-39 reply of at least 18 bytes, with
     * byte 3 equal to 0 and byte 4 equal to 1, is parsed. A command-39 reply of 5 to 17 bytes, or
     * one without those flags, clears skipInit. Other commands get only the echo check.
     */
    public final boolean handleNotify(byte[] response, byte command) {
        boolean isMatch = false;
        if (response.length >= 3 && response[2] == command) {
            isMatch = true;
        }
        sendErrorMessage(" ");
        if (command == 39 && response.length >= 5) {
            //check flags
            if (response.length >= 18 && response[3] == 0 && response[4] == 1) {
                OtaState.skipInit = true;
                // parse response data
                OtaState.objectCount = (short) ((response[5] & 0xFF) | ((response[6] & 0xFF) << 8));
                OtaState.expectedCrc = (short) ((response[7] & 0xFF) | ((response[8] & 0xFF) << 8));
                OtaState.maxObjectSize = (response[9] & 0xFF) | ((response[10] & 0xFF) << 8) | ((response[11] & 0xFF) << 16) | ((response[12] & 0xFF) << 24);
                OtaState.maxPacketSize = (short) ((response[13] & 0xFF) | ((response[14] & 0xFF) << 8));
                // crcCurrent is restored from crcSaved, not taken from the reply.
                OtaState.crcCurrent = OtaState.crcSaved;
                OtaState.ackInterval = (short) ((response[15] & 0xFF) | ((response[16] & 0xFF) << 8));
                OtaState.otaMode = (byte) (response[17] & 0xFF);
                //check version
                boolean versionCheck = OtaFirmware.instance.versionValid;
                Log.d("", "version_check: " + versionCheck);
                // Mode 1 continues. Mode 5 is remapped by versionValid and version. When
                // versionValid is false, a nonzero version continues as mode 1 and version 0 is
                // handled as mode 4. When versionValid is true, mode 5 aborts with the version
                // error.
                if (OtaState.otaMode == 1 ||
                        (OtaState.otaMode == 5 && !versionCheck && OtaFirmware.instance.version != 0)) {
                    OtaState.shouldReconnect = false;
                    OtaState.otaMode = 1;
                } else if (OtaState.otaMode == 4 ||
                        (OtaState.otaMode == 5 && !versionCheck && OtaFirmware.instance.version == 0)) {
                    // Mode 4 sets shouldReconnect, writes an empty payload and returns false
                    // before notifications are enabled.
                    OtaState.shouldReconnect = true;
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    byte[] addr = {};
                    writeData(addr);
                    OtaState.otaMode = (byte) 4;
                    return false;
                } else if (OtaState.otaMode == 2) {
                    // Modes 2 and 3, and the remaining mode 5 case, each post an error, disconnect
                    // and return false.
                    OtaState.shouldReconnect = false;
                    sendErrorMessage("OTA FW out of bounds ");
                    gatt.disconnect();
                    return false;
                } else if (OtaState.otaMode == 3) {
                    OtaState.shouldReconnect = false;
                    sendErrorMessage("OTA process illegal ");
                    gatt.disconnect();
                    return false;
                } else if (OtaState.otaMode == 5) {
                    OtaState.shouldReconnect = false;
                    sendErrorMessage("check version fail ");
                    gatt.disconnect();
                    return false;
                }
                // enable notifications and wait until the descriptor write is confirmed or the link drops
                gatt.setCharacteristicNotification(characteristic, true);
                // A mode with no branch falls through to here with shouldReconnect unchanged.
                // Notifications are requested on every successful parse.
                BluetoothGattDescriptor descriptor =
                        characteristic.getDescriptor(UUID.fromString(""));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
                // An interrupt is only logged, and the wait goes on until descriptorWritten or
                // OtaState.disconnected is set.
                while (!OtaState.descriptorWritten && !OtaState.disconnected) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared so that the next descriptor write needs a new confirmation.
                OtaState.descriptorWritten = false;
            } else {
                OtaState.skipInit = false;
            }
        }
        return isMatch;
    }

    /**
     * Starts a read and polls readStatus every 20 ms, or every 1 ms once skipInit is set. On
     * interrupt it keeps the interrupt flag and returns the characteristic's current value, which
     * may not come from this read.
     */
    public byte[] readData() {
        gatt.readCharacteristic(characteristic);
        while (true) {
            try {
                while (readStatus != BluetoothGatt.GATT_SUCCESS) {
                    if (!OtaState.skipInit) {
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
     * Posted with what 1. sendNotice uses 0 and the ticker uses 4.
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
     * If the write cannot be started, it logs the payload and returns without waiting. Otherwise
     * it polls writeStatus, using chunkCount as the interval in ms until skipInit is set, then 1
     * ms. An interrupt ends the wait with the flag restored.
     */
    public final void writeData(byte[] data) {

        characteristic.setValue(data);
        if (!gatt.writeCharacteristic(characteristic)) {
            Log.d("", AppUtils.newBuilderString("#####################").append(Arrays.toString(data)).toString());
            return;
        }
        while (true) {
            try {
                while (writeStatus != BluetoothGatt.GATT_SUCCESS) {
                    if (!OtaState.skipInit) {
                        Thread.sleep(OtaFirmware.instance.chunkCount);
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
     * Adds one tick per run and posts minutes (ticks / 60) and seconds (ticks % 60) joined by a
     * colon with what 4. For example, 125 ticks give 2 and 5.
     */
    class ElapsedTicker extends TimerTask {
        public volatile int elapsedSeconds = 0;

        @Override
        public void run() {
            elapsedSeconds++;
            String sElapsedSeconds = String.format("", elapsedSeconds % 60);
            String sElapsedMinutes = String.format("", elapsedSeconds / 60);
            Message msg = new Message();
            msg.what = 4;
            msg.obj = sElapsedMinutes + ":" + sElapsedSeconds;
            handler.sendMessage(msg);
        }
    }
}
