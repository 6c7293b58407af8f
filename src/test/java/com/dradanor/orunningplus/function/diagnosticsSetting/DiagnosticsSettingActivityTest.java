package com.dradanor.orunningplus.function.diagnosticsSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Diagnostics: what is missing is listed, and each row's fix opens its system page; a newer firmware gets a row to its update. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsSettingActivityTest {

    private Intent clickRow(DiagnosticsSettingActivity activity, String permission) {
        List<String> rows = activity.diagnosticsSettingAdapter.getData();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_otherPermission);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(rows.indexOf(permission)).itemView
                .findViewById(R.id.ll_main).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void missingSwitchesAreListedAndOpenTheirSettings() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        DiagnosticsSettingActivity activity = Robolectric.buildActivity(DiagnosticsSettingActivity.class).setup().get();
        List<String> rows = activity.diagnosticsSettingAdapter.getData();
        assertTrue(rows.toString(), rows.contains(Manifest.permission.BLUETOOTH));
        assertTrue(rows.toString(), rows.contains(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));
        assertTrue(rows.toString(), rows.contains(Manifest.permission_group.LOCATION));

        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                clickRow(activity, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).getAction());
        clickRow(activity, Manifest.permission_group.LOCATION);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE,
                clickRow(activity, Manifest.permission.BLUETOOTH).getAction());
    }

    /** Issue 24 job 9: on Android 12 and up the Bluetooth row goes once Bluetooth is on. */
    @Test
    public void theBluetoothRowGoesOnceBluetoothIsOn() {
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        org.robolectric.android.controller.ActivityController<DiagnosticsSettingActivity> screen =
                Robolectric.buildActivity(DiagnosticsSettingActivity.class).setup();
        assertTrue(screen.get().diagnosticsSettingAdapter.getData().contains(Manifest.permission.BLUETOOTH));

        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        screen.pause().resume();
        assertFalse(screen.get().diagnosticsSettingAdapter.getData().contains(Manifest.permission.BLUETOOTH));
    }

    /** Issue 24 job 1: a newer firmware (the firmware check's event) shows the firmware row, which opens the update screen with it. */
    @Test
    public void aNewerFirmwareRowOpensItsUpdate() {
        DiagnosticsSettingActivity screen = Robolectric.buildActivity(DiagnosticsSettingActivity.class).setup().get();
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.rl_firm).getVisibility());
        com.dradanor.orunningplus.bean.FirmVersionBean version = new com.dradanor.orunningplus.bean.FirmVersionBean();

        org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.MessageEvent("FIRMWARE_NEW_VERSION_AVAILABLE", version));
        screen.findViewById(R.id.rl_firm).performClick();

        assertEquals(com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertSame(version, org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(app.event.MessageEvent.class).getMessage());
        assertTrue(screen.isFinishing());
    }
}
