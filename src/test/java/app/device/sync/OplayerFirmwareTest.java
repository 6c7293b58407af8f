package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradanor.orunningplus.function.firmware.nordicota.OplayerDfuService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import android.view.View;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.settings.LocalServer;

/** An OPLAYER watch's firmware update takes the path of its board type. */
@RunWith(RobolectricTestRunner.class)
public class OplayerFirmwareTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
    }

    /** A firmware file: a 64-byte header (its size in bytes 4-5, low byte first), then the image. */
    private static String firmware(int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fw" + System.nanoTime() + ".bin");
        byte[] body = new byte[64 + size];
        Arrays.fill(body, (byte) 7);
        body[4] = 64;
        body[5] = 0;
        Files.write(file.toPath(), body);
        return file.getPath();
    }

    @Test
    public void nordicBoardUpdatesInTheAppsDfuService() throws IOException {
        link.boardType("0");

        link.manager.updateFirmware(firmware(100));

        Intent dfu = null;
        for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (OplayerDfuService.class.getName().equals(started.getComponent().getClassName())) dfu = started;
        }
        assertNotNull(dfu);
        assertEquals(link.watch.getAddress(), dfu.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS"));
    }

    @Test
    public void realsilBoardSendsTheImageWithProgressToTheEnd() throws IOException {
        link.boardType("20");

        link.manager.updateFirmware(firmware(2500));
        link.watch.setConnected(true); // the watch, back in its update mode
        OplayerLink.idle(3000); // the upload starts 3 s after the link is dropped
        OplayerLink.idle(0);

        assertTrue(link.posted("FIRMWARE_UPDATE_PROGRESS", null));
        assertTrue(link.posted("FIRMWARE_UPDATE_END", true));
    }

    /** The watch allows the sent upgrade, takes 100-byte chunks and asks for each next one until the end frame. */
    private void watchTakesTheChunks() {
        byte[] header = link.sent(0x01, 0xC0);
        int start = (header[13 + 4] & 0xff) | (header[13 + 5] & 0xff) << 8;
        link.send(0x01, 0xC1, (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 100, (byte) 0, (byte) 0, (byte) (start >> 8), (byte) start);
        for (int chunks = 0; link.sent(0x01, 0xC5) == null && chunks < 10; chunks++) {
            byte[] chunk = link.sent(0x01, 0xC2);
            int next = ((chunk[15] & 0xff) << 8 | (chunk[16] & 0xff)) + ((chunk[11] & 0xff) << 8 | (chunk[12] & 0xff)) - 4;
            link.send(0x01, 0xC3, (byte) 0, (byte) 0, (byte) 0, (byte) (next >> 8), (byte) next);
        }
    }

    @Test
    public void inRepoUpgraderSendsChunksWithProgressToTheEnd() throws IOException {
        link.boardType("100");

        link.manager.updateFirmware(firmware(250));
        OplayerLink.idle(0);
        assertNotNull("file header", link.sent(0x01, 0xC0));
        watchTakesTheChunks();
        assertNotNull("end of transfer", link.sent(0x01, 0xC5));
        link.send(0x01, 0xC5, (byte) 0); // the watch: update done

        assertTrue(link.posted("FIRMWARE_UPDATE_PROGRESS", null));
        assertTrue(link.posted("FIRMWARE_UPDATE_END", true));
    }

    /**
     * From the firmware screen: the check asks the server (otav2_url), the new version is
     * downloaded and installed on the watch, and the screen reports the result to the server.
     */
    @Test
    public void firmwareScreenChecksDownloadsInstallsAndReports() throws Exception {
        link.boardType("100");
        DeviceInfo device = UserDataStore.getInstance().getDeviceInfo();
        device.setVersion("1.0");
        device.setPlatformCode("7");
        UserDataStore.getInstance().setDeviceInfo(device);
        try (LocalServer server = LocalServer.start()) {
            server.answer("/otav2/checkUpdate.php", "{\"errorCode\":0,\"data\":{\"version\":\"2.0\",\"filePath\":\"" + server.url("/fw/2.0.bin") + "\"}}");
            server.answer("/fw/2.0.bin", Files.readAllBytes(new File(firmware(250)).toPath()));
            server.answer("/otav2/returnUpdateState.php", "{}");
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) server.url("/otav2/")));
            FirmwareUpdateActivity screen = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();

            screen.findViewById(R.id.bt_firmware_check).performClick();
            assertTrue("the new version is offered", link.eventually(() -> screen.findViewById(R.id.ll_last).getVisibility() == View.VISIBLE));
            assertTrue(server.requests.get(0), server.requests.get(0).contains("curVersion=1.0"));
            ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();

            assertTrue("downloaded and sent to the watch", link.eventually(() -> link.sent(0x01, 0xC0) != null));
            watchTakesTheChunks();
            link.send(0x01, 0xC5, (byte) 0); // the watch: update done

            assertEquals(screen.getString(R.string.firmware_version) + " 2.0", ((TextView) screen.findViewById(R.id.tv_firmware_version)).getText().toString());
            assertTrue("download (0) and success (1) reported", link.eventually(() ->
                    server.requests.stream().filter(r -> r.startsWith("/otav2/returnUpdateState.php")).count() == 2));
        }
    }
}
