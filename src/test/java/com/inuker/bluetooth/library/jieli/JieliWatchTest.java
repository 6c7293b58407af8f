package com.inuker.bluetooth.library.jieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import app.event.MessageEvent;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;
import com.dradanor.orunningplus.manager.WatchDialTransferListener;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.operate.CommandCode;
import com.inuker.bluetooth.library.jieli.dial.JLWatchFaceManager;
import com.inuker.bluetooth.library.jieli.ota.JLOTAHolder;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.jieli.ota.JLOTAManager;
import com.inuker.bluetooth.library.jieli.response.RcspAuthResponse;
import java.util.UUID;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.model.base.BaseError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInGatt;
import standin.StandInWatch;

/** Jieli watches: the device is authenticated, then its watch faces are listed and a photo dial is sent, and its firmware is updated. */
@RunWith(RobolectricTestRunner.class)
public class JieliWatchTest {
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void authenticatedWatchListsItsDialsAndTakesAPhotoDial() throws Exception {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        JLWatchFaceManager.getInstance().release(); // no file system left from an earlier connection
        watch.setConnected(true);
        VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.getAddress());
        String jl = JLOTAHolder.JL_BLE_UUID_SERVICE.toString();

        // authentication: a wrong answer fails, the echoed challenge passes
        List<String> auth = new ArrayList<>();
        RcspAuthManager.RcspAuthListener authListener = new RcspAuthManager.RcspAuthListener() {
            public void onRcspAuthFailed() { auth.add("failed"); }
            public void onRcspAuthSuccess() { auth.add("passed"); }
        };
        RcspAuthManager.getInstance().startAuth(device, authListener);
        JLOTAManager.getInstance().handlerReceiveDeviceData(device, new byte[17]);
        RcspAuthManager.getInstance().startAuth(device, authListener);
        byte[] challenge = ((byte[]) watch.lastWritten(jl)).clone();
        challenge[0] = 0x01;
        JLOTAManager.getInstance().handlerReceiveDeviceData(device, challenge);
        assertEquals(Arrays.asList("failed", "passed"), auth);
        assertTrue(RcspAuthManager.getInstance().isAuthPass());

        // the file system starts, lists the dials and tells each one's kind
        watch.answerNext(WatchOpImpl.CHANNEL, 0);
        watch.answerNext(WatchOpImpl.CHANNEL, Arrays.asList("/WATCH1", "/WATCH5", "/WATCH9", "/music"));
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SYSTEM_DIAL);
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SERVICE_DIAL);
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.PIC_DIAL);
        List<String> dials = new ArrayList<>();
        JLWatchFaceManager.getInstance().checkJLSDKAndInit(new JLWatchFaceManager.OnWatchDialInfoGetListener() {
            public void onWatchDialInfoGetStart() { }
            public void onGettingWatchDialInfo() { }
            public void onWatchDialInfoGetSuccess(List<FatFile> system, List<FatFile> server, FatFile pic) {
                dials.add(system.get(0).getPath() + " " + server.get(0).getPath() + " " + pic.getPath());
            }
            public void onWatchDialInfoGetFailed(BaseError error) { dials.add("failed " + error); }
            public void onWatchDialInfoGetComplete() { }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("/WATCH1 /WATCH5 /WATCH9"), dials);

        // a photo is converted (big picture and thumbnail) and both files are sent
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(24, 28, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        events.clear();
        EventBus.getDefault().register(this);
        VPOperateManager.getInstance().setJLWatchPhotoDial(photo.getPath(), new WatchDialTransferListener());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        EventBus.getDefault().unregister(this);
        MessageEvent end = events.get(events.size() - 1);
        assertEquals("DIAL_SEND_END", end.getMessageType());
        assertEquals(true, end.getMessage());
    }

    /** An Evmero watch bound from the scan, authenticated at connect; a firmware zip picked on the firmware screen goes to it through the Jieli OTA. */
    @Test
    public void firmwarePickedOnTheFirmwareScreenIsSentToTheBoundWatch() throws Exception {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        JLOTAManager.getInstance().setJLOTAInitSuccess(false); // the OTA library of a new run, not yet started
        StandInGatt.bindFromScan(CommandCode.SERVICE_UUID);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the authentication starts 2 s after connecting
        String jl = JLOTAHolder.JL_BLE_UUID_SERVICE.toString();
        byte[] answer = ((byte[]) watch.lastWritten(jl)).clone();
        answer[0] = 0x01;
        watch.send(jl, answer);

        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ota/firmware.zip");
        zip.getParentFile().mkdirs();
        byte[] firmware = new byte[1200];
        Arrays.fill(firmware, (byte) 7);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("update.ufw"));
            out.write(firmware);
            out.closeEntry();
        }
        FirmwareUpdateActivity screen = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        screen.findViewById(R.id.iv_select_file).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(zip)));
        int before = watch.written(jl).size();
        EventBus.getDefault().register(this);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);

        MessageEvent end = events.get(events.size() - 1);
        assertEquals("FIRMWARE_UPDATE_END", end.getMessageType());
        assertEquals(true, end.getMessage());
        assertEquals(3, watch.written(jl).size() - before);
    }

    @Test
    public void connectedWatchIsAuthenticatedThroughItsNotifications() {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        manager.connectDevice(watch.getAddress(), watch.getName(), (code, profile, oad) -> { }, state -> { });
        String jl = JLOTAHolder.JL_BLE_UUID_SERVICE.toString();
        manager.openJLDataNotify(new BleNotifyResponse() {
            public void onNotify(UUID service, UUID character, byte[] value) { }
            public void onResponse(int code) { }
        });
        List<String> told = new ArrayList<>();
        manager.startJLDeviceAuth(new RcspAuthResponse() {
            public void onRcspAuthStart() { told.add("start"); }
            public void onRcspAuthSuccess() { told.add("passed"); }
            public void onRcspAuthFailed() { told.add("failed"); }
        });
        byte[] answer = ((byte[]) watch.lastWritten(jl)).clone();
        answer[0] = 0x01;
        watch.send(jl, answer);

        assertTrue(manager.isJLNotifyOpened());
        assertEquals(List.of("start", "passed"), told);
    }
}
