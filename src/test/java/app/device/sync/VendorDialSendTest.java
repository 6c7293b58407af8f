package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.LocalServer;
import app.util.PreferenceStore;
import com.benda.fitpro.R;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceStoreInfo;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceActivity;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;
import com.dradanor.orunningplus.function.main.clockface.CustomClockFaceActivity;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.htsmart.wristband2.bean.DialBinInfo;
import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.WristbandVersion;
import com.htsmart.wristband2.bean.config.TurnWristLightingConfig;
import com.htsmart.wristband2.dfu.DfuManager;
import com.htsmart.wristband2.dial.DialDrawer;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.CustomClockDialItem;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInWatch;

/** Dials for the KCT/FunDo, CRP and FitCloud watches: the lists the app gets for each, a chosen dial sent, and a photo dial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VendorDialSendTest {
    private final StandInWatch watch = StandInWatch.get();
    private ActivityController<?> controller;

    private LocalServer server;
    private String otaUrl;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        otaUrl = FirebaseRemoteConfig.getInstance().getString("otav2_url");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) server.url("/")));
        watch.reset();
        watch.setConnected(true);
        RealmExtensionsKt.deleteAll(new DeviceInfo());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) otaUrl));
        server.close();
    }

    private void bind(String mac, String type) {
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(mac);
        device.setDeviceType(type);
        UserDataStore.getInstance().setDeviceInfo(device);
        DeviceManager2.getInstance().init();
    }

    @Test
    public void kctCustomClockDialOkSendsTheDialToTheWatch() {
        bind("C0:00:00:00:00:0D", "DEVICE_FUNDO");
        FundoManager.getInstance().connect("C0:00:00:00:00:0D");
        ActivityController<ClockFaceActivity> screen = Robolectric.buildActivity(ClockFaceActivity.class).setup();
        controller = screen;
        ClockFaceFragment page = (ClockFaceFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.clock_face_container);
        // the screen asked the watch for its custom clock dials: it answers with two
        assertTrue(watch.written(KCTBluetoothManager.CHANNEL).contains(Collections.singletonList("customClockDialList")));
        watch.send(KCTBluetoothManager.CHANNEL, Arrays.asList(new CustomClockDialItem(3), new CustomClockDialItem(5)));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.get().findViewById(R.id.rv_dial);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_dial_item).performClick();
        page.confirmDialog.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("customClockDialSend", 5), watch.lastWritten(KCTBluetoothManager.CHANNEL));
        assertFalse("the send ended (DIAL_SEND_END)", page.dialSending);
    }

    @Test
    public void crpPhotoDialQueriesTheLayoutThenSendsTheImage() throws Exception {
        bind("C0:00:00:00:00:0C", "DEVICE_CRP");
        CRPManager.getInstance().connectToDevice("C0:00:00:00:00:0C");
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crp_photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        watch.answerNext(CRPBleConnection.CHANNEL, new CRPWatchFaceLayoutInfo(240, 280));

        CustomClockFaceActivity screen = Robolectric.buildActivity(CustomClockFaceActivity.class).setup().get();
        screen.setImagePath(photo.getPath());
        screen.findViewById(R.id.btn_start).performClick();

        List<Object> written = watch.written(CRPBleConnection.CHANNEL);
        assertEquals("queryWatchFaceLayout", ((List<?>) written.get(written.size() - 2)).get(0));
        List<?> send = (List<?>) written.get(written.size() - 1);
        assertEquals("sendWatchFaceBackground", send.get(0));
        Bitmap background = (Bitmap) send.get(1);
        assertEquals("scaled to the watch's layout", 240, background.getWidth());
        assertEquals(280, background.getHeight());
        assertEquals(Color.RED, background.getPixel(120, 140));
    }

    /** Runs the main looper until done (work the app hands to its own threads, such as downloads). */
    private static boolean eventually(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    private List<?> lastCall(String command) {
        List<?> found = null;
        for (Object o : watch.written(CRPBleConnection.CHANNEL)) {
            if (o instanceof List && command.equals(((List<?>) o).get(0))) found = (List<?>) o;
        }
        return found;
    }

    @Test
    public void crpStoreListsTheBandsFacesAndTheChosenOneIsSent() throws Exception {
        byte[] face = {1, 2, 3, 4};
        server.answer("/crp.bin", face);
        bind("C0:00:00:00:00:0C", "DEVICE_CRP");
        CRPManager.getInstance().connectToDevice("C0:00:00:00:00:0C");
        shadowOf(Looper.getMainLooper()).idle();
        // the band tells its firmware version and the watch faces it takes
        watch.send(CRPBleConnection.CHANNEL, "MOY-QA2-1.0");
        watch.send(CRPBleConnection.CHANNEL, new CRPSupportWatchFaceInfo(Collections.singletonList(7)));

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller = host;
        MassiveDialFragment tab = DialInstallTest.openDialTab(host);
        assertEquals(Arrays.asList("queryWatchFaceStore", Collections.singletonList(7), "MOY-QA2-1.0", 10, 1), lastCall("queryWatchFaceStore"));
        watch.send(CRPBleConnection.CHANNEL, new CRPWatchFaceStoreInfo(1, 1,
                Collections.singletonList(new CRPWatchFaceStoreInfo.WatchFaceBean(server.url("/crp.png"), server.url("/crp.bin")))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab.getCrpDialAdapter().getData().size());

        DialInstallTest.confirmDial(tab, 0);
        assertTrue("the downloaded face goes to the band", eventually(() -> lastCall("sendWatchFace") != null));
        assertArrayEquals(face, (byte[]) lastCall("sendWatchFace").get(1));
        assertFalse("the send ended (DIAL_SEND_END)", tab.sendingFlag);
    }

    @Test
    public void fitCloudListIsAskedWithTheBandsDialSlotAndTheChosenDialIsSent() throws Exception {
        byte[] dial = new byte[5000];
        server.answer("/hetangsmart-dial-list", "{\"errorCode\":0,\"data\":[{\"imgUrl\":\"" + server.url("/fc.png")
                + "\",\"binUrl\":\"" + server.url("/fc.bin") + "\"}]}");
        server.answer("/fc.bin", dial);
        bind("C0:00:00:00:00:0F", "DEVICE_FITCLOUD");
        // after connecting, the band gives its settings and then its dial slot
        watch.answerNext("htsmart.config", new WristbandConfig(new WristbandVersion("00000A0B", false, false, false, true),
                null, null, null, null, new TurnWristLightingConfig(false)));
        watch.answerNext("htsmart.dial", new DialBinInfo(new DialDrawer.Shape(240, 280), 5, "1.2"));
        FitCloudManager.getInstance().connect("C0:00:00:00:00:0F");
        assertEquals(5, PreferenceStore.INSTANCE.getInt("fit_cloud_lcd", 0));
        assertEquals("1.2", PreferenceStore.INSTANCE.getString("fit_cloud_tool_version", ""));
        assertEquals("00000A0B", PreferenceStore.INSTANCE.getString("fit_cloud_raw_version", ""));

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller = host;
        MassiveDialFragment tab = DialInstallTest.openDialTab(host);
        assertTrue("the server's list for this band is shown", eventually(() -> tab.getFitCloudDialAdapter().getData().size() == 1));

        DialInstallTest.confirmDial(tab, 0);
        assertTrue("the downloaded dial goes to the band", eventually(() -> watch.written(DfuManager.CHANNEL).size() == 3));
        assertArrayEquals(new byte[]{1}, (byte[]) watch.written(DfuManager.CHANNEL).get(0)); // a dial: sent silently
        assertFalse("the send ended (DIAL_SEND_END)", tab.sendingFlag);
    }
}
