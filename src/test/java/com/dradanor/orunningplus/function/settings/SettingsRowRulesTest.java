package com.dradanor.orunningplus.function.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.display.DisplaySetActivity;
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity;
import com.dradanor.orunningplus.function.themeColor.DisplaySetThemeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.device.sync.DeviceManager2;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;

/** The rules the settings rows rest on: firmware needs Bluetooth and resumes an unfinished update; the theme page needs a network. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowRulesTest {

    @After
    public void putBack() {
        DeviceManager2.getInstance().setCurrentManager(null);
        PreferenceStore.put("kct_device_dfu_state", false);
    }

    @Test
    public void firmwareRowNeedsBluetoothAndResumesAnUnfinishedUpdate() {
        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        WatchSettingsActivity activity = Robolectric.buildActivity(WatchSettingsActivity.class).setup().get();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        activity.findViewById(R.id.rl_ic_settings_firmware).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.bluetooth_tip), ShadowToast.getTextOfLatestToast());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PreferenceStore.put("kct_device_dfu_state", true);
        activity.findViewById(R.id.rl_ic_settings_firmware).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirmwareUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IsUnfinished", false));
    }

    @Test
    public void themeRowOpensTheThemePageOnlyWithANetwork() {
        DisplaySetActivity activity = Robolectric.buildActivity(DisplaySetActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        activity.findViewById(R.id.ll_display_them).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.permission_networkstate), ShadowToast.getTextOfLatestToast());

        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        activity.findViewById(R.id.ll_display_them).performClick();
        assertEquals(DisplaySetThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void womensHealthRowOpensTheFirstSetUpUntilItIsDone() {
        SystemSetActivity activity = Robolectric.buildActivity(SystemSetActivity.class).setup().get();

        PreferenceStore.put("first_womens_health", false);
        activity.findViewById(R.id.rl_menstruation_novel).performClick();
        assertEquals(com.dradanor.orunningplus.function.zennoVia.firstEntry.InitUserZennoViaActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PreferenceStore.put("first_womens_health", true);
        activity.findViewById(R.id.rl_menstruation_novel).performClick();
        assertEquals(com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PreferenceStore.put("first_womens_health", false);
    }
}
