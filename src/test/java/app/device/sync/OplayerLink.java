package app.device.sync;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.polidea.rxandroidble2.internal.util.ScanRecordParser;
import com.polidea.rxandroidble2.scan.IsConnectable;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.bluetooth.manager.FundoBluetoothManager;
import app.event.MessageEvent;
import app.util.date.PacketEncoder;
import h.y.a.ble.BleConnection;
import h.y.a.ble.CommandQueue;
import standin.StandInGatt;
import standin.StandInWatch;

/**
 * The OPLAYER jobs' bench: the stand-in watch behind Robolectric's GATT, the app's own link
 * (FundoBluetoothManager -> BleConnection) fresh for each test, the events the app posts, and the
 * 0xBA frames both ways. An app frame is [0xBA, marker, len, crc, id, id, category, version, key,
 * len, len, data...]: category at 8, key at 10, data from 13.
 */
public final class OplayerLink {
    final StandInWatch watch = StandInWatch.get();
    final List<MessageEvent> events = new ArrayList<>();
    final BleManager manager = BleManager.Companion.getInstance();

    @Subscribe
    public void onEvent(MessageEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    public OplayerLink() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch.reset();
        StandInGatt.device();
        FundoBluetoothManager link = FundoBluetoothManager.getInstance();
        link.bleConnection = new BleConnection(app);
        link.commandQueue = new CommandQueue(link.bleConnection);
        link.pendingCommands.clear();
        manager.getDelayedTaskExecutor().cancel();
        manager.getCommandQueue().clear();
        manager.setSending(false);
        com.vicpin.krealmextensions.RealmExtensionsKt.deleteAll(new DeviceInfo());
        EventBus.getDefault().register(this);
    }

