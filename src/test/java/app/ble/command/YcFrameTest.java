package app.ble.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.BleUtils;
import standin.StandInWatch;
import standin.WatchGattShadow;
import ycbt.client.SendCommand;
import ycbt.client.BleClient;
import ycbt.client.YcWatch;

/** The frame rules: layout and CRC out, reassembly in, the queue's order, the message push frame. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class YcFrameTest {
    private BleCommandQueue queue;
    private final StandInWatch watch = StandInWatch.get();

    @Before
    public void connect() {
        queue = YcWatch.init();
        BleClient.connectBle(YcWatch.ADDRESS, null);
        YcWatch.acceptConnection();
    }

    @Test
    public void outgoingFrameIsGroupKeyLengthPayloadCrc() {
        queue.sendRequest(0x0104, new byte[]{1, 2}, 2, null);

        byte[] written = (byte[]) watch.lastWritten(YcWatch.CHANNEL);
        int crc = BleUtils.computeCrc16(written, 6);
        assertArrayEquals(new byte[]{0x01, 0x04, 8, 0, 1, 2, (byte) crc, (byte) (crc >> 8)}, written);
        assertEquals(0x29B1, BleUtils.computeCrc16("123456789".getBytes(StandardCharsets.US_ASCII), 9));
    }

    @Test
    public void notificationsAreJoinedAndSplitIntoFrames() {
        List<Integer> hearts = new ArrayList<>();
        queue.dataListener = (type, map) -> hearts.add((Integer) map.get("heartValue"));
        byte[] first = YcWatch.frame(0x0601, 70);
        byte[] second = YcWatch.frame(0x0601, 71);
        byte[] both = BleUtils.concatBytes(first, second);

        watch.send(YcWatch.CHANNEL, java.util.Arrays.copyOf(first, 3));
        watch.send(YcWatch.CHANNEL, java.util.Arrays.copyOfRange(first, 3, first.length));
        watch.send(YcWatch.CHANNEL, both);

        assertEquals(List.of(70, 70, 71), hearts);
    }

    @Test
    public void higherPriorityCommandGoesNext() {
        queue.sendRequest(0x0104, new byte[]{1}, 2, null);
        queue.sendRequest(0x0105, new byte[]{2}, 1, null);
        queue.sendRequest(0x0106, new byte[]{3}, 3, null);

        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0104, 0));

        assertArrayEquals(YcWatch.frame(0x0106, 3), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
    }

    @Test
    public void pushedMessageIsCutToTheWatchLimit() {
        watch.answerNext(YcWatch.CHANNEL, YcWatch.frame(0x020B, 2, 0));
        queue.sendRequest(0x020B, new byte[0], 2, new SendCommand("Mail", "\u4f60\u597d\u4e16\u754c", 5, null));

        byte[] body = "\u4f60\u597d".getBytes(StandardCharsets.UTF_8);
        byte[] payload = BleUtils.concatBytes(BleUtils.concatBytes(new byte[]{5, 'M', 'a', 'i', 'l', 0}, body), new byte[]{0});
        assertArrayEquals(YcWatch.frame(0x0308, YcWatch.ints(payload)), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
    }

    @Test
    public void fileBlockOfWholePacketsSendsEveryPacketAndItsHeader() {
        int payload = ycbt.client.gatt.BleManager.mtu - 9;
        PendingCommand transfer = new PendingCommand(new byte[0], 2, null);
        transfer.command = 2304;
        queue.commandQueue.add(0, transfer);
        queue.pendingBytes = new byte[2 * payload];
        queue.pendingBlocks = 1;
        int before = watch.written(YcWatch.CHANNEL).size();

        queue.sendFileChunk();
        queue.sendFileChunk();
        queue.sendFileChunk();

        List<Object> frames = watch.written(YcWatch.CHANNEL).subList(before, before + 3);
        assertEquals(payload + 6, ((byte[]) frames.get(0)).length);
        assertEquals(payload + 6, ((byte[]) frames.get(1)).length);
        byte[] header = (byte[]) frames.get(2);
        assertEquals(0x0902, (header[0] & 0xFF) << 8 | header[1] & 0xFF);
        assertEquals(2 * payload, header[4] & 0xFF | (header[5] & 0xFF) << 8);
        assertEquals(2, header[8]);
    }
}
