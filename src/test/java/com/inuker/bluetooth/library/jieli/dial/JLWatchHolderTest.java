package com.inuker.bluetooth.library.jieli.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.evmero.protocol.VPOperateManager;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.jieli.ota.JLOTAHolder;
import com.inuker.bluetooth.library.jieli.ota.JLOTAManager;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.model.base.BaseError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInWatch;

/** A downloaded market dial replaces the watch's market dial (the Evmero/Jieli install path). */
@RunWith(RobolectricTestRunner.class)
public class JLWatchHolderTest {

    @After
    public void releaseTheWatchFileSystem() {
        JLWatchFaceManager.getInstance().release();
    }

    @Test
    public void serverDialReplacesTheOldOne() throws Exception {
        StandInWatch watch = StandInWatch.get();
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
        watch.answerNext(WatchOpImpl.CHANNEL, 0);                                   // delete /WATCH5
        watch.answerNext(WatchOpImpl.CHANNEL, 0);                                   // create WATCH7
        watch.answerNext(WatchOpImpl.CHANNEL, Arrays.asList("/WATCH1", "/WATCH7")); // list again
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SYSTEM_DIAL);
        watch.answerNext(WatchOpImpl.CHANNEL, "type " + JLWatchFaceManager.SERVICE_DIAL);
        List<String> calls = new ArrayList<>();
        JLWatchHolder.getInstance().updateJLWatchServerDial(dial.getPath(), new JLWatchHolder.OnSetJLWatchDialListener() {
            public void onStart() { calls.add("start"); }
            public void onProgress(int progress) { if (!calls.contains("progress")) calls.add("progress"); }
            public void onComplete(String dialName) { calls.add("complete " + dialName); }
            public void onFiled(int code, String msg) { calls.add("failed " + code); }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(Arrays.asList("start", "progress", "complete /WATCH7"), calls);
        List<Object> asked = new ArrayList<>();
        for (Object w : watch.written(WatchOpImpl.CHANNEL)) {
            if (w instanceof Object[]) asked.add(((Object[]) w)[0] + " " + ((Object[]) w)[1]);
        }
        assertTrue(asked.toString(), asked.contains("delete /WATCH5"));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.toString().startsWith("create ")));
    }
}
