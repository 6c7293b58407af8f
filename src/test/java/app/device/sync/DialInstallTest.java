package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.clockface.dial.DialDownloadListener;
import app.settings.LocalServer;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;

import h.y.a.ble.BleConnection;

/** A dial chosen on the Dial tab (the market grid or a local file) is pushed to the bound watch to its end. */
@RunWith(RobolectricTestRunner.class)
public class DialInstallTest {
    private OplayerLink link;
    private LocalServer server;
    private String otaUrl;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        link = new OplayerLink();
        server = LocalServer.start();
        otaUrl = FirebaseRemoteConfig.getInstance().getString("otav2_url");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) server.url("/")));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy(); // the tab stops listening
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) otaUrl));
        server.close();
        link.close();
    }

    /** The Dial tab (the market grid) of the bound watch, open. */
    public static MassiveDialFragment openDialTab(ActivityController<FragmentActivity> controller) {
        ThemeColors.INSTANCE.applyThemeColors();
        MassiveDialFragment tab = new MassiveDialFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** Taps the grid's dial at this position and confirms the push. */
    public static void confirmDial(MassiveDialFragment tab, int position) {
        RecyclerView grid = tab.requireView().findViewById(R.id.rv_dial);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_dial_item).performClick();
        tab.confirmDialog.findViewById(R.id.positive).performClick();
    }

    @Test
    public void marketDialIsDownloadedPushedAndEnds() {
        server.answer("/otav2/api/v1/user/checkClockDial.php", "{\"status\":0,\"msg\":\"success\",\"format\":\"1\",\"data\":["
                + "{\"id\":\"7\",\"dialName\":\"Blue\",\"dialPreviewPath\":\"" + server.url("/blue.png") + "\",\"filePath\":\"" + server.url("/blue.bin") + "\"}]}");
        server.answer("/blue.bin", new byte[300]);
        link.bind();
        link.ackAll();
        link.boardType("100");

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MassiveDialFragment tab = openDialTab(controller);
        assertTrue("the market grid lists the server's dial", link.eventually(() -> tab.getDialAdapter() != null && tab.getDialAdapter().getData().size() == 1));
        confirmDial(tab, 0);

        assertTrue("the downloaded dial goes to the watch", link.eventually(() -> link.sent(0x01, 0xC0) != null));
        assertTrue("the grid is locked while it is sent", tab.sendingFlag);
        link.takePushedFile();
        assertTrue(link.posted("DIAL_SEND_END", true));
        assertFalse("the grid scrolls again", tab.sendingFlag);
        assertEquals(tab.getString(R.string.watchface_update_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localDialFileIsPickedAndPushed() throws Exception {
        link.bind();
        link.ackAll();
        link.boardType("100");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.bin");
        Files.write(file.toPath(), new byte[300]);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MassiveDialFragment tab = openDialTab(controller);

        tab.requireView().findViewById(R.id.iv_select_file).performClick();
        pickFile(controller.get(), file);

        assertTrue("the picked file goes to the watch", link.eventually(() -> link.sent(0x01, 0xC0) != null));
        link.takePushedFile();
        assertTrue(link.posted("DIAL_SEND_END", true));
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

    /** The file picker the screen opened hands back this file; the screen's confirm dialog is accepted. */
    static void pickFile(Activity screen, File file) {
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
    }
}
