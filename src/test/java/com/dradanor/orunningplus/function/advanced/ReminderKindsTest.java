package com.dradanor.orunningplus.function.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.view.WheelView.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import io.realm.Realm;

/**
 * The sedentary, do-not-disturb and temperature reminders are each stored and go
 * out through their own call, with the interval list of the watch's family.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderKindsTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private final RecordingWatch watch = new RecordingWatch();

    @After
    public void noWatch() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    private ReminderSetActivity open(String deviceType, int remindType) {
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBleAddress(MAC);
        info.setDeviceType(deviceType);
        UserDataStore.getInstance().setDeviceInfo(info);
        DeviceManager2.getInstance().setCurrentManager(watch);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderSetActivity.class).putExtra("RemindType", remindType);
        return Robolectric.buildActivity(ReminderSetActivity.class, intent).setup().get();
    }

    private static List<RemindBean> stored(int type) {
        return Realm.getDefaultInstance().where(RemindBean.class).equalTo("bleMac", MAC).equalTo("type", type).findAll();
    }

    @Test
    public void sedentaryIntervalIsPickedFromTheWatchsListStoredAndSent() {
        ReminderSetActivity activity = open("DEVICE_ZH", 0);

        activity.findViewById(R.id.tv_time_interval).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        WheelView minutes = (WheelView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertEquals(4, minutes.getAdapter().getItemsCount()); // this family: 60, 120, 180, 240
        minutes.selectItem(2);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        activity.findViewById(R.id.tb_time_setting_switch).performClick();
        activity.findViewById(R.id.ttv_save).performClick();

        RemindBean sent = (RemindBean) watch.last("saveSedentaryRemidns");
        assertEquals(Integer.valueOf(180), sent.getInterval());
        assertEquals(Integer.valueOf(0), sent.getType());
        assertTrue(sent.getOpen());
        assertEquals(1, stored(0).size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doNotDisturbAndTemperatureRemindersGoOutThroughTheirOwnCalls() {
        open("DEVICE_OPLAYER", 3).findViewById(R.id.ttv_save).performClick();
        open("DEVICE_OPLAYER", 6).findViewById(R.id.ttv_save).performClick();

        assertEquals(Integer.valueOf(3), ((RemindBean) watch.last("saveDisturbRemidns")).getType());
        assertEquals(Integer.valueOf(6), ((RemindBean) watch.last("saveTempRemidns")).getType());
        assertEquals(1, stored(3).size());
        assertEquals(1, stored(6).size());
    }
}
