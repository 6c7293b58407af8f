package com.dradanor.orunningplus.function.diagnosticsSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.device.sync.UserDataStore;
import app.event.MessageEvent;
import app.settings.LocalServer;
import app.util.PreferenceStore;

/** Diagnostics: what is missing is listed, and each row's fix opens its system page; a newer firmware gets a row to its update. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsSettingActivityTest {
    private final List<MessageEvent> events = new ArrayList<>();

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

    /** On Android 12 and up the Bluetooth row goes once Bluetooth is on. */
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

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    /**
     * The firmware check at connect time finds a newer firmware before
     * diagnostics is opened; the screen shows the firmware row, which opens the update screen with it.
     */
    @Test
    public void aNewerFirmwareFoundBeforeTheScreenOpensGetsARowToItsUpdate() throws Exception {
        DeviceInfo device = UserDataStore.getInstance().getDeviceInfo();
        device.setVersion("1.0");
        device.setPlatformCode("7");
        UserDataStore.getInstance().setDeviceInfo(device);
        PreferenceStore.INSTANCE.putValue("FIRM_CHECK_TIME", 0L); // no check on this phone yet
        MessageEvent found = null;
        try (LocalServer server = LocalServer.start()) {
            server.answer("/otav2/checkUpdate.php", "{\"errorCode\":0,\"data\":{\"version\":\"2.0\",\"filePath\":\"" + server.url("/fw/2.0.bin") + "\"}}");
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) server.url("/otav2/")));
            EventBus.getDefault().register(this);
            EventBus.getDefault().post(new MessageEvent("FIRMWARE_CHECK_VERSION_AUTO")); // the watch told its version on connecting
            for (int i = 0; i < 100 && found == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                found = events.stream().filter(e -> "FIRMWARE_NEW_VERSION_AVAILABLE".equals(e.getMessageType())).findFirst().orElse(null);
            }
            EventBus.getDefault().unregister(this);
        }

        DiagnosticsSettingActivity screen = Robolectric.buildActivity(DiagnosticsSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_firm).getVisibility());
        screen.findViewById(R.id.rl_firm).performClick();

        assertEquals(FirmwareUpdateActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertSame(found.getMessage(), EventBus.getDefault().getStickyEvent(MessageEvent.class).getMessage());
        assertTrue(screen.isFinishing());
    }

    /** On a 360x780dp phone the title stands readable in the bar at the top, above the list in the painted page. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void onAPhoneTheTitleStandsInTheBarAboveThePaintedList() {
        DiagnosticsSettingActivity activity = Robolectric.buildActivity(DiagnosticsSettingActivity.class).setup().get();
        StringBuilder unreadable = new StringBuilder();
        com.dradanor.orunningplus.function.themeColor.ThemeReadabilityTest.check(activity, "diagnostics", unreadable);
        assertEquals("", unreadable.toString());

        android.widget.TextView title = activity.findViewById(R.id.toolbar_title);
        View list = activity.findViewById(R.id.rv_otherPermission);
        assertEquals(activity.getString(R.string.permissons_detection), title.getText().toString());
        int[] titleAt = new int[2], listAt = new int[2];
        title.getLocationInWindow(titleAt);
        list.getLocationInWindow(listAt);
        assertTrue(title.getHeight() > 0 && titleAt[1] >= 0 && titleAt[1] + title.getHeight() <= listAt[1]);
        View page = activity.findViewById(R.id.ll_diagnostics_setting_bgk);
        assertTrue(list.getParent() == page && page.getBackground() != null);
    }
}
