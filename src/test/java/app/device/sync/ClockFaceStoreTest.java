package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.LocalServer;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceActivity;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The clock-face screen lists the dial server's faces, and a chosen face (or a local file) is pushed to the OPLAYER watch. */
@RunWith(RobolectricTestRunner.class)
public class ClockFaceStoreTest {
    private OplayerLink link;
    private LocalServer server;
    private String otaUrl;
    private ActivityController<ClockFaceActivity> controller;

    @Before
    public void setUp() throws Exception {
        link = new OplayerLink();
        server = LocalServer.start();
        otaUrl = FirebaseRemoteConfig.getInstance().getString("otav2_url");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) server.url("/")));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy(); // the screen stops listening
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) otaUrl));
        server.close();
        link.close();
    }

    private ClockFaceActivity screen;

    /** The bound OPLAYER watch's clock-face screen with the server's one face "Blue" (file at /blue.bin) tapped and confirmed. */
    private ClockFaceFragment confirmServerDial() {
        server.answer("/otav2/api/v1/user/checkClockDial.php", "{\"status\":0,\"msg\":\"success\",\"format\":\"1\",\"data\":["
                + "{\"id\":\"7\",\"dialName\":\"Blue\",\"dialPreviewPath\":\"" + server.url("/blue.png") + "\",\"filePath\":\"" + server.url("/blue.bin") + "\"}]}");
        link.bind();
        link.ackAll();
        link.boardType("100");

        controller = Robolectric.buildActivity(ClockFaceActivity.class).setup();
        screen = controller.get();
        ClockFaceFragment page = (ClockFaceFragment) screen.getSupportFragmentManager().findFragmentById(R.id.clock_face_container);
        assertTrue("the server list is shown", link.eventually(() -> page.getDialAdapter() != null && page.getDialAdapter().getData().size() == 1));
        assertEquals("Blue", page.getDialAdapter().getData().get(0).getDialName());

        RecyclerView list = screen.findViewById(R.id.rv_dial);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_dial_item).performClick();
        page.confirmDialog.findViewById(R.id.positive).performClick();
        return page;
    }

    @Test
    public void failedDownloadEndsThePushAsFailed() {
        ClockFaceFragment page = confirmServerDial(); // the server has no /blue.bin

        assertTrue(link.eventually(() -> link.posted("DIAL_SEND_END", false)));
        assertFalse(page.dialSending);
        assertEquals(screen.getString(R.string.watchpusherror), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("nothing reached the watch", null, link.sent(0x01, 0xC0));
    }

    @Test
    public void serverDialIsListedDownloadedAndPushed() {
        server.answer("/blue.bin", new byte[300]);
        ClockFaceFragment page = confirmServerDial();

        assertTrue("the downloaded face goes to the watch", link.eventually(() -> link.sent(0x01, 0xC0) != null));
        assertTrue(server.requests.contains("/blue.bin"));
        assertTrue(page.dialSending);

        // the watch takes the file in 100-byte chunks; the screen follows the progress to the end
        link.takePushedFile();
        assertTrue(link.posted("DIAL_SEND_PROGRESS", null));
        assertTrue(link.posted("DIAL_SEND_END", true));
        assertFalse("the grid scrolls again", page.dialSending);
        assertEquals(screen.getString(R.string.watchface_update_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localDialFileIsPickedAndPushed() throws Exception {
        link.bind();
        link.ackAll();
        link.boardType("100");
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "mine.bin");
        java.nio.file.Files.write(file.toPath(), new byte[300]);
        controller = Robolectric.buildActivity(ClockFaceActivity.class).setup();

        android.widget.ImageView select = controller.get().findViewById(R.id.iv_select_file);
        assertTrue(select.getDrawable() != null && select.getGlobalVisibleRect(new android.graphics.Rect()));
        select.performClick();
        DialInstallTest.pickFile(controller.get(), file);

        assertTrue("the picked file goes to the watch", link.eventually(() -> link.sent(0x01, 0xC0) != null));
        link.takePushedFile();
        assertTrue(link.posted("DIAL_SEND_END", true));
    }
}
