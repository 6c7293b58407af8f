package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.clockface.dial.DialDownloadListener;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import h.y.a.ble.BleConnection;

/** A dial downloaded on the Dial tab is pushed to the bound OPLAYER watch. */
@RunWith(RobolectricTestRunner.class)
public class DialInstallTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
    }

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void downloadedDialFileGoesToTheWatch() throws Exception {
        link.bind();
        link.ackAll();
        link.boardType("100");
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "WatchFace/dial_1");
        folder.mkdirs();
        Files.write(new File(folder, "dial.bin").toPath(), new byte[250]);

        new DialDownloadListener(folder.getPath(), new MassiveDialFragment()).onDownloadComplete();
        OplayerLink.idle(0);

        assertNotNull("the dial file header reached the watch", link.sent(0x01, 0xC0));
    }

    /** On a flash board the dial goes in packets of the MTU's size, the last one short, to the end. */
    @Test
    public void flashBoardTakesTheDialInPacketsToTheEnd() throws Exception {
        link.bind();
        link.ackAll();
        link.boardType("0");
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "WatchFace/dial_2");
        folder.mkdirs();
        byte[] dial = new byte[2 * (BleConnection.mtuSize - 21) + 42];
        new Random(3).nextBytes(dial);
        Files.write(new File(folder, "dial.bin").toPath(), dial);

        new DialDownloadListener(folder.getPath(), new MassiveDialFragment()).onDownloadComplete();
        OplayerLink.idle(0);

        assertEquals("a dial push", 3, link.sent(0x14, 0x01)[13]);
        assertArrayEquals("every packet, the last one 42 bytes", dial, link.takeFlash());
        assertEquals("progress after each packet but the last", 2,
                link.events.stream().filter(e -> "DIAL_SEND_PROGRESS".equals(e.getMessageType())).count());
        assertTrue(link.posted("DIAL_SEND_END", true));
    }
}
