package com.dradanor.orunningplus.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evmero.protocol.operate.CommandCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import com.dradanor.orunningplus.bean.HeartRateBean;
import com.evmero.protocol.model.datas.OriginData;
import com.dradanor.orunningplus.bean.SleepBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.dradanor.orunningplus.bean.TempBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;
import java.util.Arrays;
import java.util.List;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.event.MessageEvent;
import standin.StandInGatt;
import standin.StandInWatch;

/** The Evmero family bound from the connect screen's scan, through the app's dispatcher: DeviceManager2 -> EvmeroManager -> VPOperateManager -> the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class EvmeroManagerTest {
    private static final String CH = CommandCode.SERVICE_UUID.toString();
    private final StandInWatch watch = StandInWatch.get();
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void connect() {
        watch.reset();
        EventBus.getDefault().register(this);
        watch.answerNext(CH, CommandCode.frame(0xA1, 0, 0, 0x01, 0x2C, 0x01, 1, 2, 3, 4, 5));
        watch.answerNext(CH, CommandCode.frame(0xA7, 3, 0b00111101, 0b00011000, 6, 16));
        watch.answerNext(CH, CommandCode.frame(0xB8, 1, 0));
        StandInGatt.bindFromScan(CommandCode.SERVICE_UUID); // the watch advertises the data service
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private boolean wrote(byte[] frame) {
        for (Object o : watch.written(CH)) {
            if (o instanceof byte[] && Arrays.equals((byte[]) o, frame)) return true;
        }
        return false;
    }

    @Test
    public void connectsWithThePasswordAndStoresTheBattery() {
        assertEquals("CONNECTION_SUCCESS", DeviceManager2.getInstance().getStatus());
        assertTrue(DeviceManager2.getInstance().isConnected());
        assertTrue(watch.written(CH).stream().anyMatch(o -> ((byte[]) o)[0] == (byte) 0xA1));
        assertEquals("1.2.3", UserDataStore.getInstance().getDeviceInfo().getVersion());

        DeviceManager2.getInstance().getCurrentManager().queryPower();
        watch.send(CH, CommandCode.frame(0xA0, 0, 0, 0, 3, 1, 76, 0));
        assertEquals(Integer.valueOf(76), UserDataStore.getInstance().getDeviceInfo().getBattery());
        assertTrue(events.stream().anyMatch(e -> "UPDATE_TYPE_BATTERY".equals(e.getMessageType())));
    }

    @Test
    public void heartRateMeasurementReachesTheScreens() {
        EvmeroManager.Companion.getInstance().sendDetectHeart(true);
        assertTrue(wrote(CommandCode.frame(0xD0, 0x01)));
        watch.send(CH, CommandCode.frame(0xD0, 72, 0));
        assertTrue(events.stream().anyMatch(e -> "update_type_hr_detect".equals(e.getMessageType())
                && Integer.valueOf(72).equals(e.getMessage())));
        EvmeroManager.Companion.getInstance().sendDetectHeart(false);
        assertTrue(wrote(CommandCode.frame(0xD0, 0x00)));
    }

    @Test
    public void spo2AndBloodPressureMeasurementsStartReportAndStop() {
        EvmeroManager manager = EvmeroManager.Companion.getInstance();
        manager.sendDetectSpo2(true);
        assertTrue(wrote(CommandCode.frame(0x80, 0x01)));
        watch.send(CH, CommandCode.frame(0x80, 97, 100, 1));   // 97 %, done
        manager.sendDetectSpo2(false);
        assertTrue(wrote(CommandCode.frame(0x80, 0x00)));
        manager.sendDetectBp(true);
        assertTrue(wrote(CommandCode.frame(0x90, 0x01, 1)));
        watch.send(CH, CommandCode.frame(0x90, 121, 79, 100));  // 121/79, done
        manager.sendDetectBp(false);
        assertTrue(wrote(CommandCode.frame(0x90, 0x00, 1)));

        assertTrue(events.stream().anyMatch(e -> "end_type_spo2_detect".equals(e.getMessageType())
                && Integer.valueOf(97).equals(e.getMessage())));
        assertTrue(events.stream().anyMatch(e -> "end_type_bp_detect".equals(e.getMessageType()) && "79/121".equals(e.getMessage())));
    }

    @Test
    public void glucoseMeasurementStopsWithItsOwnCommand() {
        EvmeroManager manager = EvmeroManager.Companion.getInstance();
        manager.sendDetectBloodGlucose(true);
        assertTrue(wrote(CommandCode.frame(0x89, 0x01)));
        manager.sendDetectBloodGlucose(false);
        assertTrue(wrote(CommandCode.frame(0x89, 0x00)));
    }

    @Test
    public void theWatchClockGetsTheHourAndTheMinuteOfTheHour() throws Exception {
        if (java.util.Calendar.getInstance().get(java.util.Calendar.SECOND) > 55) Thread.sleep(6000); // the frame carries the minute
        java.util.Calendar now = java.util.Calendar.getInstance();
        DeviceManager2.getInstance().getCurrentManager().syncTime();
        byte[] time = (byte[]) watch.lastWritten(CH);
        assertEquals((byte) 0xA5, time[0]);
        assertEquals(now.get(java.util.Calendar.HOUR_OF_DAY), time[5]);
        assertEquals(now.get(java.util.Calendar.MINUTE), time[6]);
    }

    /** The manager skips a day's sync within two minutes of the last one: each test starts without one. */
    private static void forgetLastSync() throws Exception {
        java.lang.reflect.Field last = EvmeroManager.class.getDeclaredField("todayQueryLastTime");
        last.setAccessible(true);
        last.setLong(EvmeroManager.Companion.getInstance(), 0L);
    }

    @Test
    public void todaysSyncSavesHeartRateTemperaturesAndTheNight() throws Exception {
        forgetLastSync();
        RealmExtensionsKt.deleteAll(new HeartRateBean());
        RealmExtensionsKt.deleteAll(new TempBean());
        RealmExtensionsKt.deleteAll(new SleepBean());
        com.dradanor.orunningplus.bean.DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBleAddress(watch.getAddress()); // the bound watch, under which its nights are kept
        UserDataStore.getInstance().setDeviceInfo(info);
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);

        DeviceManager2.getInstance().queryToday(new java.util.Date());
        // the day's five-minute records: 10:00 heart rate 70, 10:05 heart rate 80
        watch.send(CH, CommandCode.frame(0xD1, 1, 0, 2, 0, 0, 0, day, 10, 0, 0, 100, 0, 0, OriginData.STATE_HEART, 70, 0, 0, 0, 0));
        watch.send(CH, CommandCode.frame(0xD1, 2, 0, 2, 0, 0, 0, day, 10, 5, 0, 50, 0, 0, OriginData.STATE_HEART, 80, 0, 0, 0, 0));

        // last night in two parts (the watch keeps precise sleep): 23:00-00:04 deep 1 light 1 all 5, 01:00-01:05 deep 2 all 5
        sendNight(1, new byte[]{(byte) 0xE9, 0x07, 3, 4, 23, 0, (byte) 0xE9, 0x07, 3, 5, 0, 4, 1, 0, 1, 0, 5, 0, 5, 0, 0x01, 0x22, 0x40});
        sendNight(2, new byte[]{(byte) 0xE9, 0x07, 3, 5, 1, 0, (byte) 0xE9, 0x07, 3, 5, 1, 5, 2, 0, 0, 0, 5, 0, 5, 0, 0x00, 0x11, 0x20});
        // the day's temperatures: 08:30 36.7 and 09:00 36.8, then an empty day
        watch.send(CH, CommandCode.frame(0x88, 0, 1, 1, 8, 30, 0x6F, 0x01, 9, 0, 0x70, 0x01, 0xFF));
        watch.send(CH, CommandCode.frame(0x88, 1, 0, 0));

        assertTrue(RealmExtensionsKt.queryAll(new HeartRateBean()).stream().anyMatch(h -> h.getHeartrate() == 75));
        assertTrue(RealmExtensionsKt.queryAll(new TempBean()).stream().anyMatch(t -> Math.abs(t.getTemp() - 36.7f) < 0.01f));
        boolean night = false;
        for (int i = 0; i < 100 && !night; i++) { // the nights are stored on the app's own thread
            Thread.sleep(50);
            night = RealmExtensionsKt.queryAll(new SleepBean()).stream().anyMatch(b -> !b.getSubsection() && b.getDeep() == 2 && b.getLight() == 3);
        }
        assertTrue("the night's summary: the last part's deep sleep, all minus deep as light", night);
        forgetLastSync();
    }

    /** One night of the day asked for, as the watch sends it: 14 bytes a frame, two frames. */
    private void sendNight(int number, byte[] night) {
        byte[] first = CommandCode.frame(0xE0, 0, number, 2, 1, 2);
        System.arraycopy(night, 0, first, 6, 14);
        byte[] second = CommandCode.frame(0xE0, 0, number, 2, 2, 2);
        System.arraycopy(night, 14, second, 6, night.length - 14);
        watch.send(CH, first);
        watch.send(CH, second);
    }

    @Test
    public void theUsersProfileGoesToTheWatchAndAFutureBirthdayIsRefused() {
        com.dradanor.orunningplus.bean.UserInfo user = new com.dradanor.orunningplus.bean.UserInfo();
        user.setGender(1);
        user.setHeight(165f);
        user.setWeight(55f);
        user.setStepGoal(9000);
        user.setSleepGoal(7);
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.add(java.util.Calendar.YEAR, -30);
        born.add(java.util.Calendar.DAY_OF_MONTH, -1);
        user.setBirthday(born.getTime());
        UserDataStore.getInstance().saveUserInfo(user);
        assertTrue("height, weight, age, man, step goal", wrote(CommandCode.frame(0xA3, 165, 55, 30, 1, 9000 & 0xFF, 9000 >> 8)));

        int before = watch.written(CH).size();
        born.add(java.util.Calendar.YEAR, 31);
        user.setBirthday(born.getTime());
        org.junit.Assert.assertThrows(IllegalArgumentException.class, () -> EvmeroManager.Companion.getInstance().saveUserInfo(user));
        assertEquals("nothing sent", before, watch.written(CH).size());
    }

    /** A reconnect sends the stored profile (a woman, 160 cm, 50 kg, no birthday, 6000 steps), not fixed values. */
    @Test
    public void aConnectSendsTheStoredProfile() {
        com.dradanor.orunningplus.bean.UserInfo user = new com.dradanor.orunningplus.bean.UserInfo();
        user.setHeight(160f);
        user.setWeight(50f);
        user.setStepGoal(6000);
        UserDataStore.getInstance().saveUserInfo(user);
        EventBus.getDefault().unregister(this);
        connect(); // the watch comes back
        assertTrue(wrote(CommandCode.frame(0xA3, 160, 50, 0, 2, 6000 & 0xFF, 6000 >> 8)));
    }

    /** Units and clock go out with the stored settings: imperial, 12-hour clock, automatic heart rate switched off. */
    @Test
    public void aUnitOrClockChangeSendsTheStoredSettings() {
        com.dradanor.orunningplus.bean.DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBleAddress(watch.getAddress());
        UserDataStore.getInstance().setDeviceInfo(info);
        app.util.PreferenceStore.INSTANCE.putValue("CURR_UNIT", 1);
        app.util.PreferenceStore.INSTANCE.putValue("IS_12HOURFORMAT", true);
        com.dradanor.orunningplus.bean.RemindBean heart = new com.dradanor.orunningplus.bean.RemindBean();
        heart.setBleMac(watch.getAddress());
        heart.setType(1);
        heart.setOpen(false);
        DeviceManager2.getInstance().saveRemind(heart);
        EvmeroManager manager = EvmeroManager.Companion.getInstance();
        try {
            manager.onTempChange(true); // Celsius: the distance unit stays imperial
            assertEquals("metric, 24-hour, heart rate, blood pressure", "[0, 0, 0, 1]", settings());
            manager.switchTimeType(false); // the 24-hour clock
            assertEquals("[0, 1, 0, 1]", settings());
            manager.onMetricUnitChange(true);
            assertEquals("[1, 0, 0, 1]", settings()); // the stored clock is still 12-hour
        } finally { // the settings outlive the test
            app.util.PreferenceStore.INSTANCE.putValue("CURR_UNIT", 0);
            app.util.PreferenceStore.INSTANCE.putValue("IS_12HOURFORMAT", false);
        }
    }

    private String settings() {
        byte[] sent = (byte[]) watch.lastWritten(CH);
        assertEquals((byte) 0xB8, sent[0]);
        return Arrays.toString(Arrays.copyOfRange(sent, 2, 6));
    }

    @Test
    public void theCycleGoesToTheWatchAsCycleThenPeriodLength() {
        app.util.PreferenceStore.INSTANCE.putValue("MENSTRUAL_CYCLE_SETTING", 1);
        com.dradanor.orunningplus.bean.MenstruationBean cycle = new com.dradanor.orunningplus.bean.MenstruationBean();
        cycle.setPeriodMenstruation(30);
        cycle.setPeriod(6);
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.set(2025, java.util.Calendar.MARCH, 1, 0, 0, 0);
        cycle.setLastTimeMenstruation(last.getTime());
        UserDataStore.getInstance().saveMenstruation(cycle);
        assertTrue(wrote(CommandCode.frame(0x85, 1, 0x07, 0xE9, 3, 1, 30, 6)));
    }

    /** The contacts screen asks the watch for its list: an empty one empties the screen too. */
    @Test
    public void anEmptyContactListFromTheWatchEmptiesTheScreen() {
        com.dradanor.orunningplus.bean.DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setDeviceType("DEVICE_EVMERO");
        UserDataStore.getInstance().setDeviceInfo(info);
        RealmExtensionsKt.save(new com.dradanor.orunningplus.bean.ContactBean("Ann", "111", null, null, null, null));
        com.dradanor.orunningplus.function.contact.ContactActivity screen =
                org.robolectric.Robolectric.buildActivity(com.dradanor.orunningplus.function.contact.ContactActivity.class).setup().get();
        assertEquals(1, screen.getContacts().size());

        watch.send(CH, CommandCode.frame(0x72, 2, 1, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RealmExtensionsKt.queryAll(new com.dradanor.orunningplus.bean.ContactBean()).isEmpty());
        assertTrue("the screen reloaded", screen.getContacts().isEmpty());
    }

    @Test
    public void aNotificationGoesOutAsTheSocialMessageContent() {
        DeviceManager2.getInstance().getCurrentManager().sendNotification(
                new com.dradanor.orunningplus.bean.NotificationDate("com.whatsapp", "", "Ann", "hello"));
        shadowOf(Looper.getMainLooper()).idle();

        byte[] content = (byte[]) watch.lastWritten(CH);
        assertEquals((byte) 0xC2, content[0]);
        assertEquals(com.evmero.protocol.model.enums.ESocailMsg.WHATS.ordinal(), content[1]);
    }

    @Test
    public void todaysStepsLandInTheStoreAndTheWeatherGoesOut() {
        assertTrue("the profile went out at connect", watch.written(CH).stream().anyMatch(o -> ((byte[]) o)[0] == (byte) 0xA3));
        watch.send(CH, CommandCode.frame(0xA8, 0x10, 0x27, 0, 0));
        assertTrue(RealmExtensionsKt.queryAll(new StepBean()).stream().anyMatch(s -> s.getStep() == 10000));

        int before = watch.written(CH).size();
        DeviceManager2.getInstance().getCurrentManager().SendWeather2Device("Paris", 20.0, 25.0, 15.0, 1,
                Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watch.written(CH).subList(before, watch.written(CH).size()).stream()
                .anyMatch(o -> ((byte[]) o)[0] == (byte) 0xC8));
    }

    @Test
    public void ecgMeasurementPostsItsWaveAndValues() {
        EvmeroManager manager = EvmeroManager.Companion.getInstance();
        manager.startECGMesure();
        assertTrue(wrote(CommandCode.frame(0x94, 0x01, 1)));
        // state: progress 40, leads touched, heart rate 70, HRV 50, QTc 400, watch busy
        watch.send(CH, CommandCode.frame(0x93, 2, 40, 1, 70, 50, 0x90, 0x01, 1, 0, 0, 0));
        watch.send(CH, CommandCode.frame(0x93, 3, 10, 0, 20, 0, 30, 0, 40, 0, 50, 0, 60, 0, 70, 0, 80, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

        assertTrue(events.stream().anyMatch(e -> "ECG_INFO_HR_DATA".equals(e.getMessageType()) && Integer.valueOf(70).equals(e.getMessage())));
        assertTrue(events.stream().anyMatch(e -> "ECG_INFO_QT_DATA".equals(e.getMessageType()) && Integer.valueOf(400).equals(e.getMessage())));
        assertTrue(events.stream().anyMatch(e -> "ECG_INFO_DATA".equals(e.getMessageType())
                && Arrays.equals(new int[]{10, 20, 30, 40, 50, 60, 70, 80}, (int[]) e.getMessage())));

        // the stop goes out only once the watch reports itself free
        int before = watch.written(CH).size();
        manager.stopECGMesure();
        assertEquals(before, watch.written(CH).size());
        watch.send(CH, CommandCode.frame(0x93, 2, 100, 1, 70, 50, 0x90, 0x01, 0, 0, 0, 0));
        manager.stopECGMesure();
        assertEquals(before + 1, watch.written(CH).size());
    }
}
