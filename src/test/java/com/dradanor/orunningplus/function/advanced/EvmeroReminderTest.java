package com.dradanor.orunningplus.function.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.manager.EvmeroManager;
import com.evmero.protocol.operate.CommandCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import io.realm.Realm;
import standin.StandInWatch;

/** The Evmero-only glucose (11), SpO2 (12) and BP (13) reminders are stored and reach the watch. */
@RunWith(RobolectricTestRunner.class)
public class EvmeroReminderTest {
    private static final String CH = CommandCode.SERVICE_UUID.toString();
    private final StandInWatch watch = StandInWatch.get();
    private int before;

    @After
    public void noWatch() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    private void save(int remindType, boolean toggle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderSetActivity.class).putExtra("RemindType", remindType);
        ReminderSetActivity activity = Robolectric.buildActivity(ReminderSetActivity.class, intent).setup().get();
        if (toggle) activity.findViewById(R.id.tb_time_setting_switch).performClick();
        activity.findViewById(R.id.ttv_save).performClick();
        assertTrue(activity.isFinishing());
    }

    private boolean wrote(byte[] frame) {
        return watch.written(CH).stream().skip(before).anyMatch(o -> o instanceof byte[] && Arrays.equals((byte[]) o, frame));
    }

    private int stored(int type) {
        return Realm.getDefaultInstance().where(RemindBean.class).equalTo("bleMac", watch.getAddress()).equalTo("type", type).findAll().size();
    }

    @Test
    public void glucoseSpo2AndBpRemindersAreStoredAndSentToTheWatch() {
        watch.reset();
        watch.answerNext(CH, CommandCode.frame(0xA1, 0, 0, 0x01, 0x2C, 0x01, 1, 2, 3, 4, 5));
        watch.answerNext(CH, CommandCode.frame(0xA7, 3, 0b00101101, 0b00011000, 6, 16));
        watch.answerNext(CH, CommandCode.frame(0xB8, 1, 0));
        EvmeroManager manager = EvmeroManager.Companion.getInstance();
        DeviceManager2.getInstance().setCurrentManager(manager);
        manager.connectDevice(watch.getAddress(), watch.getName());
        shadowOf(Looper.getMainLooper()).idle();
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBleAddress(watch.getAddress());
        info.setDeviceType("DEVICE_EVMERO");
        UserDataStore.getInstance().setDeviceInfo(info);
        before = watch.written(CH).size();

        save(11, true);    // glucose: key 11 is no CustomSetting field, the stored set (all on) goes out
        assertTrue(wrote(CommandCode.frame(0xB8, 0x02, 1, 1, 1, 1)));
        save(12, true);    // SpO2: night auto-detect period 00:00-23:59, on
        byte[] spo2 = watch.written(CH).stream().skip(before).map(o -> (byte[]) o).filter(f -> f[0] == (byte) 0xB3).findFirst().get();
        assertEquals(1, spo2[1]);
        assertEquals(1, spo2[7]);
        save(13, false);   // BP switched off: the auto-BP field goes out as 0
        assertTrue(wrote(CommandCode.frame(0xB8, 0x02, 1, 1, 1, 0)));

        assertEquals(1, stored(11));
        assertEquals(1, stored(12));
        assertEquals(1, stored(13));
    }
}
