package app.device.sync;

import static org.junit.Assert.assertNotNull;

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
}
