/*
 * Serializes commands to a BLE device through one shared queue. sendRequest and sendCommand wrap a
 * payload in a PendingCommand and enqueue it. sendFrontQueue frames the head with sendPacket and
 * writes it through BleManager. popFrontQueue removes the head only once writeFinished is set,
 * then re-sorts and sends the next one. Replies arrive in the handle* methods, which parse the
 * bytes and report either to dataCallback, the head's callback, or to dataListener for pushed
 * values, usually popping the head afterwards. Handler-posted runnables resend a silent head,
 * connect-state changes drive the startup requests, and multi-packet transfers keep their progress
 * in shared fields such as receivedChunks and the pendingBytes counters.
 */
package app.ble.command;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;

import com.yucheng.ycbtsdk.core.AIData;

import app.ble.sdk.EcgAnalyzer;
import app.ble.sdk.auth.AuthManager;
import app.ble.sdk.gatt.BleConnector;
import app.ble.sdk.gatt.BleEventListener;
import ycbt.client.gatt.BleManager;
import app.ble.sdk.listener.ConnectListener;
import app.ble.sdk.listener.DataListener;
import app.ble.sdk.listener.DataResponse;
import app.ble.sdk.listener.DeviceEventListener;
import app.ble.sdk.listener.StateListener;
import app.ble.sdk.model.WriteCharacteristic;
import app.ble.sdk.util.DeviceSettings;
import app.ble.sdk.util.EcgWaveUtil;
import app.util.BleUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Used as one shared instance: handleDeviceReply case 27 and handleSportReply case 5 reach it
 * through getInstance() rather than this, so a second instance would not see the same state.
 */
public class BleCommandQueue implements BleEventListener {

    /**
     * Published through double-checked locking in getInstance; volatile keeps another thread from
     * seeing a half-built object.
     */
    public static volatile BleCommandQueue instance;

    public ConnectListener connectListener;
    /**
     * Last state passed to onConnectState, starting at 3. sendFrontQueue sends any command in
     * state 10 and a short startup list in state 9. A head it may not send is popped unsent.
     */
    public int connectState = 3;
    public DataListener dataListener;
    public StateListener stateListener;
    /**
     * Callback of the command at the queue head, reassigned each time sendFrontQueue runs. The
     * reply handlers report to it. A duplicate 32257 request in sendRequest also overwrites it.
     */
    public DataResponse dataCallback;
    public DeviceEventListener eventListener;

    public Context context;
    public Handler handler;
    /**
     * Kept in PendingCommand's natural order by the sorts in enqueue and popFrontQueue. Index 0 is
     * the command being sent or awaiting its reply, and many handlers read get(0) without checking
     * for an empty list.
     */
    public ArrayList<PendingCommand> commandQueue;
    /**
     * Cleared by sendPacket before each framed write. While it is false, popFrontQueue only marks
     * the head sent instead of removing it, and sendFrontQueue writes nothing.
     */
    public boolean writeFinished = true;
    /**
     * Set when a stop is requested while a 2304 transfer is at the head. The next sendFileChunk
     * call then sends the stop frame instead of more data.
     */
    public boolean ackPending = false;
    /**
     * Set when sendFrontQueue writes the head and cleared by popFrontQueue, reset or a short
     * collection block end. While it is true, enqueue does not start a send for ordinary commands.
     */
    public boolean queueSending;
    /**
     * Timeouts counted by writeRetryRunnable for the current head. A count above three ends the
     * command and resets the count to 0.
     */
    public int retryCount;
    /**
     * Reassembly buffer whose element type depends on the exchange. For handleDataPacket transfers
     * it holds a type Integer followed by byte[] pieces. During collection it holds byte[] pieces
     * or header maps, and for the device log it holds Strings.
     */
    public ArrayList receivedChunks;
    /**
     * While true, popFrontQueue does not send the next command and enqueue starts a send only for
     * an end-ECG command. onConnectState clears it on state 6 or 10, and ecgTimeoutRunnable clears
     * it when ending the ECG fails.
     */
    public boolean realEcgRunning;

    /**
     * Data pieces received since the last collection block end, so a failed block can be trimmed
     * from the tail of receivedChunks.
     */
    public int chunkCount = 0;

    /**
     * Filled across several packets. A start reply in handleDeviceReply case 20 or 26 stores the
     * total, handleSportReply cases 11 and 12 append entries to scheduleList, and the end reply
     * delivers both together.
     */
    public HashMap scheduleInfo = new HashMap<>();
    public List<HashMap> scheduleList = new ArrayList<>();

    /**
     * When set, the next handleSportReply call completes and pops the head before it dispatches
     * the packet.
     */
    public boolean stopPending = false;
    /**
     * While true, enqueue accepts only commands 43690 and 52428, and sendFrontQueue lets 43690
     * through in any state.
     */
    public boolean authRequired = false;

    /**
     * Each listener in this list gets the raw state code, whereas the single stateListener gets
     * only 0 and 1.
     */
    public ArrayList<StateListener> stateListeners;

    /**
     * Gives up the connection attempt when it fires. abortSession also removes it, so the timeout
     * is reported at most once per posting.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            BleUtils.log("TimeOut");
            abortSession();
        }
    };

    /**
     * Posted 2500 ms after sendFrontQueue writes a command with flags 1. Each firing resends the
     * head from offset 0, and the fourth firing reports failure and pops instead. A command that
     * never gets a reply is therefore sent at 0, 2.5, 5 and 7.5 s and dropped at about 10 s.
     */
    public Runnable writeRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // In startup state 9 the failure is reported as code 1. In other states it is -1, and
            // writeFinished is forced true so that popFrontQueue really removes the head.
            if (connectState == 9) {
                retryCount++;
                BleUtils.log("" + ("同步时间超时,重发 " + retryCount));
                if (retryCount > 3) {
                    handler.removeCallbacks(writeRetryRunnable);
                    try {
                        if (dataCallback != null) {
                            dataCallback.onDataResponse(1, 0.0f, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popFrontQueue();
                    retryCount = 0;
                    return;
                }
            } else {
                retryCount++;
                BleUtils.log("" + retryCount);
                if (retryCount > 3) {
                    handler.removeCallbacks(writeRetryRunnable);
                    if (dataCallback != null) {
                        try {
                            dataCallback.onDataResponse(-1, 0.0f, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    writeFinished = true;
                    popFrontQueue();
                    retryCount = 0;
                    return;
                }
            }
            // The head's retryCount is its send offset in sendFrontQueue, so zeroing it makes the
            // whole payload go out again. writeFinished is forced true because sendFrontQueue
            // sends nothing while a write is marked unfinished.
            handler.removeCallbacks(writeRetryRunnable);
            writeFinished = true;
            if (commandQueue != null && commandQueue.size() > 0) {
                commandQueue.get(0).retryCount = 0;
            }
            sendFrontQueue();
        }
    };

    public int ecgRetryCount = 0;

    /**
     * Loop started by enqueue for an end-ECG command. It retries every 2500 ms, and after more
     * than three tries it clears realEcgRunning, reports code 1 and pops.
     */
    public Runnable ecgTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ecgRetryCount++;
            BleUtils.log("" + ("实时ECG结束超时,重发 " + ecgRetryCount));
            if (ecgRetryCount > 3) {
                realEcgRunning = false;
                handler.removeCallbacks(ecgTimeoutRunnable);
                if (dataCallback != null) {
                    dataCallback.onDataResponse(1, 0.0f, null);
                }
                ecgRetryCount = 0;
                popFrontQueue();
            } else {
                PendingCommand pendingCommand = commandQueue.get(0);
                // The head is rewritten as command 770 with the single byte 0 before each resend,
                // whatever the end-ECG command carried.
                pendingCommand.update(770, new byte[]{0});
                sendFrontQueue();
                handler.removeCallbacks(ecgTimeoutRunnable);
                handler.postDelayed(ecgTimeoutRunnable, 2500);
            }
        }
    };

    public int queueIdleCount = 0;

    /**
     * Posted by sendFrontQueue with a 1000 ms delay when isBusy reports true, so the head is tried
     * again later instead of being dropped.
     */
    public Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            sendFrontQueue();
            // queueIdleCount counts these retries from 0 up to 12 and then wraps to 0. A real send
            // resets it to 0.
            queueIdleCount = (queueIdleCount < 12) ? (queueIdleCount + 1) : 0;
        }
    };

    /**
     * Bytes per block in sendFileChunk, 4096. Each block is split into MTU-sized packets and
     * closed with a trailer carrying its length, packet count and CRC.
     */
    public int chunkSize = 0x1000;
    /**
     * The whole outgoing file. sentOffset is how much has been packed, blockOffset is where the
     * current block starts, blockIndex is the packet number inside that block, and pendingBlocks
     * is the number of blocks left.
     */
    public byte[] pendingBytes;
    public int sentOffset = 0;
    public int pendingBlocks = 0;
    public int blockOffset = 0;
    public int blockIndex = 0;

    public boolean idleFlag = false;

