package com.dradanor.orunningplus.function.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;

/** A firmware file picked on the phone is installed through the watch's update path. */
@RunWith(RobolectricTestRunner.class)
public class LocalFirmwareFileTest {

    @After
    public void noWatch() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    @Test
    public void aPickedFirmwareFileGoesToTheWatchsUpdate() throws Exception {
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress("C0:00:00:00:00:02");
        device.setBattery(80);
        UserDataStore.getInstance().setDeviceInfo(device);
        RecordingWatch watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        FirmwareUpdateActivity activity = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();

        activity.findViewById(R.id.iv_select_file).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File firmware = File.createTempFile("watch", ".bin");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(firmware)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(firmware.getPath(), watch.last("updateFirmware"));
        DeviceInfo stored = UserDataStore.getInstance().getDeviceInfo();
        assertTrue(stored.isDFU());
        assertEquals(firmware.getPath(), stored.getDfuFilePath());
        activity.finish();
    }
}