    public void close() {
        EventBus.getDefault().unregister(this);
        FundoBluetoothManager.getInstance().disconnect(false);
        idle(0);
        manager.getDelayedTaskExecutor().cancel(); // no command timeout left running into the next test
        manager.getDataBuffer().cancel(); // nor the queue clear that an unbind schedules a second later
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The watch as a scan finds it: it advertises the OPLAYER service 0xBAA0. */
    BluetoothDeviceInfo scanned() {
        byte[] advertising = {0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xA0, (byte) 0xBA};
        ScanResult result = new ScanResult(OSportApplication.Companion.getRxBleClient().getBleDevice(watch.getAddress()),
                -50, 0L, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, new ScanRecordParser().parseFromBytes(advertising),
                IsConnectable.CONNECTABLE);
        return DeviceManager2.getInstance().toBluetoothDeviceInfo(result);
    }

    /** Binds the watch as the connect screen does; the watch answers the pair request as one without pairing. */
    public void bind() {
        DeviceManager2.getInstance().onDeviceFound(scanned());
        paired();
    }

    /** The same bind from the connect screen itself: its scan finds the watch advertising 0xBAA0 and the user taps it. */
    void bindFromScan() {
        StandInGatt.bindFromScan(java.util.UUID.fromString("0000BAA0-0000-1000-8000-00805f9b34fb"));
        idle(1000); // a bind from the screen pairs first: the watch accepts, Android tells the app
        android.bluetooth.BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.getAddress());
        shadowOf(device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_BOND_STATE, android.bluetooth.BluetoothDevice.BOND_BONDED));
        paired();
    }

    private void paired() {
        idle(1000); // BindBleTask, then the delayed connect
        idle(1000); // the MAC/pair request after the link is up
        watch.send(StandInGatt.CHANNEL, frame(0x83, 0x01, new byte[13]));
        idle(0);
    }

    static byte[] frame(int category, int key, byte[] data) {
        return PacketEncoder.INSTANCE.encodeFrame(PacketEncoder.INSTANCE.wrapFrame((byte) category, (byte) key, data), 0);
    }

    /** The watch sends a frame, then the app's main looper runs. */
    public void send(int category, int key, byte... data) {
        watch.send(StandInGatt.CHANNEL, frame(category, key, data));
        idle(0);
    }

    /** Every frame the app wrote, in order. */
    public List<byte[]> written() {
        List<byte[]> frames = new ArrayList<>();
        for (Object o : watch.written(StandInGatt.CHANNEL)) {
            frames.add((byte[]) o);
        }
        return frames;
    }

    /** The last frame the app wrote with this category and key, or null. */
    public byte[] sent(int category, int key) {
        byte[] found = null;
        for (byte[] f : written()) {
            if (f.length > 10 && f[8] == (byte) category && f[10] == (byte) key) {
                found = f;
            }
        }
        return found;
    }

    /**
     * The watch answers the command the app waits on, so the app's queue moves on: BleManager
     * takes a reply whose id and category (bytes 6-8) are those of the command in flight, so the
     * answer goes to the last frame written with them (frames written past the queue, such as the
     * notification mask, may have come after it); with nothing in flight, the last frame written.
     */
    void ackLast() {
        List<byte[]> frames = written();
        if (frames.isEmpty()) return;
        byte[] answered = frames.get(frames.size() - 1);
        for (int i = frames.size() - 1; i >= 0 && manager.getSending(); i--) {
            byte[] f = frames.get(i);
            if (f.length > 10 && f[6] == manager.getCmdCategory() && f[7] == manager.getCmdId() && f[8] == manager.getCmdParam()) {
                answered = f;
                break;
            }
        }
        send(answered[8], answered[10]);
    }

    /** The bound watch's board type (firmware/dial path: "0" Nordic, "20" Realsil, "100" in-repo). */
    public void boardType(String type) {
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBraceletType(type);
        UserDataStore.getInstance().setDeviceInfo(info);
    }

    /**
     * The watch takes the flash transfer (0x14) that the app started: it allows the start frame
     * (0x14/0x02), then answers each packet (0x14/0x04: count, index, received). Gives back the
     * bytes of every packet in order; each packet is written once.
     */
    public byte[] takeFlash() {
        send(0x14, 0x02, sent(0x14, 0x01)[13], (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1);
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        int count = 0;
        for (int index = 0; index == 0 || index < count; index++) {
            byte[] packet = sent(0x14, 0x02);
            count = (packet[13] & 0xff) << 8 | (packet[14] & 0xff);
            if (((packet[15] & 0xff) << 8 | (packet[16] & 0xff)) != index) throw new AssertionError("packet " + index + " not sent");
            file.write(packet, 17, ((packet[11] & 0xff) << 8 | (packet[12] & 0xff)) - 4);
            send(0x14, 0x04, (byte) (count >> 8), (byte) count, (byte) (index >> 8), (byte) index, (byte) 1);
        }
        if (written().stream().filter(f -> f.length > 10 && f[8] == 0x14 && f[10] == 0x02).count() != count) {
            throw new AssertionError("a packet was sent twice");
        }
        return file.toByteArray();
    }

    /**
     * The watch (board "100") takes the pushed file the app announced (0x01/0xC0, up to 1000
     * bytes) in 100-byte chunks to its end, then reports it installed.
     */
    void takePushedFile() {
        byte[] header = sent(0x01, 0xC0);
        int start = (header[13 + 4] & 0xff) | (header[13 + 5] & 0xff) << 8;
        send(0x01, 0xC1, (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 100, (byte) 0, (byte) 0, (byte) (start >> 8), (byte) start);
        for (int i = 0; i < 10 && sent(0x01, 0xC5) == null; i++) {
            byte[] chunk = sent(0x01, 0xC2);
            int next = ((chunk[15] & 0xff) << 8 | (chunk[16] & 0xff)) + ((chunk[11] & 0xff) << 8 | (chunk[12] & 0xff)) - 4;
            send(0x01, 0xC3, (byte) 0, (byte) 0, (byte) 0, (byte) (next >> 8), (byte) next);
        }
        send(0x01, 0xC5, (byte) 0);
    }

    /** Acknowledges each command until the app has nothing more queued. */
    public void ackAll() {
        idle(0); // writes still on their way go out first
        for (int i = 0; i < 100 && (manager.getSending() || !manager.getCommandQueue().isEmpty()); i++) {
            ackLast();
        }
    }

    /** Waits for the Timer that sendPacketDelayed starts (80 ms), then runs the main looper. */
    void waitTimer() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(0);
    }

    /** Waits up to 5 s for work the app hands to its own threads. */
    public boolean eventually(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            idle(0);
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    boolean posted(String type, Object message) {
        synchronized (events) {
            for (MessageEvent e : events) {
                if (type.equals(e.getMessageType()) && (message == null || message.equals(e.getMessage()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
