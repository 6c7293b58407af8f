package com.dradanor.orunningplus.function.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;
import standin.StandInWatch;

/** A FitCloud firmware zip started from the firmware screen: unpacked, sent in packets, its end shown; or refused by a band that is gone. */
@RunWith(RobolectricTestRunner.class)
public class FitCloudFirmwareTest {
    private final StandInWatch watch = StandInWatch.get();
    private FirmwareUpdateActivity activity;
    private File zip;

    @Before
    public void setUp() throws IOException {
        watch.reset();
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress("C0:00:00:00:00:0F");
        device.setDeviceType("DEVICE_FITCLOUD");
        UserDataStore.getInstance().setDeviceInfo(device);
        DeviceManager2.getInstance().init();
        PreferenceStore.INSTANCE.putValue("FIRM_CHECK_TIME", 0L);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fw" + System.nanoTime());
        dir.mkdirs();
        zip = new File(dir, "update.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("app_MP_2.bin"));
            out.write(new byte[10000]);
            out.closeEntry();
        }
        activity = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
    }

    @Test
    public void theFirmwareGoesOutInPacketsToTheEnd() {
        watch.setConnected(true);
        activity.startDfu(zip.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, watch.written("htsmart.dfu").size());
        assertEquals(1, ((byte[]) watch.written("htsmart.dfu").get(0))[0]);
        assertTrue(PreferenceStore.INSTANCE.getLong("FIRM_CHECK_TIME", 0L) > 0L);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_firmware_data).getVisibility());
    }

    @Test
    public void aBandThatIsGoneEndsTheUpdateWithAnError() {
        watch.setConnected(false);
        activity.startDfu(zip.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(watch.written("htsmart.dfu").isEmpty());
        assertEquals(0L, PreferenceStore.INSTANCE.getLong("FIRM_CHECK_TIME", 0L));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_firmware_data).getVisibility());
    }
}
