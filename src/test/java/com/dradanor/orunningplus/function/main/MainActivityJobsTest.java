package com.dradanor.orunningplus.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.FirmVersionBean;
import com.dradanor.orunningplus.function.display.DisplaySetActivity;
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment;
import com.dradanor.orunningplus.function.welcome.WelcomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import app.device.sync.DeviceManager2;
import app.event.MessageEvent;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * MainActivity: reached from the splash on a later run, its tabs, the home layout switched, and its prompts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    /** No watch left bound or connected by an earlier test: only this test's prompts show. */
    @Before
    public void noWatch() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("main-jobs.realm").schemaVersion(26).build());
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    @Test
    public void laterRunOpensMainWithTheTabsTheSettingsGiveAndATabTapSwitchesThePage() {
        ThemeColors.INSTANCE.applyThemeColors();
        PreferenceStore.put("IS_FIRST", false);
        PreferenceStore.put("TODAY_TYPE", 3);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bnv_main)).getMenu();
        // No watch bound, Remote Config's gps_mode_status unset: today, sport, workout, settings.
        assertEquals(4, tabs.size());
        assertEquals(R.id.tab_start_history, tabs.getItem(2).getItemId());

        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.tab_setting);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.nsv_main)).getCurrentItem());
    }

    @Test
    public void switchingTheHomeLayoutToIcShowsTheIcTodayPage() {
        ThemeColors.INSTANCE.applyThemeColors();
        PreferenceStore.put("TODAY_TYPE", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DisplaySetActivity display = Robolectric.buildActivity(DisplaySetActivity.class).setup().get();
        display.findViewById(R.id.ll_display).performClick();
        display.rowIconView.performClick();
        display.popupWindow.getContentView().findViewById(R.id.tv_pop_display_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = main.findViewById(R.id.nsv_main);
        Fragment today = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().getParent() == pager && f.isVisible()).findFirst().orElse(null);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(String.valueOf(today), today instanceof IcTodaySpecificFragment);
        PreferenceStore.put("TODAY_TYPE", 3);
    }

    @Test
    public void privacyReConsentIsSavedAndTheFirmwareDialogOpensTheUpdateScreen() {
        ThemeColors.INSTANCE.applyThemeColors();
        PreferenceStore.put("PP_VERSION", 0f);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("privacypolicy_version", (Object) "20240101"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick(); // not ticked: stays
        assertEquals(0f, PreferenceStore.INSTANCE.getFloat("PP_VERSION", 0f), 0f);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkbox)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(20240101f, PreferenceStore.INSTANCE.getFloat("PP_VERSION", 0f), 0f);

        while (shadowOf(main).getNextStartedActivity() != null) { } // what the screen opened so far
        EventBus.getDefault().post(new MessageEvent(null, "FIRMWARE_NEW_VERSION_AVAILABLE", new FirmVersionBean()));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirmwareUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(EventBus.getDefault().getStickyEvent(MessageEvent.class) != null);
    }
}
