/*
 * Drives a BLE firmware update over one GATT characteristic. A connection starts service discovery
 * after a delay. Discovery finds the service and characteristic whose UUIDs are built from the
 * firmware's vendor and model strings, hands them to the OtaTransfer and requests an MTU of 512.
 * The MTU callback posts the whole update sequence to a background HandlerThread. Notification,
 * read and write callbacks report back by setting static OtaState flags that the worker's loops
 * poll, or by disconnecting on failure, and a disconnect raises OtaState.disconnected so those
 * loops end. Progress and state go to the caller's Handler as Messages with what codes 0, 1, 3, 5,
 * 7 and 8.
 */
package app.ota.legacy;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

public class BleStateHandler extends BluetoothGattCallback {

    //维护对象数据传输线程
    public Handler worker;
    /**
     * Thread whose looper runs the worker Handler, so the update's blocking sleeps and polling
     * loops run off the GATT callback thread.
     */
    public HandlerThread workerThread;
    /**
     * Receives every status Message sent here. It must be set before the first callback, because
     * sendMessageString and the disconnect and failure paths call it directly. It is also copied
     * into otaTransfer once the characteristic is found.
     */
    public Handler handler;
    /**
     * Holds the GATT handle, characteristic, timer and last read and write statuses shared between
     * the callbacks and the worker task.
     */
    public OtaTransfer otaTransfer;
    /**
     * The thread is started before its looper is taken, since HandlerThread.getLooper returns null
     * for a thread that has not been started.
     */
    public BleStateHandler(){
        workerThread = new HandlerThread("HandlerThread");
        workerThread.start();
        worker = new Handler(workerThread.getLooper());
        otaTransfer=new OtaTransfer();

    }
    /**
     * Text goes to the caller's handler as a Message with what 0 and the string as obj.
     */
    public final void sendMessageString(String message)
    {
        Message msg = new Message();
        msg.obj = message;
        msg.what = 0;
        handler.sendMessage(msg);
    }
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);

        // Only the connected and disconnected states are handled; any other state just reaches the
        // logging at the end.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Log.d("BleStateHandler", "STATE_CONNECTED 0");
            sendMessageString("Android BLE OTA Connected");
            // The one-second sleep holds this callback before discovery starts. An interrupt skips
            // discovery, because the call sits inside the same try.
            try {
                Thread.sleep(1000);
                gatt.discoverServices();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.d("BleStateHandler", "STATE_DISCONNECTED 0   " + OtaState.shouldReconnect);
            // Without a pending reconnect, the GATT client is closed and what 3 is sent. With one,
            // the device address is kept in OtaState and what 5 is sent, so the receiver can
            // reconnect to it.
            if (!OtaState.shouldReconnect) {
                gatt.close();
                sendMessageString("Android BLE OTA Disconnected");
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            } else {
                OtaState.deviceAddress = gatt.getDevice().getAddress();
                Message msg = new Message();
                msg.what = 5;
                handler.sendMessage(msg);
            }
            // Raised on each disconnect so the worker's wait loops in onMtuChanged stop.
            // onMtuChanged clears it again on the next run.
            OtaState.disconnected = true;
            // The progress timer is created only once the worker reaches its timer step, so it can
            // still be null here.
            if (otaTransfer.timer != null) {
                otaTransfer.timer.cancel();
            }
            // what 7 follows on each disconnect, after the 3 or 5 message.
            Message msg = new Message();
            msg.what = 7;
            handler.sendMessage(msg);
        }


        Log.d("BleStateHandler", "onConnectionStateChange: ------------------------");
        Log.d("BleStateHandler", "status:     " + String.valueOf(status));
        Log.d("BleStateHandler", "newState:      " + String.valueOf(newState));
        Log.d("BleStateHandler", "onConnectionStateChange: ------------------------");
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);

        List<BluetoothGattService> gattServices = gatt.getServices();

        // The status argument is not checked. Services are scanned in the order getServices
        // returns them.
        for (BluetoothGattService gattService : gattServices) {
            Log.d("BleStateHandler", gattService.getUuid().toString());

            String suffix = OtaFirmware.instance.vendor;
            // The UUID text is "0000" followed by the vendor string, so vendor must supply the
            // rest of a full UUID text, or UUID.fromString throws IllegalArgumentException. The
            // empty append adds nothing.
            UUID serviceUuid = UUID.fromString(new StringBuffer().append("0000").append(suffix).append("").toString());

            if (serviceUuid.equals(gattService.getUuid())) {
                Log.d("BleStateHandler", "Find Service : " + gattService.getUuid());
                List<BluetoothGattCharacteristic> list = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : list) {
                    Log.d("BleStateHandler", "Character UUID : " + characteristic.getUuid());
                    String suffix1 = OtaFirmware.instance.model;
                    // Same construction as the service UUID, using the model string.
                    UUID charUuid = UUID.fromString(new StringBuffer().append("0000").append(suffix1).append("").toString());
                    if (charUuid.equals(characteristic.getUuid())) {
                        // The transfer receives gatt, characteristic and handler before the MTU
                        // request, because the task posted from onMtuChanged reads all three.
                        otaTransfer.characteristic = characteristic;
                        otaTransfer.gatt = gatt;
                        otaTransfer.handler = handler;
                        Log.d("BleStateHandler", "Find Characteristics");
                        sendMessageString(OtaState.sdkInfo);
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                        // Requesting the MTU is what starts the update, since its result arrives
                        // in onMtuChanged. If no service or characteristic matches, no request is
                        // made and no update begins.
                        gatt.requestMtu(512);
                        break;
                    }
                }
                // Leaves the service loop after the first matching service, even when none of its
                // characteristics matched.
                break;
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        Log.d("", "set read status:" + status);
        // The status is stored on the OtaTransfer whatever it is. A nonzero GATT status sends what
        // 1 with the text and disconnects, which comes back through onConnectionStateChange.
        otaTransfer.readStatus = status;
        if (status != 0) {
            Log.d("BleStateHandler", "read fail" + status);
            Message msg = new Message();
            msg.what = 1;
            String bb = "Characteristic Read Fail: " + status;
            msg.obj = bb;
            handler.sendMessage(msg);
            gatt.disconnect();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        Log.d("BleStateHandler", "onCharacteristicChanged");
        byte[] data = characteristic.getValue();
        if (data == null || data.length < 1) {
            return;
        }

        // The first byte selects which OtaState flag to raise. Other values, and null or empty
        // payloads, are ignored.
        byte response = data[0];

        switch (response) {
            case 37: {
                // Releases the worker waiting after its object-create write in the object path.
                OtaState.objectCreated = true;
                Log.d("BleStateHandler", "notify_obj_create");
            }
            break;
            case 23: {
                // Shorter payloads cannot hold the two checksum bytes and are dropped without
                // raising the flag.
                if (data.length < 3) {
                    break;
                }
                byte[] tempConvertPrn = new byte[2];
                System.arraycopy(data, 1, tempConvertPrn, 0, 2);

                short tempCrc = 0;

                // Bytes 1 and 2 form a little-endian 16-bit checksum, so {23, 0x34, 0x12} gives
                // 0x1234. Masking with 0xff keeps a negative byte from sign-extending into the
                // high bits.
                tempCrc  = (short) (tempConvertPrn[0] & 0xff);
                tempCrc |= (short) ((tempConvertPrn[1] & 0xff) << 8);


                // The checksum is stored before prnReceived is raised. The object-path loop
                // compares it with its own running sum once it sees the flag.
                OtaState.expectedCrc = tempCrc;

                OtaState.prnReceived = true;
                Log.d("BleStateHandler", "notify_prn");
            }
            break;
            case 24: {
                // Releases the worker's wait after the final length-and-checksum command.
                OtaState.upgradeNotified = true;
                Log.d("BleStateHandler", "notify_upgrade");
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // Mirrors onCharacteristicRead for writes: the status goes to otaTransfer.writeStatus, and
        // a nonzero status sends what 1 and disconnects.
        otaTransfer.writeStatus = status;
        if (status != 0) {
            Log.d("BleStateHandler", "write fail" + status);
            Message msg = new Message();
            msg.what = 1;
            String bb = "Characteristic Write Fail: " + status;
            msg.obj = bb;
            handler.sendMessage(msg);
            gatt.disconnect();
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        Log.d("BleStateHandler", "onDescriptorWrite" + status);
        // Set on the first descriptor write whatever its status; nothing in this handler clears
        // it.
        if (!OtaState.descriptorWritten) {
            OtaState.descriptorWritten = true;
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // Every MTU callback, whatever its status, clears the disconnected flag and queues one
        // complete update run on the worker. The negotiated mtu is only logged here; packet sizing
        // below reads otaTransfer.mtu instead.
        super.onMtuChanged(gatt, mtu, status);
        Log.d("BleStateHandler", String.valueOf(mtu));
        OtaState.disconnected = false;
        //主要ota流程再这里
        worker.post(new Runnable() {
            public void run() {
                boolean ok = false;
                // version check: length, version and device name
                Log.d("", "OTA Version Check");
                try {
                    // The version packet is 16 bytes. Byte 0 is 39, bytes 1 to 4 hold the firmware
                    // length little-endian, byte 5 the low byte of the version, and bytes 6 onward
                    // the device name. A length of 70000 (0x00011170) is sent as 0x70, 0x11, 0x01,
                    // 0x00. A name longer than 10 characters overflows the array; that exception,
                    // like any other, is caught below and leaves ok false.
                    byte[] versionArr = new byte[16];
                    OtaFirmware fw = OtaFirmware.instance;
                    int fwLength = fw.firmwareData.length;
                    BluetoothGattCharacteristic characteristic = otaTransfer.characteristic;
                    if (characteristic != null) {
                        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                        versionArr[0] = 39;
                        versionArr[1] = (byte) (fwLength & 0xff);
                        versionArr[2] = (byte) ((fwLength >> 8) & 0xff);
                        versionArr[3] = (byte) ((fwLength >> 16) & 0xff);
                        versionArr[4] = (byte) ((fwLength >> 24) & 0xff);
                        versionArr[5] = (byte) fw.version;
                        System.arraycopy(fw.getDeviceName().getBytes(), 0, versionArr, 6,
                                fw.getDeviceName().length());
                        otaTransfer.writeData(versionArr);
                        // The reply read back is checked by handleNotify against the same command
                        // byte, 39.
                        byte[] versionRecv = otaTransfer.readData();
                        Log.d("", "initOTAnew read data:" + Arrays.toString(versionRecv));
                        ok = otaTransfer.handleNotify(versionRecv, (byte) 39);
                    } else {
                        ok = false;
                    }
                } catch (Exception e) {
                    ok = false;
                }
                // A failed version check is only logged. The run continues unless a reconnect is
                // pending.
                if (!ok) {
                    Log.d("", "initOTAnew fail: ");
                }
                // A pending reconnect stops the run before the timer is created.
                if (OtaState.shouldReconnect) {
                    return;
                }

                // A daemon Timer runs ElapsedTicker 50 ms after start and then every second.
                // onConnectionStateChange cancels it on disconnect.
                otaTransfer.timer = new Timer(true);
                otaTransfer.timer.schedule(otaTransfer.new ElapsedTicker(), 50, 1000);
                // skipInit chooses between two paths. One is the step-by-step command sequence
                // below, where each write is followed by a read and checkResponse on an expected
                // code. The other is the object-based path in the else branch.
                if (!OtaState.skipInit) {
                    OtaFirmware firmware = OtaFirmware.instance;
                    int checksum = firmware.computeChecksum();
                    // init ota
                    Log.d("", "");
                    // arr is two bytes, 16 followed by 0. The init address text goes out through
                    // sendNotice before it.
                    byte[] prefix = new byte[]{(byte) 16};
                    byte[] arr = new byte[2];
                    System.arraycopy(prefix, 0, arr, 0, 1);
                    otaTransfer.sendNotice(OtaState.initAddress);
                    otaTransfer.writeData(arr);

                    byte[] recvData = otaTransfer.readData();
                    Log.d("", "initOTA read data:" + Arrays.toString(recvData));
                    ok = otaTransfer.checkResponse(recvData, (byte) 16);
                    if (!ok) {
                        return;
                    }

                    Log.d("", "Erase flash");
                    // The erase step is an empty write answered by code 36. A failure is only
                    // logged, and the run carries on to the branch below.
                    otaTransfer.sendNotice(OtaState.eraseAddress);
                    byte[] arr1 = new byte[]{};
                    otaTransfer.writeData(arr1);
                    ok = otaTransfer.checkResponse(otaTransfer.readData(), (byte) 36);
                    if (!ok) {
                        Log.d("", "Get MTU Fail");
                    }
                    // A zero otaTransfer.status after the erase exchange selects full erase,
                    // command 22 answered by 22. Any other value is treated as a position and
                    // selects sector erase, answered by 25.
                    if (otaTransfer.status == 0) {
                        byte cmd = (byte) 22;
                        byte[] arr2 = new byte[2];
                        System.arraycopy(new byte[]{cmd}, 0, arr2, 0, 1);
                        otaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                        try {
                            // A 10 ms pause comes before the write, then a 4-second pause before
                            // the reply is read.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        otaTransfer.writeData(arr2);
                        try {
                            Thread.sleep(4000);
                            //等待flash单片机
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        byte[] recv = otaTransfer.readData();
                        ok = otaTransfer.checkResponse(recv, (byte) 22);
                        Log.d("", "startOTAeraseFlash");
                    } else {
                        int currState = otaTransfer.status;


                        // Clearing the low 12 bits rounds the position down to a 4096-byte
                        // boundary: 0x5A37 (23095) becomes 0x5000 (20480). It is written back, so
                        // the data phase starts at that boundary.
                        currState = currState & 0xfffff000;

                        otaTransfer.status = currState;

                        // sectorErased counts the whole 4096-byte sectors below that position (5
                        // in the example). fwSizeMax is the image size in sectors rounded up, so a
                        // 10000-byte image gives 2 + 1 = 3.
                        int sectorErased = currState >> 12;
                        int fwSizeMax = (firmware.firmwareData.length >> 12) + (((firmware.firmwareData.length & 0xfff) != 0) ? 1 : 0);

                        byte[] recv = new byte[]{};
                        Log.i("", "Sector Erase");
                        otaTransfer.writeData(recv);
                        recv = otaTransfer.readData();
                        ok = otaTransfer.checkResponse(recv, (byte) 25);
                        Log.d("", "startOTAsectorEraseFlash");
                    }

                    // A failure in either erase branch ends the run without a message.
                    if (!ok) {
                        return;
                    }

                    // sync
                    Log.d("", "OTA Start Connection Update");
                    // The 9-byte packet is 33 and 9, then connMin and connMax as big-endian 16-bit
                    // values, a 0, the low byte of slave, and a 1. (byte) 300 keeps only 44, so
                    // the packet is {33, 9, 0, 6, 0, 100, 0, 44, 1}.
                    byte cmdSetCuThreshold = 33;
                    int connMin = 6;
                    int connMax = 100;
                    int slave = 300;
                    byte[] arr_cu = {cmdSetCuThreshold, (byte) 9, (byte) (connMin >> 8), (byte) connMin,
                            (byte) (connMax >> 8), (byte) (connMax), (byte) 0, (byte) slave, (byte) 1};
                    Log.d("", "ConnectionUpdate arr: " + Arrays.toString(arr_cu));
                    otaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    otaTransfer.writeData(arr_cu);
                    byte[] recv1 = otaTransfer.readData();
                    ok = otaTransfer.checkResponse(recv1, (byte) 33);
                    if (!ok) {
                        return;
                    }

                    Log.d("", "Set FW info");

                    // The firmware address text is sent before an empty write answered by code 17.
                    otaTransfer.sendNotice(OtaState.fwAddress);

                    byte[] arr3 = new byte[]{};
                    Log.d("startOTASetFlashAddress", "arr: " +  Arrays.toString(arr3));
                    otaTransfer.writeData(arr3);
                    recv1 = otaTransfer.readData();

                    ok = otaTransfer.checkResponse(recv1, (byte) 17);
                    if (!ok) {
                        return;
                    }

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    byte[] fwData = OtaFirmware.instance.firmwareData;
                    // The value otaTransfer.status holds at this point is the byte position the
                    // data phase starts from.
                    int offset = otaTransfer.status;

                    byte[] body = new byte[firmware.status];
                    int max_object_size = 0;
                    // Packet size is the MTU minus the 3 bytes of ATT write header, rounded down
                    // to a multiple of 4 and capped at 504. MTU 247 gives 244, and MTU 512 gives
                    // 508, which the cap turns into 504.
                    int mtu1 = otaTransfer.mtu;
                    max_object_size = (mtu1 - 3) / 4;
                    max_object_size *= 4;       // make a multiple of 4 bytes
                    if(max_object_size >= 508)
                        max_object_size = 504;

                    //send CMD
                    /*
                    fw prog count = offset / max_object_size
                    content len   = (fw_data_len - offset)
                    */
                    int fw_prog_count = offset / max_object_size;  // set total fw data count to progress bar
                    int total_content_len = fwData.length - offset;
                    byte[] fw_data_len = new byte[0];
                    Log.d("", "CMD_FW_FAST_WRITE_SET Size: " + total_content_len);
                    Log.d("", "CMD_FW_FAST_WRITE_SET arr: " +  Arrays.toString(fw_data_len));
                    // The fast-write setup is an empty write answered by code 32.
                    otaTransfer.writeData(fw_data_len);
                    byte[] recvData1 = otaTransfer.readData();
                    Log.d("", "CMD_FW_FAST_WRITE_SET:" + Arrays.toString(recvData1));

                    ok = otaTransfer.checkResponse(recvData1, (byte) 32);

                    // From here on, data packets go out without write responses, paced by the
                    // sleep in the loop below.
                    otaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    
                    //send data packet
                    /*
                    packket count = fw_data_len / max_object_size
                    content len   = (fw_data_len - offset)
                    */
                    // the device already holds the image up to offset: the packets are cut from there
                    fwData = Arrays.copyOfRange(fwData, offset, fwData.length);
                    int packket_count = 0;
                    int remain_size = 0;
                    ArrayList<byte[]> packet_list1 = null;
                    // The remaining image is cut into max_object_size pieces with a shorter last
                    // piece. 1000 bytes at 244 leave 24, giving 4 full packets and a fifth of 24
                    // bytes.
                    if(max_object_size > 0) {
                        remain_size = fwData.length % max_object_size;

                        packket_count = fwData.length / max_object_size;
                        if(remain_size > 0)
                            packket_count ++;

                        byte[] data = new byte[0];
                        packet_list1 = new ArrayList<>();
                        for(int i = 0; i < packket_count; i++) {
                            if((i == (packket_count - 1)) && (remain_size > 0))
                            {
                                data = Arrays.copyOfRange(fwData, i* max_object_size,
                                        (remain_size + i* max_object_size));
                            }
                            else
                            {
                                data = Arrays.copyOfRange(fwData, i* max_object_size,
                                        (max_object_size + i* max_object_size));
                            }
                            packet_list1.add(data);
                        }
                    }
                    // the packets before the offset count as sent
                    int packetTotal = offset / max_object_size + packet_list1.size();
                    // Progress counts the packets below the offset as already sent. A 1000-byte
                    // image at 244 bytes with offset 488 starts at 2, leaves 3 packets, so the
                    // total is 5 and reports go 3/5, 4/5, 5/5.
                    for(byte[] _data : packet_list1) {
                        try {
                            otaTransfer.writeData(_data);
                            fw_prog_count++;
                            otaTransfer.sendNotice("Update to ..." + fw_prog_count + "/" + packetTotal);
                            // Integer percentage, so 3 of 5 packets gives 60.
                            int tempFwProgBar = (fw_prog_count * 100 / packetTotal);
                            Message msgP = new Message();
                            msgP.what = 8;
                            msgP.obj = tempFwProgBar;
                            otaTransfer.handler.sendMessage(msgP);
                            // Each packet is followed by a sleep of OtaFirmware.instance.otaType
                            // milliseconds. An interrupt only cuts that sleep short.
                            Thread.sleep(OtaFirmware.instance.otaType);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A single reply follows all the packets and is expected to carry code 23.
                    recvData1 = otaTransfer.readData();
                    Log.d("", "CMD_FW_WRITE:" + Arrays.toString(recvData1));
                    ok = otaTransfer.checkResponse(recvData1, (byte) 23);
                    if (!ok) {
                        Log.d("", "");
                        return;
                    } else {
                        Log.d("", "Data transfer OK, LEN " + firmware.firmwareData.length + ""
                                + checksum + ", wait for FW updating...");
                        otaTransfer.sendNotice("Data transfer OK, LEN " + firmware.firmwareData.length + ""
                                + checksum + ", wait for FW updating...");
                    }



                    // execute cmd
                    int fwSize = firmware.firmwareData.length;
                    // The execute step is an empty write answered by 24.
                    byte[] arr5 = new byte[0];
                    otaTransfer.writeData(arr5);
                    recvData = otaTransfer.readData();
                    ok = otaTransfer.checkResponse(recvData, (byte) 24);
                    if (!ok) {
                        return;
                    }

                    // sending reset MCU.
                    byte[] arr6 = new byte[0];
                    // This write bypasses otaTransfer.writeData and goes straight to
                    // gatt.writeCharacteristic without reading a reply. A 3-second pause follows.
                    otaTransfer.characteristic.setValue(arr6);
                    otaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    otaTransfer.gatt.writeCharacteristic(otaTransfer.characteristic);

                    Log.d("", "CMD FW MCU RESET");

                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Object path, taken when skipInit is set. It runs only when otaMode is 1;
                    // otherwise the task ends here after starting the timer.
                    int offset = 0;
                    // fast ota
                    if (OtaState.otaMode == 1) {
                        OtaFirmware firmware = OtaFirmware.instance;
                        int bytesCount = 0;
                        int totalLength = firmware.firmwareData.length;
                        int vendorLength = firmware.getDeviceName().length();
                        int checksum = firmware.computeChecksum();
                        // The resume position is objectCount whole objects already sent: 3 objects
                        // of 4096 bytes start at 12288.
                        int tempIndex = OtaState.objectCount * OtaState.maxObjectSize;
                        offset = tempIndex;
                        int size = 0;
                        // The first packet is maxPacketSize bytes, or the whole image if that is
                        // smaller.
                        if (OtaState.maxPacketSize > totalLength) {
                            size = totalLength;
                        } else {
                            size = OtaState.maxPacketSize;
                        }

                        // init OTA
                        Log.d("", "OTA init New");
                        otaTransfer.sendNotice(OtaState.initAddress);
                        // Each pass sends one object: a create command, then packets until the
                        // object or the image is complete.
                        while (true) {
                            if (OtaState.disconnected) {
                                Log.d("", "$$$break");
                                break;
                            }
                            Log.d("", "OTA create");
                            byte[] body2 = null;

                            otaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

                            Log.d("", "index: " + offset + " IPCConstant.max_object_size: " + OtaState.maxObjectSize);
                            body2 = new byte[9];

                            // The create command is 9 bytes: 37, the start offset little-endian in
                            // bytes 1 to 4, and maxObjectSize little-endian in bytes 5 to 8.
                            body2[0] = (byte) 37;
                            body2[1] = (byte) ((offset) & 0xff);
                            body2[2] = (byte) ((offset >> 8) & 0xff);
                            body2[3] = (byte) ((offset >> 16) & 0xff);
                            body2[4] = (byte) ((offset >> 24) & 0xff);
                            body2[5] = (byte) ((OtaState.maxObjectSize) & 0xff);
                            body2[6] = (byte) ((OtaState.maxObjectSize >> 8) & 0xff);
                            body2[7] = (byte) ((OtaState.maxObjectSize >> 16) & 0xff);
                            body2[8] = (byte) ((OtaState.maxObjectSize >> 24) & 0xff);

                            Log.d("OTACreate", "arr: " +  Arrays.toString(body2));
                            otaTransfer.writeData(body2);

                            // Polls every millisecond for the notification starting with 37,
                            // clearing the flag for the next object. A disconnect also ends the
                            // wait.
                            boolean wait4create = true;
                            while (wait4create && !OtaState.disconnected) {
                                if (OtaState.objectCreated) {
                                    OtaState.objectCreated = false;
                                    wait4create = false;
                                } else {
                                    try {
                                        Thread.sleep(1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            Log.d("", "OTA write");
                            otaTransfer.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                            // packets sent since the last checksum notification
                            byte count = 0;
                            byte[] body1 = null;
                            while (true) {
                                if (OtaState.disconnected) {
                                    break;
                                }

                                body1 = new byte[size];
                                System.arraycopy(firmware.firmwareData, offset, body1, 0, size);
                                for (int i = 0; i < size; i++) {
                                    // Running sum of the unsigned bytes sent, kept in a short so
                                    // it wraps at 16 bits; bytes 0xFF and 0x02 add 257. The
                                    // checksum from the device's notification is compared with it.
                                    OtaState.crcCurrent += (short) (body1[i] & 0xff);
                                }

                                otaTransfer.writeData(body1);
                                count++;
                                offset += size;
                                bytesCount += size;
                                try {
                                    otaTransfer.sendNotice("Update to ..." + offset + "/" + totalLength);
                                    int tempFwProgBar = (int) ((double) offset / (double) totalLength * 100);
                                    Message msg = new Message();
                                    msg.what = 8;
                                    msg.obj = tempFwProgBar;
                                    otaTransfer.handler.sendMessage(msg);

                                    // The loop waits for a checksum notification after ackInterval
                                    // packets, at the end of an object, or at the end of the
                                    // image.
                                    boolean wait_for_prn = (count >= OtaState.ackInterval)
                                            || (bytesCount == OtaState.maxObjectSize)
                                            || (offset == totalLength);
                                    while (wait_for_prn) {
                                        if (OtaState.prnReceived) {
                                            // A checksum mismatch ends the whole run with only a
                                            // log line.
                                            if (OtaState.expectedCrc != OtaState.crcCurrent) {
                                                Log.d("", "" + OtaState.expectedCrc +
                                                        ", crc_current: " + OtaState.crcCurrent);
                                                return;
                                            }

                                            OtaState.prnReceived = false;
                                            count = 0;
                                            break;
                                        } else {
                                            // A disconnect ends the wait without a checksum
                                            // comparison.
                                            if (OtaState.disconnected) {
                                                wait_for_prn = false;
                                                break;
                                            }
                                            Thread.sleep(1);
                                        }
                                    }

                                    // Reaching the end of the image or of the object leaves the
                                    // packet loop; the object loop then decides whether to create
                                    // another.
                                    if (offset == totalLength) {
                                        break;
                                    }

                                    if (bytesCount == OtaState.maxObjectSize) {
                                        break;
                                    }

                                    // Near the end of an object, the next packet shrinks to what
                                    // the object still holds, or to what the image holds if that
                                    // is less. With maxObjectSize 4096, maxPacketSize 244 and 3904
                                    // bytes sent, 192 bytes remain, so size becomes 192.
                                    if (OtaState.maxObjectSize - bytesCount < OtaState.maxPacketSize) {
                                        size = Math.min(OtaState.maxObjectSize - bytesCount, totalLength - offset);
                                        continue;
                                    }

                                    // Otherwise the packet is a full maxPacketSize, unless the
                                    // image has less left.
                                    if (totalLength - offset < OtaState.maxPacketSize) {
                                        size = totalLength - offset;
                                    } else {
                                        size = OtaState.maxPacketSize;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            // After a completed object, the byte count restarts and the running
                            // checksum is saved to crcSaved. The first packet of the next object
                            // is then sized against the remaining image.
                            if (OtaState.disconnected == false) {
                                bytesCount = 0;
                                OtaState.crcSaved = OtaState.crcCurrent;

                                int len = totalLength - offset;
                                if (len < OtaState.maxPacketSize) {
                                    size = totalLength - offset;
                                } else {
                                    size = OtaState.maxPacketSize;
                                }
                            }

                            if (offset == totalLength) {
                                break;
                            }
                        }
                        // A disconnect skips the final command.
                        if (OtaState.disconnected) {
                            return;
                        }

                        // The final 17-byte command is 24, then the image length little-endian in
                        // bytes 1 to 4, the low 16 bits of checksum little-endian in bytes 5 and
                        // 6, and the device name from byte 7, which leaves room for 10 name bytes.
                        byte[] body4 = new byte[17];
                        body4[0] = 24;
                        body4[1] = (byte) (totalLength & 0xff);
                        body4[2] = (byte) ((totalLength & 0xff00) >> 8);
                        body4[3] = (byte) ((totalLength & 0xff0000) >> 16);
                        body4[4] = (byte) ((totalLength & 0xff000000) >> 24);
                        body4[5] = (byte) (checksum & 0xff);
                        body4[6] = (byte) ((checksum & 0xff00) >> 8);

                        System.arraycopy(firmware.getDeviceName().getBytes(), 0, body4,
                                7, firmware.getDeviceName().length());

                        otaTransfer.writeData(body4);

                        // Waits for the notification starting with 24, polling every millisecond,
                        // then sends an empty write and clears crcSaved.
                        boolean wait4notify = true;
                        while (wait4notify && !OtaState.disconnected) {
                            if (OtaState.upgradeNotified) {
                                OtaState.upgradeNotified = false;
                                wait4notify = false;
                            } else {
                                try {
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        otaTransfer.writeData(new byte[]{});

                        OtaState.crcSaved = 0;
                    }
                }
            }
        });

    }
}
