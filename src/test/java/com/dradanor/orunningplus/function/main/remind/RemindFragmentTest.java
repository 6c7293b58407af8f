package com.dradanor.orunningplus.function.main.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.DeviceManager2;
import app.device.sync.FundoManager;
import app.device.sync.UserDataStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.RemindBean;
import app.settings.RecordingWatch;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.AlarmClock;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInWatch;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The watch alarm list on the reminders tab: shown, toggled, deleted and added, each sent to the watch as its whole list. */
@RunWith(RobolectricTestRunner.class)
public class RemindFragmentTest {
    private static final String MAC = "AA:BB:CC:DD:EE:05";
    private RealmConfiguration config;
    private final RecordingWatch watch = new RecordingWatch();

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("remind.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress(MAC);
        UserDataStore.getInstance().setDeviceInfo(info);
        DeviceManager2.getInstance().setCurrentManager(watch);
        ThemeColors.INSTANCE.applyThemeColors();
        RealmExtensionsKt.save(new RemindBean(MAC, false, 2, true, 7, 30, null, null, "11111000", null, null));
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    private static List<RemindBean> storedAlarms() {
        return RealmExtensionsKt.queryAll(new RemindBean());
    }

    private RemindFragment showTab(FragmentActivity host) {
        RemindFragment fragment = new RemindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static View row(RemindFragment fragment, int id) {
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_remind);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0).findViewById(id);
    }

    /** The alarms a FunDo watch holds now: the last list the app set on it. */
    private static List<?> alarmsOnWatch(StandInWatch watch) {
        List<?> set = (List<?>) watch.lastWritten(KCTBluetoothManager.CHANNEL);
        assertEquals("setAlarmClocks", set.get(0));
        return (List<?>) set.get(1);
    }

    @Test
    public void theAlarmListShowsTogglesAndDeletesAndTheFunDoWatchKeepsTheSameList() {
        RealmExtensionsKt.save(new RemindBean(MAC, false, 2, true, 8, 0, null, null, "00000000", null, null));
        StandInWatch kct = StandInWatch.get();
        kct.reset();
        kct.setConnected(true);
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setDeviceType("DEVICE_FUNDO");
        UserDataStore.getInstance().setDeviceInfo(info);
        DeviceManager2.getInstance().init();
        FundoManager.getInstance().connect(MAC);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RemindFragment fragment = showTab(host);
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_remind);

        assertEquals("07:30", ((TextView) row(fragment, R.id.tv_list_reminder_time)).getText().toString());
        row(fragment, R.id.img_item_reminder_switch).performClick();
        assertEquals(2, alarmsOnWatch(kct).size()); // the whole list, the 07:30 alarm now off
        assertFalse(((AlarmClock) alarmsOnWatch(kct).get(0)).isEnable());

        fragment.requireView().findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, row(fragment, R.id.img_list_reminder_dele).getVisibility());
        row(fragment, R.id.img_list_reminder_dele).performClick();
        assertEquals(1, storedAlarms().size());
        assertEquals(1, alarmsOnWatch(kct).size());
        assertEquals(1, list.getAdapter().getItemCount());
        row(fragment, R.id.img_list_reminder_dele).performClick();
        assertTrue(storedAlarms().isEmpty());
        assertTrue(alarmsOnWatch(kct).isEmpty());
        assertFalse(fragment.isEditMode);
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.remind_null).getVisibility());
    }

    /** What the bus reports when one of its subscribers throws. */
    public static class SubscriberFailures {
        final java.util.List<org.greenrobot.eventbus.SubscriberExceptionEvent> seen = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onFailure(org.greenrobot.eventbus.SubscriberExceptionEvent failure) {
            seen.add(failure);
        }
    }

    /** An alarm update while the tab's view is gone (the page kept, its view dropped) reaches no dropped view; the view built again lists the alarms. */
    @Test
    public void anAlarmUpdateWhileTheViewIsGoneTouchesNoOldView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RemindFragment fragment = showTab(host);
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        SubscriberFailures failures = new SubscriberFailures();
        org.greenrobot.eventbus.EventBus.getDefault().register(failures);
        try {
            org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.MessageEvent("UPDATE_TYPE_ALARM"));
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(failures);
        }
        for (org.greenrobot.eventbus.SubscriberExceptionEvent failure : failures.seen) {
            assertFalse(String.valueOf(failure.throwable), failure.causingSubscriber == fragment);
        }

        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07:30", ((TextView) row(fragment, R.id.tv_list_reminder_time)).getText().toString());
    }

    @Test
    public void anAlarmAddedInTheEditorIsStoredAndSent() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RemindFragment fragment = showTab(host);
        fragment.requireView().findViewById(R.id.cd_add_remind).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AddRemindActivity.class.getName(), opened.getComponent().getClassName());

        AddRemindActivity editor = Robolectric.buildActivity(AddRemindActivity.class, opened).setup().get();
        TimePicker time = editor.findViewById(R.id.tp_remind_time);
        time.setHour(6);
        time.setMinute(45);
        ((CheckBox) editor.findViewById(R.id.cb_remind_mon)).setChecked(true);
        ((CheckBox) editor.findViewById(R.id.cb_remind_sun)).setChecked(true);
        editor.findViewById(R.id.btn_remind_save).performClick();

        List<RemindBean> alarms = storedAlarms();
        assertEquals(2, alarms.size());
        RemindBean added = alarms.get(1);
        assertEquals(Integer.valueOf(6), added.getStartHour());
        assertEquals(Integer.valueOf(45), added.getStartMinute());
        assertEquals("10000010", added.getRepeat());
        assertEquals(2, ((List<RemindBean>) watch.last("saveReminds")).size());
        assertTrue(editor.isFinishing());
    }
}
