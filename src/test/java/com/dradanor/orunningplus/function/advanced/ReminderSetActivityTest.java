package com.dradanor.orunningplus.function.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.RemindBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import io.realm.Realm;

/** Reminders: the drink reminder set on its screen is stored and sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSetActivityTest {

    @After
    public void noWatch() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    @Test
    public void drinkReminderIsSavedAndSent() {
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:FF");
        info.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(info);
        RecordingWatch watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderSetActivity.class).putExtra("RemindType", 2);
        ReminderSetActivity activity = Robolectric.buildActivity(ReminderSetActivity.class, intent).setup().get();

        activity.findViewById(R.id.tb_time_setting_switch).performClick();
        activity.findViewById(R.id.ttv_save).performClick();

        RemindBean sent = (RemindBean) watch.last("saveDrinkRemidns");
        assertTrue(sent.getOpen());
        assertEquals(Integer.valueOf(2), sent.getType());
        List<RemindBean> stored = Realm.getDefaultInstance().where(RemindBean.class)
                .equalTo("bleMac", "AA:BB:CC:DD:EE:FF").equalTo("type", 2).findAll();
        assertEquals(1, stored.size());
        assertTrue(activity.isFinishing());
    }
}
