/*
 * Receives the Bluetooth GATT callbacks for a firmware update session and runs the transfer
 * itself. A connect starts service discovery. Discovery finds the update characteristic, and an
 * optional retransmit characteristic, inside the vendor service and hands them to the
 * PxiOtaTransfer. An MTU change posts the transfer routine to a private HandlerThread, so its
 * sleeps and polling loops never block the callback thread. Notifications, disconnects and GATT
 * statuses talk to that routine only through flags in IpcConstants and fields of pxiOtaTransfer,
 * which the routine polls. Status, errors and progress reach the UI as messages on the public
 * handler, which the constructor leaves unset, so it must be assigned before the first callback.
 */
package app.ble.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;
import java.util.UUID;

public class BleStateHandler extends BluetoothGattCallback {
    /**
     * UI-side target for every message this class sends: what 0 carries a status string, 1 an
     * error string, 11 a progress percentage (through the same handler stored on pxiOtaTransfer),
     * and 3, 5, 7, 8 and 9 are sent empty.
     */
    public Handler handler;
    /**
     * Only read by the connection-state log lines.
     */
    public long startTime;
    /**
     * Owns the looper that handler1 posts the transfer routine to; the routine sleeps and spins on
     * flags that other GATT callbacks set, which only works if it runs off the callback thread.
     */
    public HandlerThread handlerThread;
    /**
     * State shared between the callbacks and the worker: last read and write status, the
     * characteristics, the gatt, the progress handler, the timer and the enabled flag that tells
     * every worker loop to return.
     */
    public PxiOtaTransfer pxiOtaTransfer;
    public Handler handler1;

    public BleStateHandler() {
        startTime = startTime;
        // The thread is started before getLooper is called, because getLooper only returns a
        // looper for a started thread and blocks until that looper is ready.
        handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        handler1 = new Handler(handlerThread.getLooper());
        pxiOtaTransfer = new PxiOtaTransfer();
    }

