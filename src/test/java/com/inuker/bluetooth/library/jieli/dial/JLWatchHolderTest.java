package com.inuker.bluetooth.library.jieli.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;

import app.device.sync.DeviceManager2;
import app.device.sync.DialInstallTest;
import app.device.sync.UserDataStore;
import app.event.MessageEvent;
import app.settings.LocalServer;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.clockface.CustomClockFaceActivity;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;
import com.dradanor.orunningplus.manager.EvmeroManager;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.operate.CommandCode;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.jieli.ota.JLOTAHolder;
import com.inuker.bluetooth.library.jieli.ota.JLOTAManager;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.model.base.BaseError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInWatch;

/**
 * A downloaded market dial replaces the watch's market dial (the Evmero/Jieli install path), from the Dial tab's list.
 * The class has a Robolectric sandbox of its own (its own instrumentation): in the shared one, Dial tabs that earlier
 * classes opened (DialInstallTest, VendorDialSendTest, PhotoDialTest) could still resume on this test's looper once the
 * watch was connected, and their EvmeroManager.getMarketDial asked the watch for its file system a second time while it
 * answered the first listing, so the listing, the server's faces and the photo push failed at random.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.inuker.bluetooth.library.jieli.dial")
public class JLWatchHolderTest {
    private final List<MessageEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @After
    public void releaseTheWatchFileSystem() {
        JLWatchFaceManager.getInstance().release();
    }

    @Test
    public void serverDialReplacesTheOldOne() throws Exception {
        StandInWatch watch = StandInWatch.get();
        File dial = newDialForAWatchWithAServerDial(watch);
        watch.answerNext(WatchOpImpl.CHANNEL, 0);                                   // delete /WATCH5
        watch.answerNext(WatchOpImpl.CHANNEL, 0);                                   // create WATCH7
        watch.answerNext(WatchOpImpl.CHANNEL, Arrays.asList("/WATCH1", "/WATCH7")); // list again
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SYSTEM_DIAL);
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SERVICE_DIAL);
        List<String> calls = new ArrayList<>();
        JLWatchHolder.getInstance().updateJLWatchServerDial(dial.getPath(), recordedIn(calls));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(Arrays.asList("start", "progress", "complete /WATCH7"), calls);
        List<Object> asked = new ArrayList<>();
        for (Object w : watch.written(WatchOpImpl.CHANNEL)) {
            if (w instanceof Object[]) asked.add(((Object[]) w)[0] + " " + ((Object[]) w)[1]);
        }
        assertTrue(asked.toString(), asked.contains("delete /WATCH5"));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.toString().startsWith("create ")));
    }

    @Test
    public void failedDeletionOfTheOldDialIsReportedAsAFailure() throws Exception {
        StandInWatch watch = StandInWatch.get();
        File dial = newDialForAWatchWithAServerDial(watch);
        watch.answerNext(WatchOpImpl.CHANNEL, 1);                                   // delete /WATCH5 fails
        watch.answerNext(WatchOpImpl.CHANNEL, Arrays.asList("/WATCH1", "/WATCH5")); // the watch keeps its faces
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SYSTEM_DIAL);
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SERVICE_DIAL);
        List<String> calls = new ArrayList<>();
        JLWatchHolder.getInstance().updateJLWatchServerDial(dial.getPath(), recordedIn(calls));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(Arrays.asList("start", "failed 1"), calls);
    }

    /** A listener that writes each call into calls: start, progress once, complete NAME or failed CODE. */
    private static JLWatchHolder.OnSetJLWatchDialListener recordedIn(List<String> calls) {
        return new JLWatchHolder.OnSetJLWatchDialListener() {
            public void onStart() { calls.add("start"); }
            public void onProgress(int progress) { if (!calls.contains("progress")) calls.add("progress"); }
            public void onComplete(String dialName) { calls.add("complete " + dialName); }
            public void onFiled(int code, String msg) { calls.add("failed " + code); }
        };
    }

    /** Authorises the stand-in watch holding the system face /WATCH1 and the server face /WATCH5, and writes the new face WATCH7. */
    private static File newDialForAWatchWithAServerDial(StandInWatch watch) throws Exception {
        watch.reset();
        watch.setConnected(true);
        VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.getAddress());
        RcspAuthManager.getInstance().startAuth(device, null);
        byte[] challenge = ((byte[]) watch.lastWritten(JLOTAHolder.JL_BLE_UUID_SERVICE.toString())).clone();
        challenge[0] = 0x01;
        JLOTAManager.getInstance().handlerReceiveDeviceData(device, challenge);
        watch.answerNext(WatchOpImpl.CHANNEL, 0);
        watch.answerNext(WatchOpImpl.CHANNEL, Arrays.asList("/WATCH1", "/WATCH5"));
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SYSTEM_DIAL);
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SERVICE_DIAL);
        JLWatchFaceManager.getInstance().checkJLSDKAndInit(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        File dial = new File(RuntimeEnvironment.getApplication().getFilesDir(), "WatchFace/WATCH7");
        dial.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dial)) {
            out.write(new byte[600]);
        }
        return dial;
    }

    private static boolean eventually(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * The Evmero watch bound and connected as the connect screen does; it is authenticated and
     * its file system lists a system face (/WATCH1), a market face (/WATCH5) and a photo face (/WATCH9).
     */
    private StandInWatch connectEvmero() {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        JLWatchFaceManager.getInstance().release();
        String ch = CommandCode.SERVICE_UUID.toString();
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(watch.getAddress());
        device.setDeviceType("DEVICE_EVMERO");
        device.setBattery(80);
        UserDataStore.getInstance().setDeviceInfo(device);
        watch.answerNext(ch, CommandCode.frame(0xA1, 0, 0, 0x01, 0x2C, 0x01, 1, 2, 3, 4, 5)); // watch 300, test version 4.5
        watch.answerNext(ch, CommandCode.frame(0xA7, 3, 0b00101101, 0b00011000, 6, 16));
        watch.answerNext(ch, CommandCode.frame(0xB8, 1, 0));
        EvmeroManager manager = EvmeroManager.Companion.getInstance();
        DeviceManager2.getInstance().setCurrentManager(manager);
        manager.connectDevice(watch.getAddress(), watch.getName());
        EventBus.getDefault().register(this);
        // after connecting the watch is authenticated and its file system listed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String jl = JLOTAHolder.JL_BLE_UUID_SERVICE.toString();
        byte[] challenge = ((byte[]) watch.lastWritten(jl)).clone();
        challenge[0] = 0x01;
        watch.answerNext(WatchOpImpl.CHANNEL, 0);
        answerListing(watch, "/WATCH5");
        watch.send(jl, challenge);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return watch;
    }

    /** The watch's answers to a listing of its faces: the system face, this market face and the photo face. */
    private static void answerListing(StandInWatch watch, String marketFace) {
        watch.answerNext(WatchOpImpl.CHANNEL, Arrays.asList("/WATCH1", marketFace, "/WATCH9"));
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SYSTEM_DIAL);
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SERVICE_DIAL);
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.PIC_DIAL);
    }

    @Test
    public void evmeroMarketListsTheServersFacesAndTheChosenOneReachesTheWatch() throws Exception {
        LocalServer server = LocalServer.start();
        String host = FirebaseRemoteConfig.getInstance().getString("oad_host");
        ActivityController<FragmentActivity> controller = null;
        try {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("oad_host", (Object) server.url("/oad/")));
            server.answer("/oad/uitheme", "[{\"crc\":\"1\",\"binProtocol\":\"1\",\"dialShape\":\"1\",\"fileUrl\":\""
                    + server.url("/WATCH7") + "\",\"previewUrl\":\"" + server.url("/w7.png") + "\"}]");
            server.answer("/WATCH7", new byte[600]);
            StandInWatch watch = connectEvmero();
            String ch = CommandCode.SERVICE_UUID.toString();

            // the Dial tab asks the watch for its server face slot, then the server for the faces
            controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            MassiveDialFragment tab = DialInstallTest.openDialTab(controller);
            watch.send(ch, CommandCode.frame(0x50, 0x01, 1, 0, 0, 0, 0, 0, 20, 0, 0, 0, 1));
            assertTrue("the server's faces are listed", eventually(() -> tab.getEvmeroDialAdapter().getData().size() == 1));
            assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/oad/uitheme?deviceNumber=300&deviceTestVersion=4.5")));

            // the chosen face replaces the watch's market face
            watch.answerNext(WatchOpImpl.CHANNEL, 0);                                   // delete /WATCH5
            watch.answerNext(WatchOpImpl.CHANNEL, 0);                                   // create WATCH7
            answerListing(watch, "/WATCH7");                                            // list again
            DialInstallTest.confirmDial(tab, 0);
            assertTrue("the push ends", eventually(() -> events.stream().anyMatch(e -> "DIAL_SEND_END".equals(e.getMessageType()))));
            assertTrue(events.stream().anyMatch(e -> "DIAL_SEND_END".equals(e.getMessageType()) && Boolean.TRUE.equals(e.getMessage())));
            assertFalse(tab.sendingFlag);
            assertTrue(watch.written(WatchOpImpl.CHANNEL).stream().anyMatch(w -> w instanceof Object[] && "create".equals(((Object[]) w)[0])));
        } finally {
            EventBus.getDefault().unregister(this);
            if (controller != null) controller.destroy();
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("oad_host", (Object) host));
            server.close();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void evmeroPhotoDialSendsThePictureToThePhotoFace() throws Exception {
        ActivityController<CustomClockFaceActivity> controller = null;
        try {
            StandInWatch watch = connectEvmero();
            String ch = CommandCode.SERVICE_UUID.toString();
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "evmero_photo.png");
            Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                red.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            controller = Robolectric.buildActivity(CustomClockFaceActivity.class).setup();
            CustomClockFaceActivity screen = controller.get();
            screen.setImagePath(photo.getPath());
            answerListing(watch, "/WATCH5");
            events.clear();
            screen.findViewById(R.id.btn_start).performClick();
            // the watch tells its custom face slot (240x280)
            watch.send(ch, CommandCode.frame(0x50, 0x01, 2, 0, 0, 0, 0, 0, 20, 0, 0, 0, 2));

            assertTrue("the push ends", eventually(() -> events.stream().anyMatch(e -> "DIAL_SEND_END".equals(e.getMessageType()))));
            assertEquals(Boolean.TRUE, events.stream().filter(e -> "DIAL_SEND_END".equals(e.getMessageType())).findFirst().get().getMessage());
            List<String> asked = new ArrayList<>();
            for (Object w : watch.written(WatchOpImpl.CHANNEL)) {
                if (w instanceof Object[]) asked.add(((Object[]) w)[0] + " " + ((Object[]) w)[1]);
            }
            assertTrue("thumbnail and picture go to the photo face: " + asked,
                    asked.containsAll(Arrays.asList("setCurrent /WATCH9", "create /BGP_W000", "create /BGP_W001")));
        } finally {
            EventBus.getDefault().unregister(this);
            if (controller != null) controller.destroy();
        }
    }
}
