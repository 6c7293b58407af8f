package com.dradanor.orunningplus.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.device.sync.BleManager;
import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.event.MessageEvent;
import app.settings.RecordingWatch;
import app.util.IxdaVioConfig;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * MainActivity's jobs with a bound watch: tabs by TODAY_TYPE, watch type, dial flag and Remote
 * Config; the unfinished-update, battery-optimisation and contacts prompts; weather on connect;
 * the sport-mode resources; the resume housekeeping.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPromptsTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("main-prompts.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        ThemeColors.INSTANCE.applyThemeColors();
        PreferenceStore.put("IS_FIRST", false);
        PreferenceStore.put("PP_VERSION", 1e9f); // no privacy re-consent dialog in these tests
        remoteConfig("gps_mode_status", "");
    }

    @After
    public void tearDown() {
        remoteConfig("gps_mode_status", "");
        remoteConfig("getSportModeURL_url", "");
        PreferenceStore.put("PP_VERSION", 0f);
        PreferenceStore.put("TODAY_TYPE", 3);
        PreferenceStore.put("device_support_dial", false);
        PreferenceStore.put("contact_allow_show_tip", false);
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    private static void remoteConfig(String key, String value) {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(key, value);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
    }

    private static DeviceInfo bind(String type, String name) {
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:0" + type.length());
        info.setBleName(name);
        info.setBind(true);
        info.setDeviceType(type);
        UserDataStore.getInstance().setDeviceInfo(info);
        return info;
    }

    private static RecordingWatch connect() {
        RecordingWatch watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        return watch;
    }

    private static void bluetoothOn() {
        BluetoothManager bm = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(bm.getAdapter()).setEnabled(true);
    }

    @Test
    public void tabsFollowTodayTypeTheWatchItsDialFlagAndRemoteConfig() {
        PreferenceStore.put("TODAY_TYPE", 4);
        PreferenceStore.put("device_support_dial", true);
        bind("DEVICE_OPLAYER", "Band");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.nsv_main);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof IcTodaySpecificFragment);
        // today, history, start sport, dials, settings
        assertEquals(5, ((BottomNavigationView) main.findViewById(R.id.bnv_main)).getMenu().size());

        remoteConfig("gps_mode_status", "0"); // Remote Config turns the start-sport tab off
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu tabs = ((BottomNavigationView) again.findViewById(R.id.bnv_main)).getMenu();
        assertEquals(4, tabs.size());
        assertEquals(4, ((ViewPager) again.findViewById(R.id.nsv_main)).getAdapter().getCount());
    }

    @Test
    public void anUnfinishedUpdateIsOfferedOnResumeAndReopensTheUpdateScreen() {
        DeviceInfo info = bind("DEVICE_OPLAYER", "Band");
        info.setDFU(true);
        info.setDfuBleAddress(""); // the stored DFU address the app compares (kct_device_dfu_address, unset)
        UserDataStore.getInstance().setDeviceInfo(info);
        bluetoothOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) { }

        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirmwareUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IsUnfinished", false));
    }

    @Test
    public void theBatteryDialogAsksTheSystemToExemptTheApp() {
        bind("DEVICE_OPLAYER", "Band");
        connect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) { }
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.widget.TextView title = d.findViewById(R.id.title);
            if (title != null && main.getString(R.string.stability_battery_title).contentEquals(title.getText())) {
                d.findViewById(R.id.positive).performClick();
                break;
            }
        }
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, next.getAction());
        assertEquals("package:" + main.getPackageName(), next.getDataString());
    }

    @Test
    public void theContactsTipShowsOnceAndOpensBluetoothSettings() {
        bind("DEVICE_CRP", "W1");
        PreferenceStore.put("contact_allow_show_tip", true);
        PreferenceStore.put("contact_shown_complete_tip", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) { }

        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.reminder), ((android.widget.TextView) tip.findViewById(R.id.title)).getText().toString());
        tip.findViewById(R.id.positive).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(true, PreferenceStore.INSTANCE.getBoolean("contact_shown_complete_tip", false));
    }

    @Test
    public void aConnectionStartsTheWeatherPushAndBringsTheDialTab() {
        bind("DEVICE_OPLAYER", "Band");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bnv_main)).getMenu();
        assertEquals(4, tabs.size());
        connect();
        PreferenceStore.put("device_support_dial", true); // the watch reported its dials
        OSportApplication.Companion.setStartTimeMillis(0L);
        DeviceManager2.getInstance().setStatus("CONNECTION_SUCCESS");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(0L, OSportApplication.Companion.getStartTimeMillis());
        assertEquals(5, tabs.size());
    }

    @Test
    public void aWatchBoundToNoPhoneOutsideTheConnectScreenShowsTheRebindError() {
        DeviceInfo info = bind("DEVICE_OPLAYER", "Band");
        info.setBleAddress("AA:BB:CC:DD:EE:01");
        UserDataStore.getInstance().setDeviceInfo(info);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // the OPLAYER watch's answer to the pair request: bound to no phone (all zero), no password
        BleManager.Companion.getInstance().handleConnectState(true, "000000000000", "000000000000");
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(main.getString(R.string.rebind_error), message.getText().toString());
    }

    @Test
    public void theFirmwareAnswerPointsTheSportModeResourcesAtRemoteConfig() {
        bind("DEVICE_OPLAYER", "Band");
        remoteConfig("getSportModeURL_url", "http://127.0.0.1:9/sportmode/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IxdaVioConfig.INSTANCE.setLastInitTime(0L);
        EventBus.getDefault().post(new MessageEvent(null, "FIRMWARE_CHECK_VERSION_AUTO", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:9/sportmode/", IxdaVioConfig.INSTANCE.getBaseUrl());
        assertNotEquals(0L, IxdaVioConfig.INSTANCE.getLastInitTime());
    }

    @Test
    public void resumeStoresThePhonesLastKnownPosition() {
        bind("DEVICE_OPLAYER", "Band");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(48.85, UserDataStore.getInstance().getUserInfo().getLatitude(), 1e-9);
        assertEquals(2.35, UserDataStore.getInstance().getUserInfo().getLongitude(), 1e-9);
    }
}
