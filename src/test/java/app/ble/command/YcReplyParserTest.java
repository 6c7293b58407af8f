package app.ble.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.device.sync.BatteryInfoCallback;
import app.device.sync.UserDataStore;
import app.util.BleUtils;
import com.dradanor.orunningplus.bean.DeviceInfo;
import standin.StandInWatch;
import standin.WatchGattShadow;
import ycbt.client.BleClient;
import ycbt.client.YcWatch;

/** The replies of a connected watch, each decoded by its BleCommandQueue.handle* handler. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class YcReplyParserTest {
    private BleCommandQueue queue;
    private final StandInWatch watch = StandInWatch.get();
    private final List<Object[]> answers = new ArrayList<>();

    @Before
    public void connect() {
        queue = YcWatch.init();
        BleClient.connectBle(YcWatch.ADDRESS, null);
        YcWatch.acceptConnection();
        assertEquals(10, queue.connectState);
    }

    private void answer(int code, float ratio, HashMap map) {
        answers.add(new Object[]{code, map});
    }

    @Test
    public void commandReplyGivesItsCode() {
        watch.answerNext(YcWatch.CHANNEL, YcWatch.frame(0x0104, 1));
        queue.sendRequest(0x0104, new byte[]{0, 0, 0, 1, 0, 0}, 2, this::answer);

        assertEquals(1, answers.get(0)[0]);
        assertEquals(0, queue.commandQueue.size());
    }

    @Test
    public void deviceInfoReplyGivesBatteryAndVersion() {
        watch.answerNext(YcWatch.CHANNEL, YcWatch.frame(0x0200, 1, 0, 2, 3, 1, 64));
        // DeviceManager.queryPower's request and callback
        queue.sendRequest(0x0200, new byte[]{71, 67}, 2, BatteryInfoCallback.instance);

        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        assertEquals(Integer.valueOf(64), info.getBattery());
        assertEquals("2.3", info.getVersion());
    }

    @Test
    public void historyTransferIsJoinedCheckedAndAcknowledged() {
        queue.sendCommand(0x0508, 3, new byte[0], 2, this::answer);
        long time = 1765800000000L;
        int[] t = YcWatch.watchTime(time);
        byte[] records = {(byte) t[0], (byte) t[1], (byte) t[2], (byte) t[3], (byte) 125, (byte) 82};
        YcWatch.sendHistory(0x08, 0x17, records);

        HashMap map = (HashMap) answers.get(0)[1];
        assertEquals(0x0508, map.get("dataType"));
        HashMap record = (HashMap) ((List) map.get("data")).get(0);
        assertEquals(125, record.get("bloodSBP"));
        assertEquals(82, record.get("bloodDBP"));
        assertEquals(time, record.get("bloodStartTime"));
        assertArrayEquals(YcWatch.frame(0x0580, 0), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
    }

    @Test
    public void historyWithWrongCrcIsRefused() {
        queue.sendCommand(0x0504, 3, new byte[0], 2, this::answer);
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0504, 4, 0, 2, 0, 0, 0, 0, 0, 0, 0));
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0513, 1, 2));
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0580, 4, 0, 2, 0, 0x12, 0x34));

        assertNull(answers.get(0)[1]);
        assertArrayEquals(YcWatch.frame(0x0580, 4), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
    }

    @Test
    public void realDataRepliesReachTheDataListener() {
        List<HashMap> received = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        queue.dataListener = (type, map) -> {
            types.add(type);
            received.add(map);
        };
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0600, 0x10, 0x27, 0xC4, 0x09, 0x64, 0x00));
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0601, 72));
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0603, 121, 79, 70));
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0606));

        assertEquals(10000, received.get(0).get("sportStep"));
        assertEquals(2500, received.get(0).get("sportDistance"));
        assertEquals(100, received.get(0).get("sportCalorie"));
        assertEquals(72, received.get(1).get("heartValue"));
        assertEquals(121, received.get(2).get("bloodSBP"));
        assertEquals(79, received.get(2).get("bloodDBP"));
        assertEquals(List.of(1536, 1537, 1539, 1542), types);
    }

    @Test
    public void ecgCollectIsJoinedAndCrcChecked() {
        queue.sendCommand(0x0702, 6, new byte[]{0}, 2, this::answer);
        byte[] ecg = {1, 2, 3, 4, 5, 6};
        int crc = BleUtils.computeCrc16(ecg, ecg.length);
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0702, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, 1, 0, 24));
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0710, 0, 0, 1, 2, 3, 4, 5, 6));
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0720, 0, 0, 0, 6, 0, 0, 0, crc & 0xFF, crc >> 8));

        HashMap map = (HashMap) answers.get(0)[1];
        assertEquals(1794, map.get("dataType"));
        assertArrayEquals(ecg, (byte[]) map.get("data"));
        assertArrayEquals(YcWatch.frame(0x0720, 0, 0), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
    }
}