    /**
     * Posts an error string as what 1; called from the GATT callbacks and from the worker thread
     * alike.
     */
    public final void notifyError(String msg) {
        Message message = new Message();
        message.what = 1;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Posts a status string as what 0 for display.
     */
    public final void notifyStatus(String status) {
        Message message = new Message();
        message.what = 0;
        message.obj = status;
        handler.sendMessage(message);
    }

    /**
     * Dispatches a notification by its first byte, so the value must hold at least one byte.
     * Opcode 37 acknowledges an object create, 24 reports the end of the upgrade, and 23 carries a
     * PRN checksum; the worker waits on the flags set here.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        Log.d("BleStateHandler","onCharacteristicChanged");
        byte[] arrayOfByte = characteristic.getValue();
        switch(arrayOfByte[0]){
            case 37:
                IpcConstants.object_created = true;
                Log.d("BleStateHandler","notify_obj_create");
                break;
            case 24:
                // The 4-byte reply counts as success only when its second byte is 0, while the
                // 3-byte reply always counts as success. Any other length sets upgrade_done alone,
                // which ends the worker's wait and leaves the failure path to decide.
                if (arrayOfByte.length == 4 && arrayOfByte[1] == 0){
                    IpcConstants.upgrade_ok = true;
                }
                if(arrayOfByte.length == 3){
                    IpcConstants.upgrade_ok=true;
                }
                IpcConstants.upgrade_done = true;
                Log.d("BleStateHandler","notify_upgrade");
                break;
            case 23:
                if(arrayOfByte.length==3){
                    // Builds a little-endian 16-bit value: a reply 23, 0x34, 0x12 gives 0x1234 =
                    // 4660. The 4-byte form skips byte 1 and reads bytes 2 and 3.
                    IpcConstants.PRN_value = (arrayOfByte[1] & 0xFF) | ((arrayOfByte[2] & 0xFF) << 8);
                }else if(arrayOfByte.length==4){
                    IpcConstants.PRN_value = (arrayOfByte[2] & 0xFF) | ((arrayOfByte[3] & 0xFF) << 8);
                }
                // Set even when the length matched neither form, in which case the previous
                // PRN_value stays and is compared as if new.
                IpcConstants.PRN_received = true;
                Log.d("BleStateHandler","notify_prn");
                break;
        }
    }

    /**
     * Stores the read status on the transfer object. A failure is reported and the link dropped;
     * the resulting disconnect callback then stops the worker.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt,characteristic,status);
        Log.d("", "set read status:" + status);
        pxiOtaTransfer.readStatus = status;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            return;
        } else {
            Log.d("BleStateHandler", "read fail" + status);
            notifyError("Characteristic Read Fail: " + status);
            gatt.disconnect();
        }
    }

    /**
     * Same pattern for writes: the status is recorded for the transfer, the gatt is refreshed on
     * the firmware singleton, and any failure ends the connection.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt,characteristic,status);
        pxiOtaTransfer.writeStatus = status;
        PxiFirmware.instance.setGatt(gatt);
        if (status != BluetoothGatt.GATT_SUCCESS){
            Log.d("BleStateHandler","write fail" + status);
            notifyError("Characteristic Write Fail: " + status);
            gatt.disconnect();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        gatt.getDevice().getName();
        // Every connection change refreshes the gatt held by the firmware singleton before the
        // state is examined.
        PxiFirmware.instance.setGatt(gatt);
        if(newState == BluetoothProfile.STATE_CONNECTED){
            Log.d("BleStateHandler", "STATE_CONNECTED " + startTime);
            notifyStatus("Android BLE OTA Connected");
            // Discovery completes in onServicesDiscovered, which locates the characteristics the
            // transfer needs.
            gatt.discoverServices();
        }
        if(newState == BluetoothProfile.STATE_DISCONNECTED){
            Log.d("BleStateHandler", "STATE_DISCONNECTED " + startTime);
            // Without the reconnect flag the gatt is closed and message 3 posted. With it, the
            // gatt is kept open, the device address is saved to IpcConstants and message 5 is
            // posted instead.
            if(!IpcConstants.reconnect){
                gatt.close();
                notifyStatus("Android BLE OTA Disconnected");
                handler.sendEmptyMessage(3);
            }else{
                IpcConstants.deviceAddress = gatt.getDevice().getAddress();
                handler.sendEmptyMessage(5);
            }
            // Reached on every disconnect: enabled = true makes each polling loop in the worker
            // return, the ticker timer is cancelled, and messages 7 and 9 go to the UI.
            pxiOtaTransfer.enabled = true;
            Log.d("","StopTask");
            IpcConstants.running = false;
            pxiOtaTransfer.cancelTimer();
            handler.sendEmptyMessage(7);
            handler.sendEmptyMessage(9);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt,descriptor,status);
    }

    /**
     * descriptorWritten becomes true on the first descriptor write whatever its status, and
     * nothing here clears it again.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt,descriptor,status);
        Log.d("BleStateHandler", "onDescriptorWrite" + status);
        if(!IpcConstants.descriptorWritten){
            IpcConstants.descriptorWritten = true;
        }
    }


    /**
     * Starts the update once the MTU has been negotiated; the mtu argument is only logged here,
     * and the status is not checked. The same callback doubles as a stop request while an
     * object-based transfer is running, which is handled before the routine is posted.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        Log.d("BleStateHandler", "" + mtu);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Clears any PRN notification left over from an earlier run, so the first wait
                // below does not see a stale one.
                IpcConstants.PRN_received = false;
                byte[] retransmitCmd = new byte[2];
                // the retransmit command goes only to a device that has the retransmit characteristic
                if (pxiOtaTransfer.secondCharacteristic != null) {
                    // Opcode 40 goes out with selector 2, unlike every other command in this
                    // routine, which uses selector 1.
                    retransmitCmd[0] = 40;
                    pxiOtaTransfer.writeData(2, retransmitCmd);
                }
                Log.d("","OTARetransmit");
                Log.d("", "OTA Version Check");
                try {
                    // A failed initialisation is only logged; the branch taken below depends
                    // solely on the IpcConstants flags.
                    if (!pxiOtaTransfer.initOtaNew()) {
                        Log.d("", "initOTAnew fail: ");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // With reconnect set, the routine stops here, before any timer is created or any
                // data sent.
                if (IpcConstants.reconnect){
                    return ;
                }
                // A daemon timer whose ticker first fires after 50 ms and then every second; a
                // disconnect cancels it through cancelTimer.
                pxiOtaTransfer.timer = new Timer(true);
                pxiOtaTransfer.timer.schedule(pxiOtaTransfer.new PxiElapsedTicker(), 50L, 1000L);
                // retransmit is set only when discovery found the retransmit characteristic.
                // Without it, the step-by-step command/response flow below is used; with it, the
                // object and PRN flow in the else branch is used.
                if(!IpcConstants.retransmit){
                    int length;
                    PxiFirmware pxiFirmware = PxiFirmware.instance;
                    int checksums = pxiFirmware.computeChecksums();
                    Log.d("","");
                    pxiOtaTransfer.sendNotice("");
                    byte[] arr = new byte[2];
                    arr[0] = 16;
                    // Each step writes a command and reads the reply, which checkResponse matches
                    // against an expected opcode. A mismatch ends the chain quietly, because the
                    // rest of the flow sits inside that check.
                    pxiOtaTransfer.writeData(1, arr);
                    arr = pxiOtaTransfer.readData();
                    Log.d("","initOTA read data:" + Arrays.toString(arr));
                    if (pxiOtaTransfer.checkResponse(arr, (byte) 16)) {
                        Log.d("","Erase flash" );
                        pxiOtaTransfer.sendNotice("");
                        pxiOtaTransfer.writeData(1, new byte[]{});
                        // A wrong reply here is only logged; the flow continues either way.
                        if (!pxiOtaTransfer.checkResponse(pxiOtaTransfer.readData(), (byte) 36)) {
                            Log.d("","Get MTU Fail");
                        }
                        boolean erased;
                        // A non-zero status is the address the device is already written up to:
                        // only the sectors from there are erased and the image is later resumed
                        // from that point. Zero means a full erase.
                        int flashAddress = pxiOtaTransfer.status;
                        if (flashAddress != 0) {
                            // align the flash address to a 4 KB sector
                            int sectorAddress = flashAddress & ~0xfff;
                            pxiOtaTransfer.status = sectorAddress;
                            byte[] fw = pxiFirmware.firmwareData;
                            int sectors = fw.length >> 12;
                            int eraseSectors = ((fw.length & 0xfff) != 0 ? sectors + 1 : sectors) - (sectorAddress >> 12);
                            arr = new byte[]{};
                            Log.i("","Sector Erase");
                            pxiOtaTransfer.writeData(1, arr);
                            erased = pxiOtaTransfer.checkResponse(pxiOtaTransfer.readData(), (byte) 25);
                            Log.d("","startOTAsectorEraseFlash");
                        } else {
                            arr = new byte[2];
                            arr[0] = 22;
                            // The erase command uses acknowledged writes.
                            pxiOtaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            pxiOtaTransfer.writeData(1, arr);
                            try {
                                // Gives the device four seconds to finish the full erase before
                                // its reply, which must echo 22, is read.
                                Thread.sleep(4000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            erased = pxiOtaTransfer.checkResponse(pxiOtaTransfer.readData(), (byte) 22);
                            Log.d("","startOTAeraseFlash");
                        }
                        if (erased) {
                            Log.d("","OTA Start Connection Update");
                            arr = new byte[9];
                            // The bytes after opcode 33 are fixed and sent unchanged; the device
                            // must echo 33 for the flow to go on.
                            arr[0] = 33;
                            arr[1] = (byte) 9;
                            arr[2] = (byte) 0;
                            arr[3] = (byte) 6;
                            arr[4] = (byte) 0;
                            arr[5] = (byte) 100;
                            arr[6] = (byte) 0;
                            arr[7] = (byte) 44;
                            arr[8] = (byte) 1;
                            Log.d("","ConnectionUpdate arr: " + Arrays.toString(arr));
                            pxiOtaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            pxiOtaTransfer.writeData(1, arr);
                            if (pxiOtaTransfer.checkResponse(pxiOtaTransfer.readData(), (byte) 33)) {
                                Log.d("","Set FW info");
                                pxiOtaTransfer.sendNotice("");
                                arr = new byte[]{};
                                Log.d("startOTASetFlashAddress","arr: " + Arrays.toString(arr));
                                pxiOtaTransfer.writeData(1, arr);
                                // Only a reply echoing 17 lets the data phase begin.
                                if (pxiOtaTransfer.checkResponse(pxiOtaTransfer.readData(), (byte) 17)) {
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    byte[] fw =  pxiFirmware.firmwareData;
                                    // The resume offset is read from status again at this point,
                                    // after the intervening commands.
                                    int offset = pxiOtaTransfer.status;
                                    byte[] dataTemp = new byte[pxiFirmware.chunkIndex];
                                    // Packet size is the MTU minus the 3-byte ATT write header,
                                    // rounded down to a multiple of 4 and capped at 504. An MTU of
                                    // 247 gives 244, 23 gives 20, and 512 gives 508, which the cap
                                    // lowers to 504.
                                    length = (pxiOtaTransfer.mtu-3) / 4 * 4;
                                    if(length >= 508){
                                        length = 504;
                                    }
                                    // The progress count starts at the packets the offset already
                                    // covers: with offset 2048 and length 244 it starts at 8.
                                    int send_cnt = offset / length;
                                    int remaining = fw.length - offset;
                                    arr = new byte[]{};
                                    Log.d("","CMD_FW_FAST_WRITE_SET Size: " + remaining);
                                    Log.d("","CMD_FW_FAST_WRITE_SET arr: " + Arrays.toString(arr));
                                    pxiOtaTransfer.writeData(1, arr);
                                    arr = pxiOtaTransfer.readData();
                                    Log.d("","CMD_FW_FAST_WRITE_SET:" + Arrays.toString(arr));
                                    pxiOtaTransfer.checkResponse(arr, (byte) 32);
                                    // Data packets go out as unacknowledged writes, paced only by
                                    // the sleep after each one.
                                    pxiOtaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                                    // the device already holds the image up to offset: the packets are cut from there
                                    fw = Arrays.copyOfRange(fw, offset, fw.length);
                                    ArrayList data_list = null;
                                    if (length <= 0) {
                                        data_list = null;
                                    } else {
                                        // Cuts the remaining image into full packets plus one
                                        // short tail. 1000 bytes at length 244 gives 1000 % 244 =
                                        // 24, so four 244-byte packets and a final 24-byte one. An
                                        // exact multiple gives no tail.
                                        int size = fw.length % length > 0?fw.length / length + 1:fw.length / length;
                                        data_list = new ArrayList();
                                        int last = fw.length % length;
                                        if(last > 0) {
                                            size = size - 1;
                                        }
                                        for(int i = 0; i < size; ++i) {
                                            arr = Arrays.copyOfRange(fw,i * length,i * length + length);
                                            data_list.add(arr);
                                        }
                                        if(last > 0) {
                                            arr = Arrays.copyOfRange(fw,size * length,size * length + last);
                                            data_list.add(arr);
                                        }
                                    }
                                    ListIterator list_Iterator = data_list.listIterator();
                                    // the packets before the offset count as sent
                                    int packetTotal = offset / length + data_list.size();
                                    while(list_Iterator.hasNext()) {
                                        byte[] curr_data = (byte[])list_Iterator.next();
                                        try {
                                            pxiOtaTransfer.writeData(1, curr_data);
                                            ++send_cnt;
                                            pxiOtaTransfer.sendNotice("Update to ..." + send_cnt +"/"+ packetTotal);
                                            // Integer division, so 100 is reached only by the last
                                            // packet.
                                            int progress = send_cnt * 100 / packetTotal;
                                            Message message = new Message();
                                            message.what = 11;
                                            message.obj = progress;
                                            pxiOtaTransfer.handler.sendMessage(message);
                                            // The value of PxiFirmware.instance.otaType serves as
                                            // the pause, in milliseconds, between packets.
                                            Thread.sleep(PxiFirmware.instance.otaType);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The device answers once, after all packets, and only an echo
                                    // of 23 leads to the final commands.
                                    arr = pxiOtaTransfer.readData();
                                    Log.d("","CMD_FW_WRITE:" + Arrays.toString(arr));
                                    if(pxiOtaTransfer.checkResponse(arr, (byte) 23)) {
                                        Log.d("","Data transfer OK, LEN " + pxiFirmware.firmwareData.length +""+ checksums +", wait for FW updating...");
                                        pxiOtaTransfer.sendNotice("Data transfer OK, LEN " + pxiFirmware.firmwareData.length +""+ checksums +", wait for FW updating...");
                                        int length_all = pxiFirmware.firmwareData.length;
                                        pxiOtaTransfer.writeData(1, new byte[]{});
                                        // After a reply of 24, the last command is written
                                        // straight through the gatt as an unacknowledged write,
                                        // not through writeData. The routine then sleeps three
                                        // seconds.
                                        if(pxiOtaTransfer.checkResponse(pxiOtaTransfer.readData(), (byte) 24)){
                                            arr = new byte[]{};
                                            pxiOtaTransfer.characteristic.setValue(arr);
                                            pxiOtaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                                            pxiOtaTransfer.gatt.writeCharacteristic(pxiOtaTransfer.characteristic);
                                            Log.d("","CMD FW MCU RESET");
                                            try {
                                                Thread.sleep(3000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else {
                    // An otaState of 1 is the only value that starts the object transfer; any
                    // other value is turned into an error message below.
                    if (IpcConstants.otaState == 1) {
                        PxiFirmware pxiFirmware = PxiFirmware.instance;
                        int length = pxiFirmware.firmwareData.length;
                        pxiFirmware.getDeviceName();
                        int checksums = pxiFirmware.computeChecksums();
                        // Resumes at the first byte of the current object: object_index 2 with
                        // max_object_size 4096 starts at 8192.
                        int index = IpcConstants.object_index * IpcConstants.max_object_size;
                        int chunkSize = IpcConstants.chunk_size;
                        // An image shorter than one chunk is sent as a single chunk of its full
                        // length.
                        if (chunkSize > length) {
                            chunkSize = length;
                        }
                        Log.d("", "OTA init New");
                        pxiOtaTransfer.sendNotice("");
                        // While this flag is set, another onMtuChanged call stops this run instead
                        // of starting a second one.
                        IpcConstants.cancelpending = true;
                        // Each pass creates one object on the device and fills it; the loop ends
                        // when a disconnect or a stop request sets enabled.
                        while (!pxiOtaTransfer.enabled) {
                            if (IpcConstants.requestStop) {
                                Log.d("", "$$$break");
                                IpcConstants.requestStop = false;
                                pxiOtaTransfer.cancelTimer();
                                return;
                            }
                            Log.d("", "OTA create");
                            pxiOtaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            Log.d("", "index: " + index + " IpcConstants.max_object_size: " + IpcConstants.max_object_size);
                            // Create command: opcode 37, the start offset as 4 little-endian
                            // bytes, then the object size the same way. An index of 8192 (0x2000)
                            // is sent as 0x00, 0x20, 0x00, 0x00.
                            byte[] createCmd = new byte[9];
                            createCmd[0] = 37;
                            createCmd[1] = (byte) (index & 0xff);
                            createCmd[2] = (byte) (index >> 8 & 0xff);
                            createCmd[3] = (byte) (index >> 16 & 0xff);
                            createCmd[4] = (byte) (index >> 24 & 0xff);
                            int objectSize = IpcConstants.max_object_size;
                            createCmd[5] = (byte) (objectSize & 0xff);
                            createCmd[6] = (byte) (objectSize >> 8 & 0xff);
                            createCmd[7] = (byte) (objectSize >> 16 & 0xff);
                            createCmd[8] = (byte) (objectSize >> 24 & 0xff);
                            Log.d("OTACreate", "arr: " + Arrays.toString(createCmd));
                            pxiOtaTransfer.writeData(1, createCmd);
                            // Spins until the opcode 37 notification arrives or the link drops.
                            // The flag is cleared afterwards so that the next create waits again.
                            while (!IpcConstants.object_created && !pxiOtaTransfer.enabled) {
                                try {
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            IpcConstants.object_created = false;
                            Log.d("", "OTA write");
                            pxiOtaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                            // prnCount counts the chunks since the last PRN, and objectOffset the
                            // bytes written into the current object.
                            short prnCount = 0;
                            int objectOffset = 0;
                            while (true) {
                                if (pxiOtaTransfer.enabled) {
                                    return;
                                }
                                if (IpcConstants.requestStop) {
                                    IpcConstants.requestStop = false;
                                    pxiOtaTransfer.cancelTimer();
                                    return;
                                }
                                byte[] chunk = new byte[chunkSize];
                                System.arraycopy(PxiFirmware.instance.firmwareData, index, chunk, 0, chunkSize);
                                pxiOtaTransfer.writeData(1, chunk);
                                prnCount++;
                                index += chunkSize;
                                objectOffset += chunkSize;
                                try {
                                    pxiOtaTransfer.sendNotice("Update to ..." + index + "/" + length);
                                    Message message = new Message();
                                    message.what = 11;
                                    // Progress as a percentage of the whole image: 8192 of 20000
                                    // bytes gives 40.96, truncated to 40.
                                    message.obj = (int) ((double) index / length * 100.0);
                                    pxiOtaTransfer.handler.sendMessage(message);
                                    // wait for a PRN notification once the PRN count, the object or the image is complete
                                    while (true) {
                                        // No wait is needed while fewer than PRN_count chunks are
                                        // pending and neither the object nor the image is
                                        // complete.
                                        if (prnCount < IpcConstants.PRN_count && objectOffset != IpcConstants.max_object_size && index != length) {
                                            break;
                                        }
                                        if (pxiOtaTransfer.enabled) {
                                            return;
                                        }
                                        if (IpcConstants.PRN_received) {
                                            // Only a PRN at the end of an object, or of the image,
                                            // is checked against that object's checksum, taken as
                                            // 16 bits, and object_index moves on to the next
                                            // object. A mismatch posts a notice and ends the run.
                                            if (objectOffset == IpcConstants.max_object_size || index == length) {
                                                int expected = PxiFirmware.instance.checksums[IpcConstants.object_index++] & 0xffff;
                                                if (IpcConstants.PRN_value != expected) {
                                                    pxiOtaTransfer.sendNotice("Checksum failed");
                                                    return;
                                                }
                                            }
                                            // Intermediate PRNs only acknowledge progress; their
                                            // value is not checked.
                                            IpcConstants.PRN_received = false;
                                            prnCount = 0;
                                            break;
                                        }
                                        if (IpcConstants.requestStop) {
                                            IpcConstants.requestStop = false;
                                            pxiOtaTransfer.cancelTimer();
                                            return;
                                        }
                                        Thread.sleep(1);
                                    }
                                    // While still inside the object, the next chunk is sized so
                                    // that it never crosses the object end. With max_object_size
                                    // 4096, chunk_size 244 and objectOffset 3904, only 192 bytes
                                    // remain, so the chunk becomes min(192, bytes left in the
                                    // image).
                                    if (index != length && objectOffset != IpcConstants.max_object_size) {
                                        short maxChunk = IpcConstants.chunk_size;
                                        if (IpcConstants.max_object_size - objectOffset < maxChunk) {
                                            chunkSize = Math.min(IpcConstants.max_object_size - objectOffset, length - index);
                                        } else {
                                            chunkSize = length - index;
                                            if (chunkSize >= maxChunk) {
                                                chunkSize = maxChunk;
                                            }
                                        }
                                        // Continues writing into the same object without a new
                                        // create command.
                                        continue;
                                    }
                                    if (pxiOtaTransfer.enabled) {
                                        return;
                                    }
                                    if (IpcConstants.requestStop) {
                                        IpcConstants.requestStop = false;
                                        pxiOtaTransfer.cancelTimer();
                                        return;
                                    }
                                    // current object is complete, start the next one
                                    int remaining = length - index;
                                    prnCount = 0;
                                    objectOffset = 0;
                                    short maxChunk = IpcConstants.chunk_size;
                                    if (remaining < maxChunk) {
                                        chunkSize = remaining;
                                    } else {
                                        chunkSize = maxChunk;
                                    }
                                    if (index == length) {
                                        // Upgrade command: opcode 24, the image length as 4
                                        // little-endian bytes, the low 16 bits of the checksum,
                                        // then at most 5 bytes of the device name. A length of
                                        // 20000 (0x4E20) is sent as 0x20, 0x4E, 0x00, 0x00. A
                                        // longer name is cut to 5 bytes, and a shorter one leaves
                                        // the rest zero.
                                        byte[] upgradeCmd = new byte[12];
                                        upgradeCmd[0] = 24;
                                        upgradeCmd[1] = (byte) (length & 0xff);
                                        upgradeCmd[2] = (byte) ((length & 0xff00) >> 8);
                                        upgradeCmd[3] = (byte) ((0xff0000 & length) >> 16);
                                        upgradeCmd[4] = (byte) ((length & ~0xffffff) >> 24);
                                        upgradeCmd[5] = (byte) (checksums & 0xff);
                                        upgradeCmd[6] = (byte) ((checksums & 0xff00) >> 8);
                                        PxiFirmware firmware = PxiFirmware.instance;
                                        byte[] name = firmware.getDeviceName().getBytes();
                                        System.arraycopy(name, 0, upgradeCmd, 7, Math.min(name.length, upgradeCmd.length - 7));
                                        pxiOtaTransfer.writeData(1, upgradeCmd);
                                        // Waits for the opcode 24 notification, which sets
                                        // upgrade_done whether or not it reports success.
                                        while (!IpcConstants.upgrade_done && !pxiOtaTransfer.enabled) {
                                            try {
                                                Thread.sleep(1);
                                            } catch (InterruptedException e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                        if (!IpcConstants.upgrade_ok) {
                                            pxiOtaTransfer.sendNotice("CMD_FW_UPGRADE fail!!");
                                            return;
                                        }
                                        // Both flags are cleared so that a later run waits for a
                                        // fresh notification.
                                        IpcConstants.upgrade_ok = false;
                                        IpcConstants.upgrade_done = false;
                                        pxiOtaTransfer.writeData(1, new byte[]{});
                                        // Clearing cancelpending lets the next onMtuChanged start
                                        // a new run instead of treating it as a stop request.
                                        IpcConstants.cancelpending = false;
                                        pxiOtaTransfer.sendNotice("OTA finished.");
                                        return;
                                    }
                                    break;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached once enabled has ended the outer loop.
                        return;
                    }else{
                        // Maps the device's spec-check result to the error posted to the UI; any
                        // value outside 1 to 6 gets the default text.
                        String msg = "";
                        switch (IpcConstants.otaState){
                            case 1:
                                msg = "OTA SPEC CHECK OK";
                                break;
                            case 2:
                                msg = "OTA FW OUT OF BOUNDS";
                                break;
                            case 3:
                                msg = "OTA PROCESS ILLEGAL";
                                break;
                            case 4:
                                msg = "";
                                break;
                            case 5:
                                msg = "OTA FW IMG VERSION ERROR";
                                break;
                            case 6:
                                msg = "BLE DEVICE LOW BATTERY";
                                break;
                            default:
                                msg = "OTA_SPEC_CHECK_MAX_NUM";
                                break;
                        }
                        notifyError(msg);
                    }
                }
            }
        };
        // A pending cancel turns this callback into a stop: requestStop and enabled make the
        // running worker's loops return, and no new routine is posted.
        if (IpcConstants.cancelpending) {
            IpcConstants.cancelpending = false;
            IpcConstants.requestStop = true;
            pxiOtaTransfer.enabled = true;
            Log.d("","StopTask");
            return;
        }
        // Queued on the private looper, so runs are serialised and never execute on the GATT
        // callback thread.
        handler1.post(runnable);
    }

    /**
     * Message 8 goes out on every discovery, before the search and whatever the status. Only the
     * first service whose UUID comes from the firmware's vendor value is searched. Inside it, one
     * characteristic becomes the main update channel and another the retransmit channel.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        PxiFirmware.instance.setGatt(gatt);
        Log.d("", "消息  UI_CMD_OTA_START_BTN_ENABLE  $gatt" + gatt);
        handler.sendEmptyMessage(8);
        List<BluetoothGattService> services = gatt.getServices();
        for(BluetoothGattService service : services){
            Log.d("BleStateHandler",service.getUuid().toString());
            if(UUID.fromString(ToastUtils.uuidString(PxiFirmware.instance.vendor)).equals(service.getUuid())){
                Log.d("BleStateHandler","Find Service : " + service.getUuid());
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for(BluetoothGattCharacteristic characteristic : characteristics){
                    Log.d("BleStateHandler","Character UUID : " + characteristic.getUuid());
                    PxiFirmware pxiFirmware = PxiFirmware.instance;
                    if(UUID.fromString(ToastUtils.uuidString(pxiFirmware.model)).equals(characteristic.getUuid())){
                        // The progress handler is stored alongside the characteristic because the
                        // worker posts message 11 through pxiOtaTransfer.handler.
                        pxiOtaTransfer.characteristic = characteristic;
                        pxiOtaTransfer.gatt = gatt;
                        pxiOtaTransfer.handler = handler;
                        Log.d("BleStateHandler","Find Characteristics");
                        notifyStatus(IpcConstants.serviceFoundStatus);
                        handler.sendEmptyMessage(3);
                        // Once a characteristic is taken as the main channel, it is not compared
                        // against the retransmit UUID.
                        continue;
                    }
                    if(UUID.fromString(ToastUtils.uuidString(pxiFirmware.revision)).equals(characteristic.getUuid())){
                        pxiOtaTransfer.secondCharacteristic =  characteristic;
                        pxiOtaTransfer.gatt = gatt;
                        Log.d("BleStateHandler","Find Retransmit Characteristics");
                        // Switches onMtuChanged to the object and PRN flow; nothing in this class
                        // sets the flag back to false.
                        IpcConstants.retransmit = true;
                    }
                }
                break;
            }
        }
    }
}
