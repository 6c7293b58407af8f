package app.bluetooth.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.sync.DialSendCallback;
import app.event.MessageEvent;
import h.y.a.ble.WatchLink;
import standin.StandInGatt;
import standin.StandInWatch;

/** Dial file push in packets (OtaUpgrader): the header, the chunks the watch asks for with progress events, then the end. */
@RunWith(RobolectricTestRunner.class)
public class OtaTransferTest {

    private static byte[] payloadOf(Object frame) {
        byte[] f = (byte[]) frame;
        return Arrays.copyOfRange(f, 8, f.length);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsHeaderThenChunksAtTheOffsetsTheWatchGives() {
        WatchLink.connect();
        StandInWatch watch = StandInWatch.get();
        byte[] file = new byte[64 + 250];
        file[4] = 64; // header size, low byte first
        for (int i = 64; i < file.length; i++) {
            file[i] = (byte) i;
        }
        OtaUpgrader ota = new OtaUpgrader();
        ota.listener = new DialSendCallback();
        EventBus.getDefault().register(this);

        ota.loadFile(new ByteArrayInputStream(file));
        idle();
        byte[] header = payloadOf(watch.lastWritten(StandInGatt.CHANNEL));
        assertEquals((byte) 0xC0, header[2]);
        assertArrayEquals(Arrays.copyOf(file, 64), Arrays.copyOfRange(header, 5, header.length));

        // The watch allows the upgrade: chunks of 100 bytes from offset 64.
        ota.onResponse(new byte[]{0x01, 0, (byte) 0xC1, 0, 9, 0x01, 0, 0, 0, 100, 0, 0, 0, 64});
        idle();
        byte[] chunk = payloadOf(watch.lastWritten(StandInGatt.CHANNEL));
        assertEquals((byte) 0xC2, chunk[2]);
        assertArrayEquals(new byte[]{0, 0, 0, 64}, Arrays.copyOfRange(chunk, 5, 9));
        assertArrayEquals(Arrays.copyOfRange(file, 64, 164), Arrays.copyOfRange(chunk, 9, chunk.length));

        ota.onResponse(new byte[]{0x01, 0, (byte) 0xC3, 0, 5, 0, 0, 0, 1, 4});   // next offset 260
        idle();
        chunk = payloadOf(watch.lastWritten(StandInGatt.CHANNEL));
        assertArrayEquals(Arrays.copyOfRange(file, 260, 314), Arrays.copyOfRange(chunk, 9, chunk.length));

        ota.onResponse(new byte[]{0x01, 0, (byte) 0xC3, 0, 5, 0, 0, 0, 1, 58});  // offset 314: done
        idle();
        byte[] end = payloadOf(watch.lastWritten(StandInGatt.CHANNEL));
        assertEquals((byte) 0xC5, end[2]);
        assertEquals(List.of(20, 82, 100), progress);

        ota.onResponse(new byte[]{0x01, 0, (byte) 0xC5, 0, 1, 0});   // the watch: upgrade done
        assertTrue(ended);
        EventBus.getDefault().unregister(this);
    }

    private final List<Object> progress = new ArrayList<>();
    private boolean ended;

    @Subscribe
    public void onEvent(MessageEvent event) {
        if ("DIAL_SEND_PROGRESS".equals(event.getMessageType())) {
            progress.add(event.getMessage());
        } else if ("DIAL_SEND_END".equals(event.getMessageType())) {
            ended = true;
        }
    }
}
