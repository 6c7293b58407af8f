package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;

import com.dradanor.orunningplus.bean.BOBean;
import com.dradanor.orunningplus.bean.BPBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.FreshPressureBean;
import com.dradanor.orunningplus.bean.GpsBean;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.bean.SleepBean;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.bean.SportKilometerBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.dradanor.orunningplus.bean.UserInfo;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.bluetooth.manager.FundoBluetoothManager;
import app.core.device.DeviceManager;
import app.core.notification.NotificationFilter;
import app.settings.LocalServer;
import app.sport.core.function.sound.AlarmSoundPlayer;
import app.util.PreferenceStore;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import h.y.a.ble.BleConnection;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device layer's jobs on an OPLAYER watch, through DeviceManager2 -> BleManager -> BleConnection -> GATT. */
@RunWith(RobolectricTestRunner.class)
public class OplayerJobsTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
    }

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void scanAndBindSavesTheWatchAndTellsTheScreens() {
        link.bindFromScan();

        DeviceInfo bound = UserDataStore.getInstance().getDeviceInfo();
        assertEquals(link.watch.getAddress(), bound.getBleAddress());
        assertEquals("DEVICE_OPLAYER", bound.getDeviceType());
        assertNotNull("the pair request went to the watch", link.sent(0x83, 0x01));
        assertTrue(link.posted("BLUETOOTH_MESSAGE", "CONNECTION_SUCCESS"));
        link.ackAll();
        link.send(0x0A, 0xA4, new byte[]{24, 3, 6, 10, 20, 30, 66}); // heart rate 66 at 2024-03-06 10:20:30
        assertTrue(link.eventually(() -> RealmExtensionsKt.queryAll(new HeartRateBean()).stream().anyMatch(h -> h.getHeartrate() == 66)));
    }

    @Test
    public void dropReconnectResetAndUnbindSendTheirCommands() {
        link.bind();
        link.ackAll();
        BleConnection connection = FundoBluetoothManager.getInstance().bleConnection;

        ShadowBluetoothGatt gatt = Shadow.extract(connection.bluetoothGatt);
        gatt.notifyDisconnection(link.watch.getAddress());
        OplayerLink.idle(0);
        assertFalse(DeviceManager2.getInstance().isConnected());
        assertTrue(link.posted("BLUETOOTH_MESSAGE", "CONNECTION_FAILED_RECONNECT"));

        DeviceManager2.getInstance().connect();
        OplayerLink.idle(2000);
        assertTrue(DeviceManager2.getInstance().isConnected());
        link.send(0x83, 0x01, new byte[13]);
        link.ackAll();

        DeviceManager2.getInstance().getCurrentManager().resetWatch();
        link.waitTimer();
        assertNotNull("factory reset", link.sent(0x0C, 0xC7));

        DeviceManager2.getInstance().disconnect();
        OplayerLink.idle(0);
        assertNotNull("unbind", link.sent(0x04, 0x42));
    }

    @Test
    public void todayAndHistoryFramesLandInTheDatabase() throws Exception {
        link.bind();
        link.ackAll();
        // steps now: 1234 steps, 56.5 kcal, 0.8 km (big-endian, as every number of the protocol);
        // then a short frame, which is dropped
        ByteBuffer now = ByteBuffer.allocate(12);
        now.putInt(1234).putFloat(56.5f).putFloat(0.8f);
        link.send(0x0A, 0xAC, now.array());
        assertTrue("steps", link.eventually(() -> !RealmExtensionsKt.queryAll(new StepBean()).isEmpty()));
        link.send(0x0A, 0xAC, new byte[]{0, 0});
        java.util.concurrent.ThreadPoolExecutor stepSaves = app.util.date.TaskExecutor.Holder.executor.getExecutors().get("syncStepData");
        assertTrue(link.eventually(() -> stepSaves.getQueue().isEmpty() && stepSaves.getActiveCount() == 0));
        // history: heart rate 72 and SpO2 97 at 2024-03-05 10:20:30, blood pressure 120/80
        link.send(0x0A, 0xA4, new byte[]{24, 3, 5, 10, 20, 30, 72});
        link.send(0x0A, 0xAF, new byte[]{24, 3, 5, 10, 20, 30, 97});
        link.send(0x0A, 0xAD, new byte[]{24, 3, 5, 10, 20, 30, 120, 80});
        // a run (type 1) at 09:00:00 with 1200 steps: one 49-byte sport record, numbers big-endian
        byte[] run = new byte[49];
        run[0] = 1;
        run[1] = 24; run[2] = 3; run[3] = 5; run[4] = 9;
        run[21] = 0x04; run[22] = (byte) 0xB0;
        link.send(0x0A, 0xA5, run);
        // sleep of 2024-03-05: (mode, hour, minute) segments
        link.send(0x0A, 0xA2, new byte[]{24, 3, 5, 2, 23, 0, 1, 1, 30, 0, 6, 45});

        assertTrue("heart rate", link.eventually(() -> !RealmExtensionsKt.queryAll(new HeartRateBean()).isEmpty()));
        assertTrue("sleep", link.eventually(() -> !RealmExtensionsKt.queryAll(new SleepBean()).isEmpty()));
        assertEquals(97, RealmExtensionsKt.queryAll(new BOBean()).get(0).getBloodOxygen());
        StepBean steps = RealmExtensionsKt.queryAll(new StepBean()).get(0);
        assertEquals(1234, steps.getStep());
        assertEquals(56.5f, steps.getCalorie(), 0f);
        assertEquals(0.8f, steps.getDistance(), 0f);
        assertEquals("sport", 1200, RealmExtensionsKt.queryAll(new SportBean()).get(0).getStep());
        BPBean bp = RealmExtensionsKt.queryAll(new BPBean()).get(0);
        assertEquals(120, bp.getSbp());
        assertEquals(80, bp.getDbp());
    }

    /** A run followed by two GPS points in the same frame: both points are kept with the run. */
    @Test
    public void aRunsGpsPointsAreAllKept() {
        link.bind();
        link.ackAll();
        // a run (type 1) at 2024-03-05 09:00:00, then two 16-byte points ten seconds apart:
        // flag, month, day, hour, minute, second, height, latitude and longitude in millionths
        byte[] run = new byte[49 + 2 * 16];
        run[0] = 1;
        run[1] = 24; run[2] = 3; run[3] = 5; run[4] = 9;
        ByteBuffer points = ByteBuffer.wrap(run, 49, 32);
        for (int p = 0; p < 2; p++) {
            points.put((byte) 0).put((byte) 3).put((byte) 5).put((byte) 9).put((byte) 0).put((byte) (p * 10))
                    .putShort((short) 0).putInt(59_910_000 + p * 500).putInt(10_750_000);
        }
        link.send(0x0A, 0xA5, run);

        assertTrue(link.eventually(() -> !RealmExtensionsKt.queryAll(new SportBean()).isEmpty()));
        assertEquals(2, RealmExtensionsKt.queryAll(new GpsBean()).size());
    }

    /** A run sent in the newer sport format with one kilometer mark: the mark keeps its position to the millionth of a degree. */
    @Test
    public void aRunsKilometerMarkKeepsItsPosition() {
        link.bind();
        link.ackAll();
        // the transfer's last packet (count, marker 0): a 57-byte overview of a run (type 1) at
        // 2024-03-05 09:00:00, then one kilometer mark at 22.543210 N 114.057868 W
        ByteBuffer sport = ByteBuffer.allocate(3 + 58 + 6 + 18);
        sport.put(new byte[]{0, 1, 0, (byte) 0xAA, 0, 1, 24, 3, 5, 9}).position(3 + 58);
        sport.put((byte) 0xB1).put((byte) 1).putInt(0)
                .putInt(0).put((byte) 1).putInt(22_543_210).put((byte) 0).putInt(114_057_868).putInt(0);
        link.send(0x0A, 0xBA, sport.array());

        assertTrue(link.eventually(() -> !RealmExtensionsKt.queryAll(new SportKilometerBean()).isEmpty()));
        SportKilometerBean mark = RealmExtensionsKt.queryAll(new SportKilometerBean()).get(0);
        assertEquals(22_543_210, mark.getLat());
        assertEquals(-114_057_868, mark.getLon());
    }

    /** The watch reports the same current stress twice in a row, then a new one: each value is stored once. */
    @Test
    public void theSameCurrentStressTwiceIsStoredOnce() {
        link.bind();
        link.ackAll();
        link.send(0x0A, 0xBC, (byte) 45);
        link.send(0x0A, 0xBC, (byte) 45);
        link.send(0x0A, 0xBC, (byte) 50);

        List<Integer> stored = new ArrayList<>();
        for (FreshPressureBean b : RealmExtensionsKt.queryAll(new FreshPressureBean())) {
            stored.add(b.getPressureValue());
        }
        assertEquals(Arrays.asList(45, 50), stored);
    }

    @Test
    public void timeFormatUnitsLanguageAndProfileReachTheWatch() {
        link.bind();
        link.ackAll();
        assertNotNull("time set at connect", link.sent(0x02, 0x01));
        DeviceManager manager = DeviceManager2.getInstance().getCurrentManager();

        manager.switchTimeType(true);
        link.waitTimer();
        byte[] time = link.sent(0x02, 0x01);
        manager.onMetricUnitChange(true);
        link.waitTimer();
        PreferenceStore.put("APP_LANGUAGE", "de_DE");
        manager.chageLanguage();
        link.waitTimer();
        byte[] language = link.sent(0x02, 0x01);
        PreferenceStore.put("APP_LANGUAGE", "auto");
        UserInfo user = new UserInfo();
        user.setStepGoal(9000);
        manager.saveUserInfo(user);
        link.waitTimer();
        link.ackAll();

        assertNotNull("12/24-hour", time);
        assertEquals("language code of German", 5, language[20]);
        assertNotNull("units", link.sent(0x02, 0x0A));
        byte[] goals = link.sent(0x02, 0x22);
        assertNotNull("goals", goals);
        assertEquals(9000, (goals[13] & 0xff) | (goals[14] & 0xff) << 8 | (goals[15] & 0xff) << 16);
    }

    @Test
    public void batteryFindCameraAndMusic() {
        link.bind();
        link.ackAll();
        DeviceManager manager = DeviceManager2.getInstance().getCurrentManager();

        manager.queryPower();
        link.waitTimer();
        assertNotNull(link.sent(0x04, 0x40));
        link.send(0x04, 0x41, (byte) 77, (byte) 0);
        assertEquals(Integer.valueOf(77), UserDataStore.getInstance().getDeviceInfo().getBattery());

        manager.findDevice();
        link.waitTimer();
        assertNotNull("find the watch", link.sent(0x05, 0x50));

        // the watch looks for the phone: the alarm that BleService prepared rings
        AlarmSoundPlayer ring = AlarmSoundPlayer.getInstance(RuntimeEnvironment.getApplication());
        AssetFileDescriptor beep = ring.getAssetFileDescriptor();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beep.getFileDescriptor(), beep.getStartOffset(), beep.getLength()),
                new ShadowMediaPlayer.MediaInfo(600, 0));
        link.send(0x05, 0x51);
        assertTrue("the phone rings", ring.isPlaying());
        link.send(0x05, 0x51, (byte) 0);
        assertFalse("the watch stopped looking", ring.isPlaying());

        manager.isOpenCamera(true);
        link.waitTimer();
        byte[] camera = link.sent(0x04, 0x46);
        assertEquals(1, camera[13]);

        // the watch sets the phone's media volume to 50 %
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        link.send(0x0D, 0x0A, (byte) 1, (byte) 50);
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void alarmsTextRemindersNotificationSwitchesAndSms() {
        link.bind();
        link.ackAll();
        DeviceManager manager = DeviceManager2.getInstance().getCurrentManager();
        BleManager oplayer = (BleManager) manager;

        RemindBean alarm = new RemindBean();
        alarm.setType(0);
        alarm.setOpen(true);
        alarm.setStartHour(7);
        alarm.setStartMinute(30);
        alarm.setRepeat("1111100");
        manager.saveReminds(Collections.singletonList(alarm));
        link.waitTimer();
        byte[] alarms = link.sent(0x02, 0x21);
        assertNotNull(alarms);
        link.ackAll();

        oplayer.sendTextAlarms();
        link.waitTimer();
        assertNotNull("text reminders", link.sent(0x02, 0x60));
        link.ackAll();

        PreferenceStore.put("notification_switch_support", true);
        oplayer.setMessagePushSwitch(0x3L);
        link.waitTimer();
        byte[] mask = link.sent(0x02, 0x29);
        assertEquals(3, mask[13]);
        link.ackAll();

        NotificationDate sms = new NotificationDate();
        sms.setPkg(NotificationFilter.second);
        sms.setContentTitle("Ann");
        sms.setContentText("hello");
        manager.sendNotification(sms);
        link.waitTimer();
        byte[] notification = link.sent(0x06, 0x60);
        assertNotNull("the SMS went out as a notification frame", notification);
        assertEquals("SMS type", 0x01, notification[13]);
    }

    @Test
    public void dialFilePushInPacketsWithProgress() throws Exception {
        link.bind();
        link.ackAll();
        link.boardType("100");
        File dial = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dial.bin");
        byte[] body = new byte[250];
        Arrays.fill(body, (byte) 7);
        Files.write(dial.toPath(), body);

        ((BleManager) DeviceManager2.getInstance().getCurrentManager()).pushDialFile(dial.getPath());
        OplayerLink.idle(0);
        byte[] header = link.sent(0x01, 0xC0);
        assertNotNull("file header", header);
        int start = (header[13 + 4] & 0xff) | (header[13 + 5] & 0xff) << 8;

        // the watch takes 100-byte chunks from the end of the header and asks for each next one
        link.send(0x01, 0xC1, (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 100, (byte) 0, (byte) 0, (byte) (start >> 8), (byte) start);
        int chunks = 0;
        while (link.sent(0x01, 0xC5) == null && chunks < 10) {
            byte[] chunk = link.sent(0x01, 0xC2);
            int offset = (chunk[15] & 0xff) << 8 | (chunk[16] & 0xff);
            int length = ((chunk[11] & 0xff) << 8 | (chunk[12] & 0xff)) - 4;
            int next = offset + length;
            link.send(0x01, 0xC3, (byte) 0, (byte) 0, (byte) 0, (byte) (next >> 8), (byte) next);
            chunks++;
        }
        assertEquals("chunks of 100 bytes after the header", 3, chunks);
        assertNotNull("end of transfer", link.sent(0x01, 0xC5));
        assertTrue(link.posted("DIAL_SEND_PROGRESS", null));
    }

    /** The women's-health cycle goes to the watch as cycle, then period length; without a last period nothing is sent. */
    @Test
    public void theCycleGoesToTheWatchOnceTheLastPeriodIsKnown() {
        link.bind();
        link.ackAll();
        PreferenceStore.INSTANCE.putValue("MENSTRUAL_CYCLE_SETTING", 1);
        com.dradanor.orunningplus.bean.MenstruationBean cycle = new com.dradanor.orunningplus.bean.MenstruationBean();
        cycle.setPeriodMenstruation(30);
        cycle.setPeriod(6);
        UserDataStore.getInstance().saveMenstruation(cycle);
        link.waitTimer();
        assertEquals(null, link.sent(0x02, 0x46));

        java.util.Calendar last = java.util.Calendar.getInstance();
        last.set(2025, java.util.Calendar.MARCH, 1);
        cycle.setLastTimeMenstruation(last.getTime());
        UserDataStore.getInstance().saveMenstruation(cycle);
        link.waitTimer();
        byte[] women = link.sent(0x02, 0x46);
        assertEquals("year, month, day", "25 3 1", women[13 + 2] + " " + women[13 + 3] + " " + women[13 + 4]);
        assertEquals("cycle", 30, women[13 + 5]);
        assertEquals("period length", 6, women[13 + 6]);
    }

    /** The watch reports AGPS among its functions (bit 12): the app downloads the file for its position and pushes it as flash type 0 to the end. */
    @Test
    public void agpsFileGoesToTheWatchAsAFlashTransfer() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLongitude(113.9);
        fix.setLatitude(22.5);
        org.robolectric.Shadows.shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        byte[] agps = new byte[BleConnection.mtuSize - 21 + 10];
        Arrays.fill(agps, (byte) 5);
        try (LocalServer server = LocalServer.start()) {
            server.answer("/agps/pos.bin", agps);
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("agps_download_data",
                    (Object) ("{\"0\":[{\"url\":\"" + server.url("/agps/pos.bin") + "?v=0\",\"gpsVersion\":\"0\",\"syncInterval\":3600}]}")));
            link.bind();
            link.ackAll();
            link.boardType("0");

            link.send(0x02, 0x41, (byte) 0, (byte) 0, (byte) 0x10, (byte) 0);
            assertTrue("downloaded and started", link.eventually(() -> link.sent(0x14, 0x01) != null));
            assertEquals("an AGPS push", 0, link.sent(0x14, 0x01)[13]);
            assertTrue(server.requests.get(0).endsWith("v=0&ast_pos=113.9,22.5"));
            assertTrue("every packet", Arrays.equals(agps, link.takeFlash()));
            assertTrue(link.posted("DIAL_SEND_PROGRESS", null));
            assertTrue(link.posted("DIAL_SEND_END", true));
        }
    }
}
