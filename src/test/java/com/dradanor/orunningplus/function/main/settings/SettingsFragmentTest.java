package com.dradanor.orunningplus.function.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.ContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.util.PreferenceStore;
import app.util.ThemeColors;
import io.realm.Realm;

/** The settings tab as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private SettingsFragment show() {
        // the theme colours the welcome screen stores at the app's start
        ThemeColors.INSTANCE.applyThemeColors();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void withdrawWipesTheStoredDataOnConfirm() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new ContactBean("Ann", "123", null, null, null, null));
        realm.commitTransaction();
        PreferenceStore.INSTANCE.putValue("THEME", 3);
        app.device.sync.UserDataStore store = app.device.sync.UserDataStore.getInstance();
        com.dradanor.orunningplus.bean.UserInfo user = store.getUserInfo();
        user.setName("Ann");
        store.saveUserInfo(user);
        com.dradanor.orunningplus.bean.DeviceInfo watch = new com.dradanor.orunningplus.bean.DeviceInfo();
        watch.setBleAddress("C0:00:00:00:00:09");
        watch.setDeviceType("DEVICE_OPLAYER");
        watch.setBind(true);
        store.setDeviceInfo(watch);
        app.device.sync.DeviceManager2.getInstance().init();
        SettingsFragment fragment = show();

        fragment.requireView().findViewById(R.id.rl_settings_withdraw_novel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();

        assertEquals(0, Realm.getDefaultInstance().where(ContactBean.class).findAll().size());
        assertEquals(0, PreferenceStore.INSTANCE.getInt("THEME", 0));
        assertFalse(dialog.isShowing());
        assertEquals(null, store.getUserInfo().getName()); // the next save starts from no user
        app.device.sync.DeviceManager2.getInstance().queryToday(new java.util.Date()); // a Today tab resumes: no watch to ask
    }

    @Test
    public void boundWatchShowsItsNameAndBattery() {
        app.device.sync.UserDataStore store = app.device.sync.UserDataStore.getInstance();
        com.dradanor.orunningplus.bean.DeviceInfo info = store.getDeviceInfo();
        info.setBind(true);
        info.setBleName("Watch X");
        info.setBattery(57);
        store.setDeviceInfo(info);
        SettingsFragment fragment = show();

        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.rl_settings_disconn_novel).getVisibility());
        assertEquals("Watch X", ((android.widget.TextView) fragment.requireView().findViewById(R.id.tv_conn)).getText().toString());
        assertTrue(((android.widget.TextView) fragment.requireView().findViewById(R.id.tv_battery)).getText().toString().startsWith("57"));
    }

    @Test
    public void disconnectAndResetReachTheWatchOnConfirm() {
        app.settings.RecordingWatch watch = new app.settings.RecordingWatch();
        app.device.sync.DeviceManager2.getInstance().setCurrentManager(watch);
        app.device.sync.UserDataStore store = app.device.sync.UserDataStore.getInstance();
        com.dradanor.orunningplus.bean.DeviceInfo info = store.getDeviceInfo();
        info.setBind(true);
        info.setDeviceType("DEVICE_ZH");
        store.setDeviceInfo(info);
        try {
            SettingsFragment fragment = show();

            fragment.requireView().findViewById(R.id.rl_settings_disconn_novel).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
            assertEquals(1, watch.count("disConnectBle"));
            assertFalse(store.getDeviceInfo().isBind());

            com.dradanor.orunningplus.bean.SettingItem reset = null;
            for (com.dradanor.orunningplus.bean.SettingItem item : fragment.settingsAdapter.getData()) {
                if (item.getItemText().equals(fragment.getString(R.string.settings_reset))) reset = item;
            }
            ((kotlin.jvm.functions.Function0<?>) reset.getFunction()).invoke();
            ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
            // (>= 1: the BleService of an earlier test in this JVM may still be on the EventBus)
            assertTrue(watch.count("resetWatch") >= 1);
            assertTrue(PreferenceStore.INSTANCE.getBoolean("is_reset", false));
        } finally {
            app.device.sync.DeviceManager2.getInstance().setCurrentManager(null);
            PreferenceStore.INSTANCE.putValue("is_reset", false);
        }
    }

    @Test
    public void eachRowOfTheDefaultLayoutHoldsItsNameOnTheTabsBackground() {
        SettingsFragment fragment = show();
        View tab = fragment.requireView();
        int background = ((android.graphics.drawable.ColorDrawable) tab.findViewById(R.id.rl_setting_novel).getBackground()).getColor();
        int[][] rows = {{R.id.rl_name_novel, R.id.tv_name_novel}, {R.id.rl_smartWatch_novel, R.id.tv_smartWatch_novel_name},
                {R.id.rl_activityWellness_novel, R.id.tv_activityWellness_novel_name}, {R.id.rl_newTypeSetting_novel, R.id.tv_newTypeSetting_novel_name},
                {R.id.rl_notification_novel, R.id.tv_notification_novel_name}, {R.id.rl_settings_help_novel, R.id.tv_settings_help_name_novel},
                {R.id.rl_newTypeSetting_legal_novel, R.id.tv_newTypeSetting_legal_name_novel}, {R.id.rl_settings_withdraw_novel, R.id.tv_settings_withdraw_name_novel}};
        for (int[] row : rows) {
            View rowView = tab.findViewById(row[0]);
            android.widget.TextView name = tab.findViewById(row[1]);
            assertTrue(name.getParent() == rowView && name.getHeight() > 0 && rowView.getHeight() >= name.getBottom());
            assertTrue(rowView.isShown() && name.getText().length() > 0 && name.getCurrentTextColor() != background);
        }
    }

    @Test
    public void theIcConnectCardOpensTheConnectScreenWithNoWatchBound() {
        PreferenceStore.INSTANCE.putValue("customization_ic", true);
        try {
            SettingsFragment fragment = show();

            fragment.requireView().findViewById(R.id.rl_settings_conn_ic).performClick();
            android.content.Intent next = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(com.dradanor.orunningplus.function.connect.ConnectActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            PreferenceStore.INSTANCE.putValue("customization_ic", false);
        }
    }

    @Test
    public void theFindRowRingsTheConnectedWatch() {
        app.settings.RecordingWatch watch = new app.settings.RecordingWatch();
        app.device.sync.DeviceManager2.getInstance().setCurrentManager(watch);
        try {
            SettingsFragment fragment = show();
            java.util.List<com.dradanor.orunningplus.bean.SettingItem> rows = fragment.settingsAdapter.getData();
            int find = -1;
            for (int i = 0; i < rows.size(); i++) if ("FIND_DEVICE".equals(rows.get(i).getFunction())) find = i;
            assertTrue(find >= 0);
            fragment.settingsAdapter.getOnItemClickListener().onItemClick(fragment.settingsAdapter, fragment.requireView(), find);
            // (>= 1: the BleService of an earlier test in this JVM may still be on the EventBus)
            assertTrue(watch.count("findDevice") >= 1);
        } finally {
            app.device.sync.DeviceManager2.getInstance().setCurrentManager(null);
        }
    }

    @Test
    public void firstOpenGuideLightsTheWatchRowAndGoesOnTap() {
        app.event.MessageEvent event = new app.event.MessageEvent("sport_push_first_dialog");
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
        try {
            SettingsFragment fragment = show();
            android.app.Activity activity = fragment.requireActivity();

            zhy.com.highlight.view.HightLightView guide = activity.findViewById(R.id.high_light_view);
            View row = fragment.requireView().findViewById(R.id.rl_smartWatch_novel);
            assertEquals(row, guide.mViewRects.get(0).view);
            assertEquals(row.getHeight(), (int) guide.mViewRects.get(0).rectF.height());
            assertTrue(guide.findViewById(R.id.iv_known) != null);

            org.robolectric.shadows.ShadowLog.clear();
            guide.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.findViewById(R.id.high_light_view) == null);
            boolean clickLogged = false;
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
                clickLogged |= item.msg.contains("EVENT_CHANGE_UNIT_FORMAT");
            }
            assertTrue(clickLogged);
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