    /**
     * 接收当前连接状态
     */
    public void onConnectState(int connectState) {
        BleUtils.log("" + ("connectState==" + connectState));
        // Reaching 6 or 10 clears the queue through reset before the new state is stored, so
        // nothing queued under the old state survives.
        if (connectState == 6 || connectState == 10) {
            realEcgRunning = false;
            reset();
        }
        this.connectState = connectState;

        // A listener that throws, or a null stateListeners list, is caught here, so the state-9
        // startup step below still runs.
        try {
            if (connectState == 10) {
                BleManager.getInstance().isConnecting = false;
            }
            for (StateListener listener : stateListeners) {
                listener.onStateChanged(this.connectState);
            }
            if (this.connectState == 10 && stateListener != null) {
                stateListener.onStateChanged(0);
            }
            if (this.connectState <= 3 && stateListener != null) {
                stateListener.onStateChanged(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // State 9 starts the startup sequence. With authRequired it authenticates and calls itself
        // with 10 on code 0. Otherwise it sends the phone's local time as command 256 with
        // priority 2.
        if (this.connectState == 9) {

            if (authRequired) {
                AuthManager.getInstance().init(context);
                BleUtils.log("onDescriptorWrite  开始认证 ");
                AuthManager.getInstance().startAuth(new DataResponse() {
                    @Override
                    public void onDataResponse(int code, float ratio, HashMap resultMap) {
                        if (code == 0) {
                            onConnectState(10);
                        }
                    }
                });
            } else {
                // 设置系统时间
                Calendar nowDate = Calendar.getInstance();
                int year = nowDate.get(Calendar.YEAR);
                int month = nowDate.get(Calendar.MONTH) + 1;
                int day = nowDate.get(Calendar.DATE);
                int hour = nowDate.get(Calendar.HOUR_OF_DAY);
                int min = nowDate.get(Calendar.MINUTE);
                int sec = nowDate.get(Calendar.SECOND);
                int week = nowDate.get(Calendar.DAY_OF_WEEK);
                // Calendar counts Sunday as 1 and Saturday as 7, while the device gets Monday as 0
                // through Sunday as 6. So Monday (2) becomes 0, Saturday (7) becomes 5 and Sunday
                // (1) becomes 6.
                week = week == 1 ? 6 : week - 2;
                byte[] timeBytes = new byte[8];
                // The time payload is the year, low byte first, then month 1 to 12, day, hour,
                // minute, second and weekday, eight bytes in all. sendPacket wraps it into a
                // 14-byte frame.
                timeBytes[0] = (byte) (year & 0xFF);
                timeBytes[1] = (byte) ((year >> 8) & 0xFF);
                timeBytes[2] = (byte) month;
                timeBytes[3] = (byte) day;
                timeBytes[4] = (byte) hour;
                timeBytes[5] = (byte) min;
                timeBytes[6] = (byte) sec;
                timeBytes[7] = (byte) week;
                sendRequest(256, timeBytes, 2, null);
            }
        }
    }


    /**
     * Creates the shared instance on first use with default field values. handler, context and the
     * listeners stay null until assigned, and reset is what creates the empty queue.
     */
    public static BleCommandQueue getInstance() {

        if (instance == null) {
            synchronized (BleCommandQueue.class) {
                if (instance == null) {
                    instance = new BleCommandQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards a connect result to connectListener, which must be a
     * BleConnector.ConnectTask.ResultListener for the cast to succeed. Any non-zero code also
     * aborts the session, which reports code 2 to the same listener.
     */
    public void configure(int connectStateCode, WriteCharacteristic deviceInfo) {

        ((BleConnector.ConnectTask.ResultListener) connectListener).onResult(connectStateCode, deviceInfo);

        if (connectStateCode != 0) {
            abortSession();
        }
    }

    /**
     * Cancels the connect timeout, stops a running LE scan and reports code 2 with no data. It
     * touches neither the queue nor connectState.
     */
    public void abortSession() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        BleManager manager = BleManager.getInstance();
        if (manager.isScanning) {
            manager.isScanning = false;
            manager.bluetoothAdapter.stopLeScan(manager.scanCallback);
        }
        ConnectListener listener = connectListener;
        if (listener != null) {
            ((BleConnector.ConnectTask.ResultListener) listener).onResult(2, null);
        }
    }

    public BluetoothGatt getGatt() {
        return BleManager.getInstance().bluetoothGatt;
    }

    /**
     * 手机指令的发送逻辑的执行
     */
    public void sendCommand(int dataType, int opCode, final byte[] microPacket, int priority, final DataResponse callback) {

        // Unlike sendRequest, the caller picks flags through opCode, so the write retry is armed
        // only when opCode is 1. There is also no special handling of stop or duplicate requests.
        PendingCommand cmd = new PendingCommand(microPacket, priority, callback);
        cmd.flags = opCode;
        cmd.command = dataType;
        enqueue(cmd);
    }

    /**
     * Queues a request with flags 1, which makes sendFrontQueue arm the 2500 ms write retry when
     * it is sent. Two commands are special-cased before queueing.
     */
    public void sendRequest(int command, byte[] data, int priority, DataResponse callback) {
        PendingCommand cmd = new PendingCommand(data, priority, callback);
        cmd.command = command;
        cmd.flags = 1;
        // A 2304 request whose first byte is 0 is never queued itself. If a 2304 command is at the
        // head, sendFileChunk is told to stop it; otherwise every waiting 2304 command is removed.
        // An empty data array skips this branch and is queued normally.
        if (command == 2304 && data.length > 0 && data[0] == 0) {
            if (commandQueue.size() > 0 && commandQueue.get(0).command == 2304) {
                // the transfer in progress is stopped by sendFileChunk
                ackPending = true;
            } else {
                Iterator<PendingCommand> iterator = commandQueue.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().command == 2304) {
                        iterator.remove();
                    }
                }
            }
        } else {
            // Only one 32257 request is kept in the queue. A second one just makes its callback
            // the current dataCallback and returns without queueing.
            if (command == 32257) {
                for (PendingCommand pending : commandQueue) {
                    if (pending.command == 32257) {
                        dataCallback = callback;
                        return;
                    }
                }
            }
            enqueue(cmd);
        }
    }

    /**
     * All additions and removals here run under the instance lock shared with sendFrontQueue and
     * popFrontQueue.
     */
    public final void enqueue(PendingCommand cmd) {

        synchronized (this) {
            // While authRequired is set, any other command is dropped silently and its callback is
            // never called.
            if (authRequired && cmd.command != 43690 && cmd.command != 52428) {
                return;
            }
            BleUtils.log("" + ("pushQueue isRecvRealEcging " + cmd.flags + " " + realEcgRunning + " " + commandQueue.size()));
            // Flags 11 is the end-ECG group named in the log. When no ECG stream is running, it
            // removes every queued flags-10 command and is not queued itself.
            if (cmd.flags == 11 && !realEcgRunning) {

                Iterator<PendingCommand> iterator = commandQueue.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().flags == 10) {
                        iterator.remove();
                    }
                }
            } else {
                commandQueue.add(cmd);
                BleUtils.log("" + ("pushQueue 队列剩余大小 " + commandQueue.size() + " " + commandQueue + realEcgRunning + " mQueueSendState " + queueSending));

                // An end-ECG command is sorted into place and sent at once, even while another
                // command is in flight. It also restarts the ecgTimeoutRunnable loop with a fresh
                // retry count.
                if (cmd.flags == 11) {
                    BleUtils.log("pushQueue CMD.Group.Group_EndEcgTest");
                    BleUtils.log("" + commandQueue);
                    Collections.sort(commandQueue);
                    BleUtils.log("" + commandQueue);
                    sendFrontQueue();
                    ecgRetryCount = 0;
                    handler.removeCallbacks(ecgTimeoutRunnable);
                    handler.postDelayed(ecgTimeoutRunnable, 2500);
                } else {
                    // Other commands start a send only when nothing is in flight and no ECG stream
                    // runs. Otherwise they wait until popFrontQueue reaches them.
                    if (!queueSending && !realEcgRunning) {
                        sendFrontQueue();
                    }
                }
            }
        }
    }

    /**
     * Frames a payload as two command bytes (high first), a two-byte total length (low first), the
     * payload, and a CRC16 over everything before it (low first). For example, command 2304 with
     * five zero bytes gives size 11: bytes 0x09 0x00 0x0B 0x00, the payload, then the CRC of the
     * first 9 bytes.
     */
    public void sendPacket(int command, byte[] data) {
        int size = 6 + data.length;
        byte[] packet = new byte[size];
        packet[0] = (byte) ((command >> 8) & 0xFF);
        packet[1] = (byte) (command & 0xFF);
        packet[2] = (byte) (size & 0xFF);
        packet[3] = (byte) ((size >> 8) & 0xFF);
        System.arraycopy(data, 0, packet, 4, size - 6);
        int crc = BleUtils.computeCrc16(packet, size - 2);
        packet[size - 2] = (byte) (crc & 0xFF);
        packet[size - 1] = (byte) ((crc >> 8) & 0xFF);

        // The write is marked unfinished before it is issued. Until writeFinished is true again,
        // popFrontQueue only flags the head as sent.
        writeFinished = false;
        // Command 2305, and 32258 when the chip scheme is not 0, go to the data characteristic;
        // every other command goes to the command characteristic. The manager's write retry
        // counter is reset for each frame.
        if (command != 2305 && ((DeviceSettings.getChipScheme() == 0) || (command != 32258))) {
            BleManager manager = BleManager.getInstance();
            manager.writeRetryCount = 0;
            manager.write(manager.commandCharacteristic, packet);
        } else {
            BleManager manager = BleManager.getInstance();
            manager.writeRetryCount = 0;
            manager.write(manager.dataCharacteristic, packet);
        }
    }

    /**
     * Each call sends at most one frame: a data packet, a block trailer or the stop frame. The
     * payload per packet is the MTU minus 9. With an MTU of 247 and a 4096-byte block, that gives
     * 238-byte payloads: 17 full packets plus 50 bytes, so 18 packets, and the 19th call sends the
     * trailer.
     */
    public final void sendFileChunk() {
        // A stop requested through sendRequest takes precedence over any data still to send.
        if (ackPending) {
            ackPending = false;
            sendTransferStop();
            return;
        }
        int blocks = pendingBlocks;
        if (blocks > 0) {
            int payloadSize = BleManager.mtu - 9;
            int blockSize = chunkSize;
            // The last block takes whatever bytes remain after blockOffset, which may be fewer
            // than chunkSize.
            if (blocks == 1) {
                blockSize = pendingBytes.length - blockOffset;
            }
            int fullPackets = blockSize / payloadSize;
            int lastSize = blockSize % payloadSize;
            // The block has one packet per full payload plus one short packet for any remainder,
            // so a block that divides evenly gets no empty trailing packet.
            int packetCount = fullPackets + (lastSize == 0 ? 0 : 1);
            int index = blockIndex;
            if (index < packetCount) {
                // The packet at index fullPackets is the short remainder packet, so its length is
                // lastSize.
                if (index == fullPackets) {
                    payloadSize = lastSize;
                }
                byte[] packet = new byte[payloadSize];
                System.arraycopy(pendingBytes, sentOffset, packet, 0, payloadSize);
                sentOffset += payloadSize;
                if (!ackPending) {
                    // Packets of a 2304 transfer go out as 2305 and those of any other transfer as
                    // 32258. Progress is sentOffset as a percentage of the file, so 1024 of 4096
                    // bytes reports 25.0.
                    sendPacket(commandQueue.get(0).command == 2304 ? 2305 : 32258, packet);
                    blockIndex++;
                    if (dataCallback != null) {
                        HashMap map = new HashMap<>();
                        map.put("code", 0);
                        map.put("progress", sentOffset * 100.0F / pendingBytes.length);
                        map.put("dataType", 39168);
                        dataCallback.onDataResponse(0, 0.0F, map);
                    }
                }
            } else {
                // end of block: length, packet count and CRC of the block
                blockIndex = 0;
                // The block spans blockOffset to sentOffset, so its CRC covers exactly the bytes
                // just sent in packets.
                int end = sentOffset;
                int start = blockOffset;
                int blockLength = end - start;
                byte[] block = new byte[blockLength];
                System.arraycopy(pendingBytes, start, block, 0, blockLength);
                int crc = BleUtils.computeCrc16(block, blockLength);
                // The trailer holds the block length as four bytes, the packet count as two bytes
                // and the block CRC16 as two bytes, each low byte first. A 4096-byte block of 18
                // packets starts 0x00 0x10 0x00 0x00 0x12 0x00.
                byte[] header = new byte[8];
                header[0] = (byte) blockLength;
                header[1] = (byte) (blockLength >> 8);
                header[2] = (byte) (blockLength >> 16);
                header[3] = (byte) (blockLength >> 24);
                header[4] = (byte) packetCount;
                int countHigh = packetCount >> 8;
                header[5] = (byte) countHigh;
                header[6] = (byte) crc;
                header[7] = (byte) (crc >> 8);
                System.out.println("chong----" + blockLength + "--" + packetCount + "--" + crc + "--" + countHigh);
                if (!ackPending) {
                    // The trailer goes out as 2306 for a 2304 transfer and as 32259 otherwise. The
                    // next block starts where this one ended.
                    sendPacket(commandQueue.get(0).command == 2304 ? 2306 : 32259, header);
                    blockOffset = sentOffset;
                    pendingBlocks--;
                }
            }
        } else if (commandQueue.get(0).command == 2304) {
            sendTransferStop();
        }
    }

    /**
     * The stop frame is command 2304 with five zero bytes, written directly without passing
     * through the queue.
     */
    public final void sendTransferStop() {
        sendPacket(2304, new byte[]{0, (byte) 0, (byte) 0, (byte) 0, (byte) 0});
    }

    /**
     * Empties the queue, creating it on first use, and clears the sending flags so that the next
     * enqueue sends at once.
     */
    public void reset() {

        queueSending = false;
        writeFinished = true;
        if (commandQueue == null) commandQueue = new ArrayList<PendingCommand>();
        commandQueue.clear();
        popFrontQueue();
    }

    /**
     * 发送数据
     */
    public final void sendFrontQueue() {

        // Decides whether the head can be written now, under the same lock as enqueue and
        // popFrontQueue.
        synchronized (this) {
            BleUtils.log("frontQueue " + this.writeFinished);
            if (commandQueue.size() > 0) {
                if (isBusy()) {
                    handler.removeCallbacks(idleRunnable);
                    handler.postDelayed(idleRunnable, 1000);
                    return;
                }
                queueIdleCount = 0;
                // dataCallback switches to the head's callback before the write check, so replies
                // are routed to the head even while a previous write is unfinished.
                PendingCommand command = commandQueue.get(0);
                dataCallback = command.callback;
                if (this.writeFinished) {
                    // The head's retryCount holds how far into data this command has been sent.
                    // Payloads above 100000 bytes go out 100000 at a time. An empty payload is
                    // sent once and marked with offset 1. A fully sent command yields no slice, so
                    // nothing is written and the head waits for its reply.
                    byte[] dataSlice = command.data;
                    int offset = command.retryCount;
                    int remaining = dataSlice.length - offset;
                    if (remaining > 100000) {
                        byte[] chunk = new byte[100000];
                        System.arraycopy(dataSlice, offset, chunk, 0, 100000);
                        command.retryCount += 100000;
                        dataSlice = chunk;
                    } else if (dataSlice.length <= offset) {
                        if (dataSlice.length == 0 && offset == 0) {
                            dataSlice = new byte[0];
                            command.retryCount = 1;
                        } else {
                            dataSlice = null;
                        }
                    } else {
                        // the whole data array is sent
                        command.retryCount = offset + remaining;
                    }

                    // State 10 allows any command. State 9 allows only 256, 513, 539, 512 and
                    // 43690, and authRequired also allows 43690. A head that is not allowed is
                    // popped without being sent, and its callback is never called.
                    if (dataSlice != null &&
                            (
                                    connectState == 10 ||
                                            (connectState == 9 && (command.command == 256
                                            || command.command == 513
                                            || command.command == 539
                                            || command.command == 512
                                            || command.command == 43690
                                    ))
                                            || (authRequired && command.command == 43690)
                            )
                            ) {
                        queueSending = true;

                        // These three commands are written raw from their full data through
                        // writeData, with no frame, no CRC and no retry timer.
                        if (command.command == 43690
                                || command.command == 48059
                                || command.command == 52428) {

                            BleManager.getInstance().writeData(command.data);
                        } else {
                            // Only flags 1, the value sendRequest sets, arms the write retry. The
                            // timer is replaced rather than stacked.
                            if (command.flags == 1) {
                                handler.removeCallbacks(writeRetryRunnable);
                                handler.postDelayed(writeRetryRunnable, 2500);
                            }
                            sendPacket(command.command, dataSlice);
                        }
                        return;
                    } else {
                        if (dataSlice != null) {
                            popFrontQueue();
                            return;
                        }
                        BleUtils.log("tWillSendFrame == null");
                    }
                } else {
                    BleUtils.log("" + ("frontQueue isGattWriteCallBackFinish == " + this.writeFinished));
                }
            }
        }

    }

    public final boolean isBusy() {
        return false;
    }


    public final void popFrontQueue() {

        // Removes the head only when its write has completed; otherwise it marks the head sent and
        // leaves it in place. It does nothing on an empty queue.
        synchronized (this) {
            if (commandQueue.size() > 0) {
                BleUtils.log("popQueue Gatt写回调 " + this.writeFinished);
                if (this.writeFinished) {
                    commandQueue.remove(0);
                    queueSending = false;
                    BleUtils.log("" + commandQueue);
                    // Re-sorting after each removal lets commands queued in the meantime take
                    // their place by natural order before the next send.
                    Collections.sort(commandQueue);
                    BleUtils.log("" + commandQueue);
                    BleUtils.log("" + ("popQueue 队列剩余大小 " + commandQueue.size() + " " + commandQueue + realEcgRunning + " mQueueSendState " + queueSending));
                    // During an ECG stream the next command is not started here. Sending resumes
                    // through enqueue of an end-ECG command or ecgTimeoutRunnable.
                    if (!realEcgRunning) {
                        sendFrontQueue();
                    }
                } else {
                    commandQueue.get(0).sent = true;
                }
            }
        }


    }


    /**
     * 应答指令的操作回复
     */
    public final void handleCommandResponse(int dataType, int dataLength, byte[] data, int valid) {

        // Type 1 is a plain acknowledgement. The parsed code goes to dataCallback, and the finally
        // block pops the head even when parsing or the callback fails.
        if (dataType == 1) {

            try {
                HashMap<String, Object> hashMap = PacketParser.parseResponse(data);
                notifyData((Integer) hashMap.get("code"), hashMap);
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                popFrontQueue();
            }


        } else if (dataType == 117) {


            // Type 117 carries transfer replies keyed by opcode. The opcode and the transfer
            // bookkeeping keys are removed, so the callback sees only the rest of the map.
            try {
                HashMap<String, Object> hashMap = PacketParser.parseTransferResponse(data);
                int code = (Integer) hashMap.get("code");
                int dataId = (Integer) hashMap.get("opcode");
                hashMap.remove("opcode");
                if (dataId == 0x01) {

                    int timeOutContinue = (Integer) hashMap.get("count");
                    int state = (Integer) hashMap.get("state");
                    int packageNum = (Integer) hashMap.get("packageNum");
                    int total = (Integer) hashMap.get("total");
                    hashMap.remove("count");
                    hashMap.remove("state");
                    hashMap.remove("packageNum");
                    hashMap.remove("total");
                    // Opcode 1 with state 1 or 2 ends the command with code 1. Otherwise a
                    // non-zero count keeps the transfer running, without notifying or popping.
                    if (state == 0x01 || state == 0x02) {
                        hashMap.put("code", 1);

                    } else if (timeOutContinue != 0) {
                        return;
                    }

                } else if (dataId == 0x02) {

                    // Opcode 2 is forwarded to dataListener as 3445 and leaves the head in place.
                    if (this.dataListener != null) {
                        this.dataListener.onDataReceived(3445, hashMap);
                    }
                    return;

                } else if (dataId == 0x80) {

                    try {

                        // Opcode 0x80 is answered with a 3445 frame: on code 0, the three bytes
                        // 0x80, the reported type and 0; on any other code, the single byte 4. The
                        // result is then reported and the head popped.
                        if (code == 0x00) {
                            ByteBuffer allocate = ByteBuffer.allocate(0x03);
                            int type = (Integer) hashMap.get("type");
                            allocate.put((byte) dataId);
                            allocate.put((byte) type);
                            allocate.put((byte) 0x00);
                            sendPacket(3445, allocate.array());
                        } else {

                            sendPacket(3445, new byte[]{(byte) 0x04});
                        }
                        notifyData(code, hashMap);
                        popFrontQueue();
                        return;

                    } catch (Exception e) {

                        // A missing key or a failed send here clears the whole queue instead of
                        // popping one command.
                        reset();
                        e.printStackTrace();
                        return;
                    }


                }

                notifyData(code, hashMap);
                popFrontQueue();
            } catch (Exception e) {

                // Any failure, such as a missing key being unboxed to int, clears the queue
                // without reporting to dataCallback.
                reset();
                e.printStackTrace();
            }



        }


    }


    /**
     * 处理数据列表
     */
    public final void handleDataPacket(int dataType, int dataLength, byte[] data, int valid) {

        // Chunked uploads come in three steps: a start packet (first case group), data packets
        // (second group), and end packet 128, which checks and delivers the whole upload.
        switch (dataType) {
            case 2:
            case 4:
            case 6:
            case 8:
            case 9:
            case 26:
            case 28:
            case 30:
            case 32:
            case 41:
            case 43:
            case 45:
            case 47:

                // A start packet longer than nine bytes opens a transfer, and its header fields
                // are only logged. A shorter one means there is nothing to upload, so an empty
                // result is reported and the head is popped.
                if (dataLength > 9) {
                    int sessionType = (data[0] & 0xff) + ((data[1] & 0xff) << 8);
                    int sessionLength = (data[2] & 0xff) + ((data[3] & 0xff) << 8) + ((data[4] & 0xff) << 16) + ((data[5] & 0xff) << 24);
                    int valueCRC16 = (data[6] & 0xff) + ((data[7] & 0xff) << 8) + ((data[8] & 0xff) << 16) + ((data[9] & 0xff) << 24);
                    BleUtils.log("" + sessionType + "" + sessionLength + "" + valueCRC16);

                } else {
                    if (dataCallback != null) {
                        try {
                            dataCallback.onDataResponse(0, 0.0f, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    popFrontQueue();
                }
                // The list always restarts with the start type as its first element, which case
                // 128 reads to choose the parser.
                receivedChunks.clear();
                receivedChunks.add(Integer.valueOf(dataType));
                break;

            case 17:
            case 19:
            case 21:
            case 23:
            case 24:
            case 34:
            case 36:
            case 38:
            case 40:
            case 42:
            case 44:
            case 46:
            case 48:
                // Data packets are stored whole and in arrival order; no sequence check is made.
                receivedChunks.add(data);
                break;

            // The end packet holds a two-byte type, a two-byte length and a two-byte CRC16, all
            // low byte first. Pieces after index 0 are copied into a buffer of the announced
            // length, and a piece that would not fit marks overflow. For example, length 300 with
            // pieces of 128, 128 and 44 bytes fits exactly; one more piece overflows.
            case 128: {
                int sessionType = (data[0] & 0xff) + ((data[1] & 0xff) << 8);
                int sessionLength = (data[2] & 0xff) + ((data[3] & 0xff) << 8);
                int valueCRC16 = (data[4] & 0xff) + ((data[5] & 0xff) << 8);
                byte[] received = new byte[sessionLength];
                // the first entry holds the type of the transfer
                int fileType = (Integer) receivedChunks.get(0);
                int receivedLength = 0;
                boolean overflow = false;
                for (int i = 1; i < receivedChunks.size(); i++) {
                    byte[] chunk = (byte[]) receivedChunks.get(i);
                    if (chunk.length > sessionLength - receivedLength) {
                        overflow = true;
                        break;
                    }
                    System.arraycopy(chunk, 0, received, receivedLength, chunk.length);
                    receivedLength += chunk.length;
                }
                // The CRC covers the receivedLength bytes that were actually copied.
                int crc = BleUtils.computeCrc16(received, receivedLength);
                BleUtils.log("" + sessionType + "" + sessionLength + "" + valueCRC16 + "" + crc + " 接收到的长度 " + receivedLength);
                // The device gets 1408 with 0 on success, or with 4 on overflow or a CRC mismatch.
                // Either way dataCallback gets code 0, with the parsed map only on success, and
                // the head is popped.
                if (!overflow && crc == valueCRC16) {
                    sendPacket(1408, new byte[]{0});
                    HashMap map = PacketParser.parseTransferData(received, fileType);
                    if (dataCallback != null) {
                        try {
                            dataCallback.onDataResponse(0, 0.0f, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    sendPacket(1408, new byte[]{4});
                    if (dataCallback != null) {
                        try {
                            dataCallback.onDataResponse(0, 0.0f, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                popFrontQueue();
                break;
            }

            // These types end a command that has no data to parse: an empty result, then a pop.
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
                if (dataCallback != null) {
                    try {
                        dataCallback.onDataResponse(0, 0.0f, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                popFrontQueue();
                break;

            default:
                break;
        }


    }


    public final void handleDeviceReply(int dataType, int dataLength, byte[] data, int valid) {

        // Replies to queued requests. Each case reports to dataCallback and then falls through to
        // the pop at the end; cases that return early leave the head in place for more packets.
        switch (dataType) {
            case 0:

                // Device info is simply reported when a callback is set. During startup with no
                // callback it finishes the connection, authenticating first when the chip scheme
                // is 3.
                try {
                    HashMap map = PacketParser.parseDeviceInfo(data);
                    if (dataCallback != null) {
                        dataCallback.onDataResponse(0, 0.0f, map);
                    } else if (connectState == 9) {
                        if (DeviceSettings.getChipScheme() == 3) {
                            AuthManager.getInstance().startAuth(new DataResponse() {
                                @Override
                                public void onDataResponse(int code, float ratio, HashMap resultMap) {

                                    if (code == 0) {
                                        onConnectState(10);
                                    }
                                }
                            });
                        } else {
                            onConnectState(10);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1:

                DeviceSettings.getValue("isHasStepCount");
                DeviceSettings.getValue("isHasSleep");
                DeviceSettings.getValue("isHasRealData");
                DeviceSettings.getValue("isHasFirmwareUpdate");
                DeviceSettings.getValue("isHasHeartRate");
                DeviceSettings.getValue("isHasInformation");
                DeviceSettings.getValue("isHasManyLanguage");
                DeviceSettings.getValue("isHasBlood");
                DeviceSettings.getValue("isHasHeartAlarm");
                DeviceSettings.getValue("isHasBloodAlarm");
                DeviceSettings.getValue("isHasEcgRealUpload");
                DeviceSettings.getValue("isHasEcgHistoryUpload");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasRespiratoryRate");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasMoreSport");
                DeviceSettings.getValue("alarmCount");
                DeviceSettings.getValue("isHasCustom");
                DeviceSettings.getValue("isHasMeeting");
                DeviceSettings.getValue("isHasParty");
                DeviceSettings.getValue("isHasAppoint");
                DeviceSettings.getValue("isHasTakePills");
                DeviceSettings.getValue("isHasTakeExercise");
                DeviceSettings.getValue("isHasTakeSleep");
                DeviceSettings.getValue("isHasGetUp");
                DeviceSettings.getValue("isHasCallPhone");
                DeviceSettings.getValue("isHasMessage");
                DeviceSettings.getValue("isHasEmail");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasWeChat");
                DeviceSettings.getValue("isHasSina");
                DeviceSettings.getValue("isHasFaceBook");
                DeviceSettings.getValue("isHasTwitter");
                DeviceSettings.getValue("isHasWhatsAPP");
                DeviceSettings.getValue("isHasMessenger");
                DeviceSettings.getValue("isHasInstagram");
                DeviceSettings.getValue("isHasLinkedIn");
                DeviceSettings.getValue("isHasLine");
                DeviceSettings.getValue("isHasSnapChat");
                DeviceSettings.getValue("isHasSkype");
                DeviceSettings.getValue("isHasOtherMessenger");
                DeviceSettings.getValue("isHasLongSitting");
                DeviceSettings.getValue("isHasAntiLost");
                DeviceSettings.getValue("isHasFindPhone");
                DeviceSettings.getValue("isHasFindDevice");
                DeviceSettings.getValue("isHasFactorySetting");
                DeviceSettings.getValue("isHasBloodLevel");
                DeviceSettings.getValue("isHasNotiToggle");
                DeviceSettings.getValue("isHasLiftBright");
                DeviceSettings.getValue("isHasSkinColor");
                DeviceSettings.getValue("isHasWeChatSport");
                DeviceSettings.getValue("isHasSearchAround");
                DeviceSettings.getValue("isHasTodayWeather");
                DeviceSettings.getValue("isHasTomorrowWeather");
                DeviceSettings.getValue("isHasECGDiagnosis");
                DeviceSettings.getValue("isHasPhoneSupport");
                DeviceSettings.getValue("isHasEncryption");
                DeviceSettings.getValue("isHasTempAlarm");
                DeviceSettings.getValue("isHasTempAxillaryTest");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasBloodPressureCalibration");
                DeviceSettings.getValue("isHasECGRightElectrode");
                DeviceSettings.getValue("isHasTheme");
                DeviceSettings.getValue("isHasMusic");
                DeviceSettings.getValue("isHasTemp");
                DeviceSettings.getValue("isHasInaccurateECG");
                DeviceSettings.getValue("isHasContacts");
                DeviceSettings.getValue("isHasDial");
                DeviceSettings.getValue("isHasFemalePhysiologicalCycle");
                DeviceSettings.getValue("isHasShakeTakePhoto");
                DeviceSettings.getValue("isHasManualTakePhoto");
                DeviceSettings.getValue("isHasSetInfo");
                DeviceSettings.getValue("isHasTempCalibration");
                DeviceSettings.getValue("isHasRealtimeMonitoringMode");
                DeviceSettings.getValue("isHasIndoorWalking");
                DeviceSettings.getValue("isHasOutdoorWalking");
                DeviceSettings.getValue("isHasIndoorRuning");
                DeviceSettings.getValue("isHasOutdoorRuning");
                DeviceSettings.getValue("isHasPingPong");
                DeviceSettings.getValue("isHasFootBall");
                DeviceSettings.getValue("isHasMountainClimbing");
                DeviceSettings.getValue("isHasRunning");
                DeviceSettings.getValue("isHasFitness");
                DeviceSettings.getValue("isHasRiding");
                DeviceSettings.getValue("isHasRopeSkipping");
                DeviceSettings.getValue("isHasBasketball");
                DeviceSettings.getValue("isHasSwimming");
                DeviceSettings.getValue("isHasWalking");
                DeviceSettings.getValue("isHasBadminton");
                DeviceSettings.getValue("isHasOnFoot");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasWeightTraining");
                DeviceSettings.getValue("isHasJumping");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasRowingMachine");
                DeviceSettings.getValue("isHasStepper");
                DeviceSettings.getValue("isHasIndoorRiding");
                DeviceSettings.getValue("isHasRealExerciseData");
                DeviceSettings.getValue("isHasTestHeart");
                DeviceSettings.getValue("isHasTestBlood");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasTestTemp");
                DeviceSettings.getValue("isHasTestRespirationRate");
                DeviceSettings.getValue("isHasKindsInformationPush");
                DeviceSettings.getValue("isHasCustomDial");
                DeviceSettings.getValue("isHasInflated");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasBloodOxygenAlarm");
                DeviceSettings.getValue("isHasUploadInflateBlood");
                DeviceSettings.getValue("isHasViberNotify");
                DeviceSettings.getValue("isHasOtherNotify");
                DeviceSettings.getValue("isFlipDialImage");
                DeviceSettings.getValue("watchScreenBrightness");
                DeviceSettings.getValue("isHasVibrationIntensity");
                DeviceSettings.getValue("isHasSetScreenTime");
                DeviceSettings.getValue("isHasWatchScreenBrightness");
                DeviceSettings.getValue("isHasBloodSugar");
                DeviceSettings.getValue("isHasPauseExercise");
                DeviceSettings.getValue("isHasDrinkWaterReminder");
                DeviceSettings.getValue("isHasBusinessCard");
                DeviceSettings.getValue("isHasUricAcidMeasurement");
                DeviceSettings.getValue("isHasVolleyball");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasRollerSkating");
                DeviceSettings.getValue("isHasTennis");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasEllipticalMachine");
                DeviceSettings.getValue("isHasDance");
                DeviceSettings.getValue("isHasRockClimbing");
                DeviceSettings.getValue("isHasAerobics");
                DeviceSettings.getValue("isHasOtherSports");
                DeviceSettings.getValue("isHasBloodKetoneMeasurement");
                DeviceSettings.getValue("");
                DeviceSettings.getValue("isHasCreateBond");
                DeviceSettings.getValue("isHasRespiratoryRateAlarm");
                DeviceSettings.getValue("isHasImpreciseBloodFat");
                DeviceSettings.getValue("isHasPhysiotherapy");

                // Function support is parsed only from at least 14 bytes. During startup with no
                // callback, the next step, request 539, is queued.
                if (data.length >= 14) {
                    PacketParser.parseFunctionSupport(data);
                }

                if (dataCallback != null) {
                    dataCallback.onDataResponse(0, 0.0f, null);
                } else if (connectState == 9) {
                    sendRequest(539, new byte[0], 2, null);
                }

                break;
            case 3: {

                // The name is every byte but the last, decoded with the platform default charset
                // and stored under deviceType.
                byte[] bytes = new byte[data.length - 1];
                System.arraycopy(data, 0, bytes, 0, bytes.length);

                String deviceName = new String(bytes);
                BleUtils.log("" + ("DeviceName:" + deviceName));

                DeviceSettings.putString("deviceType", deviceName);

                HashMap hashMap2 = new HashMap();
                hashMap2.put("code", 0);
                hashMap2.put("dataType", 515);
                hashMap2.put("data", deviceName);
                if (dataCallback != null) {
                    try {
                        dataCallback.onDataResponse(0, 0.0f, hashMap2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 7:

                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply519(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply523(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 8:
                // Device log replies start with a tag byte. Tag 0, or a reply of one byte or less,
                // is the unsupported case named in the log and is reported with functionVersion
                // 97. Tag 1 announces the count, tag 2 adds one line, and tag 255 adds the last
                // line and delivers them all.
                if (dataLength > 1) {
                    int deviceLogDataTag = data[0] & 0xff;
                    if (deviceLogDataTag == 0) {
                        BleUtils.log("不支持设备日志功能");
                        if (dataCallback != null) {
                            try {
                                HashMap hashMap = new HashMap();
                                hashMap.put("code", 0);
                                hashMap.put("dataType", 520);
                                hashMap.put("functionVersion", 97);
                                dataCallback.onDataResponse(0, 0.0f, hashMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (deviceLogDataTag == 1) {
                        // The line count is two bytes, low first, after the tag. Returning skips
                        // the pop, so the following log lines still belong to this command.
                        BleUtils.log("设备日志条数 " + ((data[1] & 0xff) + ((data[2] & 0xff) << 8)));
                        receivedChunks.clear();
                        return;
                    } else if (deviceLogDataTag == 2 || deviceLogDataTag == 255) {
                        int dataSize = dataLength - 1;
                        byte[] deviceLogDataBytes = new byte[dataSize];
                        System.arraycopy(data, 1, deviceLogDataBytes, 0, deviceLogDataBytes.length);
                        String deviceLogData = null;
                        try {
                            // A decoding failure leaves the line null, and the null is still added
                            // to the list.
                            deviceLogData = new String(deviceLogDataBytes, "UTF-8");
                        } catch (Exception e) {

                        }

                        BleUtils.log("" + deviceLogData);
                        receivedChunks.add(deviceLogData);

                        if (deviceLogDataTag == 255) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("code", 0);
                            hashMap.put("dataType", 520);
                            hashMap.put("data", receivedChunks);
                            hashMap.put("one_data", deviceLogData);
                            hashMap.put("functionVersion", 97);

                            if (dataCallback != null) {
                                try {
                                    dataCallback.onDataResponse(0, 0.0f, hashMap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            HashMap hashMap = new HashMap();
                            hashMap.put("code", 0);
                            hashMap.put("one_data", deviceLogData);
                            if (dataCallback != null) {
                                try {
                                    dataCallback.onDataResponse(0, 0.0f, hashMap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Each intermediate line is reported on its own, and the head stays
                            // until tag 255 arrives.
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    BleUtils.log("不支持设备日志功能");
                    if (dataCallback != null) {
                        try {
                            HashMap hashMap = new HashMap();
                            hashMap.put("code", 0);
                            hashMap.put("dataType", 520);
                            hashMap.put("functionVersion", 97);
                            dataCallback.onDataResponse(0, 0.0f, hashMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 10:
                // 获取Ecg数据采集位置
                if (dataCallback != null) {
                    try {
                        HashMap hashMap = new HashMap();
                        hashMap.put("code", 0);
                        // The collection position is the first byte, or 0 for an empty reply.
                        hashMap.put("ecgLocation", data.length > 0 ? (data[0] & 0xFF) : 0);
                        hashMap.put("dataType", 522);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply524(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 9:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply521(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 14:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply526(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 15:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply527(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 16:
                if (dataCallback != null) {
                    try {
                        HashMap hashMap = new HashMap();

                        if ((data.length >= 1)) {
                            try {
                                hashMap.put("data", new String(data, "utf-8"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        hashMap.put("dataType", 528);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 17:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply529(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 18:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply530(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 19:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply531(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 13:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply525(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 20:
                // The schedule list starts with a two-byte reply holding the total, low byte first
                // (0x05 0x00 gives 5), which returns without popping. Entries then arrive through
                // handleSportReply case 11. A one-byte reply delivers the collected list and pops;
                // any other length reports code 1.
                if ((data.length == 2)) {

                    scheduleList.clear();
                    scheduleInfo.clear();
                    scheduleInfo.put("totalScheduleInfoValue", ((data[0] & 0xFF)) + ((data[1] & 0xFF) << 8));
                    scheduleInfo.put("dataType", 532);
                    return;

                } else if ((data.length == 1)) {
                    if (dataCallback != null) {
                        try {
                            scheduleInfo.put("data", scheduleList);
                            dataCallback.onDataResponse(0, 0.0f, scheduleInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (dataCallback != null) {
                        try {
                            dataCallback.onDataResponse(1, 0.0f, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 21:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply533(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 22:
                if (dataCallback != null) {
                    try {
                        HashMap hashMap = new HashMap();
                        if (data.length >= 1) {
                            hashMap.put("currentSystemWorkingMode", data[0] & 0xFF);
                        }
                        hashMap.put("dataType", 534);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 23:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply535(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 24:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply536(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 25:
                if (dataCallback != null) {
                    try {
                        HashMap hashMap = new HashMap();
                        if (data.length >= 1) {
                            hashMap.put("statusOfManualMode", data[0] & 0xFF);
                        }
                        hashMap.put("dataType", 537);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 26:

                // Uses the same start, entry and end scheme as case 20, for event reminders
                // collected by handleSportReply case 12.
                if ((data.length == 2)) {

                    scheduleList.clear();
                    scheduleInfo.clear();
                    scheduleInfo.put("totalEventReminderInfoValue", (((data[0] & 0xFF)) + ((data[1] & 0xFF) << 8)));
                    scheduleInfo.put("dataType", 538);
                    return;
                } else if ((data.length == 1)) {
                    if (dataCallback != null) {
                        try {
                            scheduleInfo.put("data", scheduleList);
                            dataCallback.onDataResponse(0, 0.0f, scheduleInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (dataCallback != null) {
                        try {
                            dataCallback.onDataResponse(1, 0.0f, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 27: {
                HashMap hashMap = new HashMap();
                // A first byte below 0xF0 is taken as the chip scheme; any other value, or an
                // empty reply, stores 0. The routing of 32258 in sendPacket and the device-info
                // step of startup both depend on this value.
                if (data.length >= 1 && (data[0] & 0xFF) < 0xf0) {
                    hashMap.put("chipScheme", data[0] & 0xFF);
                    DeviceSettings.setChipScheme(data[0] & 0xFF);

                    // Scheme 3 during startup prepares authentication, which the later device-info
                    // reply starts.
                    if (BleCommandQueue.getInstance().connectState == 9 && (data[0] & 0xff) == 3) {
                        AuthManager.getInstance().init(BleManager.getInstance().context);
                    }

                } else {
                    hashMap.put("chipScheme", 0);
                    DeviceSettings.setChipScheme(0);
                }
                hashMap.put("dataType", 539);
                if (dataCallback != null) {
                    try {
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (connectState == 9) {
                    // This is the startup step after 539: with no callback, request 512 is queued
                    // next.
                    sendRequest(512, new byte[]{}, 2, null);
                }
                break;
            }

            case 31:
                if (dataCallback != null) {
                    try {
                        HashMap hashMap = new HashMap();
                        if (data.length >= 1) {
                            hashMap.put("deviceRemindInfo", data[0] & 0xFF);
                        }
                        hashMap.put("dataType", 543);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 32:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply544(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 33:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply545(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;

            case 34:
                if (dataCallback != null) {
                    try {
                        HashMap hashMap = new HashMap();
                        hashMap.put("state", data.length >= 1 ? data[0] & 0xFF : 0);
                        hashMap.put("dataType", 546);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 35:
                if (dataCallback != null) {
                    try {
                        HashMap<String, Object> hashMap = PacketParser.parseDeviceReply547(data);
                        dataCallback.onDataResponse(0, 0.0f, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                return;
        }
        // Reached by every case that breaks; the early returns above skip the pop.
        popFrontQueue();


    }

    /**
     * Handles values the device pushes, mostly forwarding them to dataListener under 1536 plus the
     * case number. Schedule and reminder entries are only collected here and delivered later by
     * handleDeviceReply.
     */
    public final void handleSportReply(int dataType, int dataLength, byte[] data) {

        // A pending stop is answered by the next pushed packet, whatever its type: the head gets
        // an empty result and is popped before this packet is dispatched.
        if (this.stopPending) {
            this.stopPending = false;
            if (dataCallback != null) {
                try {
                    dataCallback.onDataResponse(0, 0.0f, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            popFrontQueue();
        }
        switch (dataType) {
            case 0:
                if (dataListener != null) {
                    // Steps, distance and calories are two bytes each, low first. A packet under
                    // six bytes throws before the listener is reached.
                    int sportStep = (data[0] & 0xff) + ((data[1] & 0xff) << 8);
                    int sportDistance = ((data[3] & 0xff) << 8) + (data[2] & 0xff);
                    int sportCalorie = (data[4] & 0xff) + ((data[5] & 0xff) << 8);
                    BleUtils.log("" + sportStep + "" + sportDistance + "" + sportCalorie);
                    HashMap map = new HashMap<>();
                    map.put("code", 0);
                    map.put("dataType", 1536);
                    map.put("sportStep", sportStep);
                    map.put("sportCalorie", sportCalorie);
                    map.put("sportDistance", sportDistance);
                    try {
                        dataListener.onDataReceived(1536, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (dataListener != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 0);
                    map.put("dataType", 1537);
                    map.put("heartValue", data[0] & 0xff);
                    try {
                        dataListener.onDataReceived(1537, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (dataListener != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 0);
                    map.put("dataType", 1538);
                    map.put("bloodOxygenValue", data[0] & 0xff);
                    try {
                        dataListener.onDataReceived(1538, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 3:
                if (dataListener != null) {
                    HashMap map = null;
                    // A packet under three bytes sends the listener a null map. Optional bytes 3
                    // and 4 move the index on, so with seven or more bytes the temperature integer
                    // and fraction are read from bytes 5 and 6.
                    if (data.length >= 3) {
                        int bloodSBP = data[0] & 0xff;
                        int bloodDBP = data[1] & 0xff;
                        int heartValue = data[2] & 0xff;
                        BleUtils.log("" + bloodDBP + "" + bloodSBP + " Heart " + heartValue);
                        map = new HashMap<>();
                        map.put("code", 0);
                        map.put("dataType", 1539);
                        map.put("heartValue", heartValue);
                        map.put("bloodDBP", bloodDBP);
                        map.put("bloodSBP", bloodSBP);
                        int index;
                        if (data.length > 3) {
                            map.put("", data[3] & 0xff);
                            index = 4;
                        } else {
                            index = 3;
                        }
                        if (data.length > 4) {
                            map.put("", data[index] & 0xff);
                            index++;
                        }
                        if (data.length > 6) {
                            map.put("tempInteger", data[index] & 0xff);
                            map.put("tempFloat", data[index + 1] & 0xff);
                        }
                    }
                    try {
                        dataListener.onDataReceived(1539, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                if (dataListener != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 0);
                    map.put("dataType", 1540);
                    map.put("data", data);
                    try {
                        dataListener.onDataReceived(1540, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 5:
                if (dataListener != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 0);
                    map.put("dataType", 1541);
                    EcgAnalyzer analyzer = EcgAnalyzer.getInstance();
                    // Samples are three bytes, low first, sign-extended from bit 23, so FE FF FF
                    // gives 0xFFFFFFFE, which is -2. One or two trailing bytes that do not form a
                    // full sample are ignored.
                    int length = data.length;
                    byte[] ecgBytes = new byte[length];
                    System.arraycopy(data, 0, ecgBytes, 0, data.length);
                    ArrayList list = new ArrayList<>();
                    int index = 0;
                    // 3-byte little-endian signed samples
                    while (index + 2 < length) {
                        int low = ecgBytes[index] & 0xff;
                        int mid = ecgBytes[index + 1] & 0xff;
                        int high = ecgBytes[index + 2] & 0xff;
                        int sample = (low & 0xff) + (mid << 8) + (high << 16);
                        if ((high & 0x80) != 0) {
                            sample |= 0xff000000;
                        }
                        // The raw sample is kept in EcgWaveUtil.rawValues. The value from
                        // makeValue is clamped to plus or minus EcgWaveUtil.maxAmplitude before
                        // further processing.
                        EcgWaveUtil.rawValues.add(Integer.valueOf(sample));
                        int makeValue = AIData.a().makeValue(sample);
                        int limit = EcgWaveUtil.maxAmplitude;
                        if (makeValue > limit) {
                            makeValue = limit;
                        }
                        if (makeValue < -limit) {
                            makeValue = -limit;
                        }
                        list.add(Integer.valueOf(makeValue));
                        index += 3;
                        float rri = AIData.a().getRri();
                        float hrv = AIData.a().getHrv();
                        // A non-zero RR interval that differs from the last stored one is recorded
                        // with its rate, 60000 divided by the interval (750 gives 80), and sent as
                        // types 3 and 4 through sendRriValue. The continue skips only this
                        // bookkeeping, since index has already advanced.
                        if (rri != 0.0F) {
                            if (analyzer.rriValues.size() != 0) {
                                List<Float> rriValues = analyzer.rriValues;
                                if (rri == rriValues.get(rriValues.size() - 1).floatValue()) {
                                    continue;
                                }
                            }
                            analyzer.heartRates.add(Integer.valueOf((int) (60000.0F / rri)));
                            analyzer.rriValues.add(Float.valueOf(rri));
                            getInstance().sendRriValue(3, rri);
                            getInstance().sendRriValue(4, hrv);
                        }
                    }
                    ArrayList<Integer> waveData = new ArrayList<>();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        EcgWaveUtil.processSample((Integer) list.get(i), waveData);
                        // sampleCount runs across packets, so every 400th sample overall closes a
                        // window. A positive max-minus-min range is stored in amplitudes, then min
                        // is set to maxAmplitude and max to its negative.
                        if (++EcgWaveUtil.sampleCount % 400 == 0) {
                            int range = EcgWaveUtil.maxValue - EcgWaveUtil.minValue;
                            if (range > 0) {
                                EcgWaveUtil.amplitudes.add(Integer.valueOf(range));
                            }
                            EcgWaveUtil.maxValue = -(EcgWaveUtil.minValue = EcgWaveUtil.maxAmplitude);
                        }
                    }
                    map.put("data", waveData);
                    try {
                        dataListener.onDataReceived(1541, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 6:
                if (dataListener != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 0);
                    map.put("dataType", 1542);
                    try {
                        dataListener.onDataReceived(1542, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                if (dataListener != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 0);
                    map.put("dataType", 1543);
                    map.put("respiratoryRateValue", data[0] & 0xff);
                    try {
                        dataListener.onDataReceived(1543, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 8:
                if (dataListener != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 0);
                    map.put("dataType", 1544);
                    try {
                        dataListener.onDataReceived(1544, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 9:
                if (dataListener != null) {
                    HashMap map = new HashMap<>();
                    map.put("code", 0);
                    map.put("dataType", 1545);
                    try {
                        dataListener.onDataReceived(1545, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 10:
                if (dataListener != null) {

                    HashMap<String, Object> hashMap = null;

                    // The packet needs at least 20 bytes. Step is three bytes, the next two fields
                    // are two bytes each, then come single bytes, and a four-byte value sits at
                    // bytes 16 to 19, all low byte first. A shorter packet sends a null map.
                    if (data.length >= 20) {

                        int stepValue = (data[0] & 0xff) + ((data[1] & 0xff) << 8) + ((data[2] & 0xff) << 16);

                        int sportStep = (data[3] & 0xff) + ((data[4] & 0xff) << 8);

                        int sportTime = (data[5] & 0xff) + ((data[6] & 0xff) << 8);

                        int heartRate = data[7] & 0xff;

                        int bloodSBP = data[8] & 0xff;

                        int bloodDBP = data[9] & 0xff;

                        int bloodOxygen = data[10] & 0xff;

                        int respirationRate = data[11] & 0xff;

                        int tempInteger = data[12] & 0xff;

                        int tempFloat = data[13] & 0xff;

                        int wearingState = data[14] & 0xff;

                        int electricity = data[15] & 0xff;

                        int sportState = (data[16] & 0xff) + ((data[17] & 0xff) << 8) + ((data[18] & 0xff) << 16) + ((data[19] & 0xff) << 24);

                        hashMap = new HashMap<>();
                        hashMap.put("code", 0);
                        hashMap.put("dataType", 1546);
                        hashMap.put("step", stepValue);
                        hashMap.put("", sportStep);
                        hashMap.put("kcal", sportTime);
                        hashMap.put("heartRate", heartRate);
                        hashMap.put("", bloodSBP);
                        hashMap.put("", bloodDBP);
                        hashMap.put("", bloodOxygen);
                        hashMap.put("respirationRate", respirationRate);
                        hashMap.put("tempInteger", tempInteger);
                        hashMap.put("tempFloat", tempFloat);
                        hashMap.put("wearingState", wearingState);
                        hashMap.put("electricity", electricity);
                        hashMap.put("", sportState);

                    }

                    try {
                        dataListener.onDataReceived(1546, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 11:
                /**
                 * 日程的内容
                 */
                if (data.length >= 9 && dataCallback != null) {

                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("code", 0);
                    hashMap.put("dataType", 1547);
                    if (data.length >= 9) {

                        hashMap.put("scheduleIndex", data[0] & 0xff);
                        hashMap.put("scheduleEnable", data[1] & 0xff);
                        hashMap.put("incidentIndex", data[2] & 0xff);
                        hashMap.put("incidentEnable", data[3] & 0xff);
                        hashMap.put("incidentTime", ((data[4] & 0xFF) + ((data[5] & 0xFF) << 8) + ((data[6] & 0xFF) << 16) + ((data[7] & 0xFF) << 24) + 946684800) * 1000L - TimeZone.getDefault().getOffset(System.currentTimeMillis()));

                        hashMap.put("incidentID", data[8] & 0xff);
                        if (data.length > 9) {
                            byte[] incidentNameData = new byte[data.length - 9];
                            System.arraycopy(data, 9, incidentNameData, 0, data.length - 9);
                            String incidentNamestr = null;
                            try {
                                incidentNamestr = new String(incidentNameData, "utf-8");
                                hashMap.put("incidentName", incidentNamestr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            hashMap.put("incidentName", "");
                        }

                    }

                    // Collected into scheduleList for delivery by handleDeviceReply case 20;
                    // nothing is reported or popped here.
                    scheduleList.add(hashMap);

                }
                break;
            case 12:
                /**
                 * 事件提醒的内容
                 */
                if (data.length >= 6 && dataCallback != null) {

                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("code", 0);
                    hashMap.put("dataType", 1548);
                    if (data.length >= 7) {

                        hashMap.put("eventReminderIndex", data[0] & 0xff);
                        hashMap.put("eventReminderSwitch", data[1] & 0xff);
                        hashMap.put("eventReminderType", data[2] & 0xff);
                        hashMap.put("eventReminderHour", data[3] & 0xff);
                        hashMap.put("eventReminderMin", data[4] & 0xff);
                        hashMap.put("eventReminderRepeat", data[5] & 0xff);
                        hashMap.put("eventReminderInterval", data[6] & 0xff);
                        if ((data[2] & 0xff) == 1 && (data.length > 7)) {

                            byte[] incidentNameData = new byte[data.length - 7];
                            System.arraycopy(data, 7, incidentNameData, 0, data.length - 7);
                            String incidentNamestr = null;
                            try {
                                incidentNamestr = new String(incidentNameData, "utf-8");
                                hashMap.put("incidentName", incidentNamestr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            hashMap.put("incidentName", "");
                        }
                    }

                    scheduleList.add(hashMap);

                }
                break;
            case 13:
                if (dataListener != null) {
                    HashMap<String, Object> hashMap = PacketParser.parseDeviceReply544(data);

                    try {
                        dataListener.onDataReceived(1549, hashMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1550:
                if (dataListener != null) {
                    HashMap map = new HashMap<>();
                    ArrayList list = new ArrayList<>();
                    // Records are four bytes each: pressure and signal, two bytes each, low first.
                    // So 10 bytes give two records, and the last two bytes are ignored.
                    if (data != null && data.length >= 4) {
                        int count = data.length / 4;
                        int index = 0;
                        for (int i = 0; i < count; i++) {
                            HashMap item = new HashMap<>();
                            item.put("pressureValue", (data[index] & 0xff) + ((data[index + 1] & 0xff) << 8));
                            item.put("signalValue", (data[index + 2] & 0xff) + ((data[index + 3] & 0xff) << 8));
                            list.add(item);
                            index += 4;
                        }
                    }
                    map.put("data", list);
                    map.put("dataType", 1550);
                    try {
                        dataListener.onDataReceived(1550, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }


    }

    /**
     * Drives the collection exchange for the head command. A start sets the expected length and
     * rewrites the head as command 1793, headers and data pieces fill receivedChunks, and each
     * block end is checked and acknowledged. Cases that break resend the head through
     * sendFrontQueue at the end.
     */
    public final void handleCollectReply(int dataType, int dataLength, byte[] data, int valid) {

        switch (dataType) {
            // The start packet holds the collect type and a two-byte length, low first. A zero
            // length ends the command with an empty result.
            case 0: {
                int collectType = data[0] & 0xFF;
                int datalen = (data[1] & 0xFF) + ((data[2] & 0xFF) << 8);
                BleUtils.log("" + collectType + "" + datalen);

                if (datalen <= 0) {
                    if (dataCallback != null) {
                        try {
                            dataCallback.onDataResponse(0, 0.0f, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    popFrontQueue();
                    return;
                }
                receivedChunks.clear();
                PendingCommand command = commandQueue.get(0);
                // sentCount keeps the expected length, and the head becomes command 1793 carrying
                // the type and three zero bytes, which the sendFrontQueue call at the end sends.
                command.sentCount = datalen;
                command.update(1793, new byte[]{(byte) collectType, 0, 0, 0});
                break;
            }
            case 1: {
                HashMap hashMap = PacketParser.parseCollectHeader(data);
                int collectSN = (Integer) hashMap.get("collectSN");
                int collectType = (Integer) hashMap.get("collectType");
                int collectTotalLen = (Integer) hashMap.get("collectTotalLen");

                if (this.commandQueue == null || this.commandQueue.size() == 0) {
                    BleUtils.log("同步数据出错");
                    return;
                }
                PendingCommand dd = this.commandQueue.get(0);

                // maxRetries here keeps collectDigits, which is later returned with the data and
                // decides whether 16-bit samples are widened.
                dd.maxRetries = (Integer) hashMap.get("collectDigits");

                // For heads other than flags 4, 6 and 13, a header only resets the pieces and
                // records the total length in sentCount.
                if ((dd.flags != 4)
                        && (dd.flags != 6)
                        && (dd.flags != 13)) {

                    receivedChunks.clear();
                    dd.sentCount = collectTotalLen;
                    return;
                }
                if (collectTotalLen > 0) {
                    receivedChunks.add(hashMap);
                }
                Boolean isWaitForStop = shouldStopCurrent();
                // The list is complete at the last serial number, sentCount minus 1: with 3
                // expected summaries, serial number 2 ends it. A higher-priority command waiting
                // also ends it early, delivering what was collected so far.
                if ((collectSN >= dd.sentCount - 1) || isWaitForStop) {
                    BleUtils.log("" + (collectType + " 概要信息同步完成"));

                    if (dataCallback != null) {
                        HashMap<String, Object> resultMap = new HashMap<String, Object>();
                        resultMap.put("code", 0);
                        resultMap.put("dataType", 1792);
                        resultMap.put("collectType", collectType);
                        resultMap.put("data", receivedChunks);
                        dataCallback.onDataResponse(0, 0.0f, resultMap);
                    }
                    popFrontQueue();
                    return;
                }

                collectSN = collectSN + 1;

                // Otherwise the head is rewritten as 1793 with an empty payload and resent to ask
                // for the next summary.
                dd.update(1793, new byte[]{});
                break;
            }
            case 2: {
                HashMap hashMap = PacketParser.parseCollectHeader(data);

                int collectTotalLen = (Integer) hashMap.get("collectTotalLen");

                BleUtils.log("GetWithTimestamp " + hashMap);
                this.chunkCount = 0;
                // A zero total ends the command with code 1. Otherwise the head records the digits
                // and the total, and data pieces follow. Either way the piece list is cleared and
                // nothing is sent.
                if (collectTotalLen == 0) {
                    if (dataCallback != null) {
                        try {
                            dataCallback.onDataResponse(1, 0.0f, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    popFrontQueue();
                } else {

                    PendingCommand data1 = this.commandQueue.get(0);

                    data1.maxRetries = (Integer) hashMap.get("collectDigits");
                    data1.sentCount = collectTotalLen;

                }

                this.receivedChunks.clear();
                return;
            }

            case 16: {

                // In a data piece, byte 1 is a serial number used only for logging and the payload
                // starts at byte 2. chunkCount tracks the pieces of the current block.
                int SNumber = (data[1] & 0xFF);
                byte[] realData = new byte[dataLength - 2];
                System.arraycopy(data, 2, realData, 0, realData.length);
                this.receivedChunks.add(realData);
                this.chunkCount = (this.chunkCount + 1);
                BleUtils.log("" + (SNumber + "" + this.chunkCount));
                return;
            }
            case 32:

                // The block end holds the type at byte 0, the bytes uploaded so far as four bytes
                // from byte 3, and a CRC16 in bytes 7 and 8, all low byte first.
                if (dataLength >= 3) {
                    int CmdType = data[0] & 0xFF;
                    int ActualLen = ((data[3] & 0xFF)) + ((data[4] & 0xFF) << 8) + ((data[5] & 0xFF) << 16) + ((data[6] & 0xFF) << 24);
                    int ActualCRC16 = (((data[7] & 0xFF)) + ((data[8] & 0xFF) << 8));
                    BleUtils.log(CmdType + " 已上传字节数 " + ActualLen + "" + ActualCRC16);
                    int errStatus = 0;
                    byte[] ecgData = new byte[ActualLen];
                    int validLen = 0;
                    try {
                        // All kept pieces are joined from the start, so the CRC is checked over
                        // everything received so far. A piece that would run past the stated
                        // length sets status 2.
                        for (int i = 0; i < receivedChunks.size(); i++) {
                            byte[] ecgSlice = (byte[]) receivedChunks.get(i);
                            if (ActualLen >= (validLen + ecgSlice.length)) {

                                System.arraycopy(ecgSlice, 0, ecgData, validLen, ecgSlice.length);
                                validLen += ecgSlice.length;

                            } else {
                                errStatus = 2;
                            }
                        }
                    } catch (Exception e) {
                        BleUtils.log("" + ("Exception " + e.toString()));
                        errStatus = 2;
                    }

                    if (errStatus == 0) {
                        // 计算CRC 和接收到的CRC16 校验
                        int CalCRC16 = BleUtils.computeCrc16(ecgData, ActualLen);
                        if (CalCRC16 == ActualCRC16) {
                            errStatus = 0;
                        } else {
                            errStatus = 3;
                        }
                        BleUtils.log("" + (CalCRC16 + "" + errStatus));
                    }

                    // Status 4 asks the device to stop because another command is waiting with
                    // higher priority; status 3 means a CRC mismatch.
                    boolean hasWaitStopCommand = shouldStopCurrent();
                    if (hasWaitStopCommand) {
                        errStatus = 4;
                    }

                    // The device always gets 1824 with the block type and the status, whatever the
                    // outcome.
                    sendPacket(1824, new byte[]{data[0], (byte) errStatus});

                    PendingCommand cmd = commandQueue.get(0);
                    // The transfer is done only when the block checks out and the byte count
                    // reaches the total from the header. Otherwise a good block simply waits for
                    // the next one.
                    if (errStatus == 0 && cmd.sentCount == ActualLen) {
                        HashMap<String, Object> resultMap = new HashMap<String, Object>();
                        resultMap.put("code", 0);
                        resultMap.put("collectType", CmdType);
                        resultMap.put("collectDigits", cmd.maxRetries);
                        resultMap.put("dataType", 1794);
                        // Type 0 and 24- or 32-bit data are delivered as received. Anything else
                        // is read as 16-bit samples and widened, so 34 12 becomes 34 12 00 and 00
                        // 80 becomes 00 80 FF.
                        if (CmdType == 0 || cmd.maxRetries == 24 || cmd.maxRetries == 32) {
                            resultMap.put("data", ecgData);
                        } else {
                            // 16-bit samples widened to 24 bits with sign extension
                            int count = ActualLen / 2;

                            byte[] dataNew = new byte[3 * count];
                            for (int i = 0; i < count; i++) {
                                dataNew[i * 3 + 0] = ecgData[i * 2 + 0];
                                dataNew[i * 3 + 1] = ecgData[i * 2 + 1];
                                if ((dataNew[i * 3 + 1] & 0x80) == 0) {
                                    dataNew[i * 3 + 2] = 0x00;
                                } else {
                                    dataNew[i * 3 + 2] = (byte) 0xFF;
                                }
                            }

                            resultMap.put("data", dataNew);
                        }
                        if (dataCallback != null) {
                            try {
                                dataCallback.onDataResponse(0, 0.0f, resultMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        popFrontQueue();


                    } else if (errStatus > 0) {

                        BleUtils.log("" + ("移除本Block错误的数据前 " + receivedChunks.size()));

                        // On error, this block's pieces are removed from the end of the list,
                        // leaving earlier verified blocks intact.
                        for (int i = 0; i < chunkCount; i++) {
                            receivedChunks.remove(receivedChunks.size() - 1);
                        }
                        BleUtils.log("" + ("移除本Block错误的数据后 " + receivedChunks.size()));
                    }
                    chunkCount = 0;
                    return;
                }
                // A short block-end reply rewinds the head's send offset, clears queueSending and
                // re-sorts, so the sendFrontQueue after the switch sends the head again.
                BleUtils.log("");
                this.queueSending = false;
                PendingCommand cmd = this.commandQueue.get(0);
                cmd.retryCount = 0;
                BleUtils.log("" + commandQueue);
                Collections.sort(commandQueue);
                BleUtils.log("" + commandQueue);
                break;
            // A completed deletion reports an empty result and pops the head.
            case 48:
            case 49:
                BleUtils.log("删除了 ECG数据接收完成");
                if (dataCallback != null) {
                    try {
                        dataCallback.onDataResponse(0, 0.0f, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                popFrontQueue();
                return;
            default:
                return;

        }
        sendFrontQueue();


    }

    /**
     * 当前是否需要停止
     */
    public final boolean shouldStopCurrent() {
        // True when any command behind the head has priority above 1. Requests this class queues
        // through sendRequest use priority 2, so they count.
        boolean flag = false;
        for (int i = 1; i < commandQueue.size(); i++) {
            if (commandQueue.get(i).priority > 1) {
                flag = true;
                break;
            }
        }
        BleUtils.log("" + ("是否需要停止当前 " + flag));
        return flag;
    }

    /**
     * 数据返回
     */
    public final void notifyData(int type, HashMap data) {
        // Reports with ratio 0. Exceptions from the callback are logged and do not reach the reply
        // handler.
        try {
            if (dataCallback != null) {
                dataCallback.onDataResponse(type, 0, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送实时数据
     */
    public void sendRriValue(int type, float data) {
        // Type 3 is sent as 1777 and type 4 as 1776. Any other type builds the map but sends
        // nothing.
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("code", 0);
        resultMap.put("data", data);
        switch (type) {
            case 3:
                try {
                    resultMap.put("dataType", 1777);
                    if (dataListener != null) {
                        BleUtils.log("" + (dataListener + " " + resultMap));
                        dataListener.onDataReceived(1777, resultMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    resultMap.put("dataType", 1776);
                    if (dataListener != null) {
                        dataListener.onDataReceived(1776, resultMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


}
