package com.dradanor.orunningplus.function.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.sync.UserDataStore;
import app.event.MessageEvent;
import app.util.PreferenceStore;

/** The firmware screen follows an update by its events: progress shown, the end stored. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateActivityTest {

    @Test
    public void progressAndEndOfAnUpdate() {
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress("C0:00:00:00:00:01");
        device.setVersion("1.0");
        UserDataStore.getInstance().setDeviceInfo(device);
        FirmwareUpdateActivity activity = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        assertEquals("C0:00:00:00:00:01", ((TextView) activity.findViewById(R.id.tv_firmware_address)).getText().toString());

        EventBus.getDefault().post(new MessageEvent("FIRMWARE_UPDATE_PROGRESS", 45.6));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45 %", ((TextView) activity.findViewById(R.id.tv_firmware_progress)).getText().toString());

        EventBus.getDefault().post(new MessageEvent("FIRMWARE_UPDATE_END", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_firmware_progress).getVisibility());
        assertTrue(PreferenceStore.INSTANCE.getLong("FIRM_CHECK_TIME", 0L) > 0L);
        assertTrue(PreferenceStore.INSTANCE.getBoolean("firm_check_new_version", false));
        activity.finish();
    }

    @Test
    public void closingIsRefusedWhileTheCheckRuns() {
        FirmwareUpdateActivity activity = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        ((Button) activity.findViewById(R.id.bt_firmware_check)).setEnabled(false);
        activity.findViewById(R.id.iv_back_firm).performClick();
        assertFalse(activity.isFinishing());
        ((Button) activity.findViewById(R.id.bt_firmware_check)).setEnabled(true);
        activity.findViewById(R.id.iv_back_firm).performClick();
        assertTrue(activity.isFinishing());
    }
}
