package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.connect.ConnectActivity;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.htsmart.wristband2.bean.SyncDataRaw;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.bean.SleepBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.WristbandVersion;
import com.htsmart.wristband2.bean.data.HeartRateData;
import com.htsmart.wristband2.bean.data.SleepData;
import com.htsmart.wristband2.bean.data.SleepItemData;
import com.htsmart.wristband2.bean.data.StepData;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import standin.StandInGatt;
import standin.StandInWatch;

/** A FitCloud band through the app's dispatcher: DeviceManager2 -> FitCloudManager -> the htsmart stand-in -> the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class FitCloudManagerTest {
    private static final String MAC = "C0:00:00:00:00:0F";

    @Test
    public void aBandBoundFromTheScanSyncsHeartRateAndSetsTheTime() {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        watch.setConnected(true);
        RealmExtensionsKt.deleteAll(new HeartRateBean());

        ConnectActivity screen = StandInGatt.bindFromScan(UUID.nameUUIDFromBytes("DEVICE_FITCLOUD".getBytes()));
        assertTrue(screen.isFinishing()); // the connection reached the connect screen
        assertTrue(DeviceManager2.getInstance().getCurrentManager() == FitCloudManager.getInstance());
        assertTrue(DeviceManager2.getInstance().isConnected());

        long time = System.currentTimeMillis() - 3_600_000L;
        List<?> records = Collections.singletonList(new HeartRateData(time, 75));
        watch.answerNext("htsmart.sync", Collections.singletonList(new SyncDataRaw(3, records, null)));
        DeviceManager2.getInstance().getCurrentManager().todayQuery(new java.util.Date());
        assertTrue(RealmExtensionsKt.queryAll(new HeartRateBean()).stream().anyMatch(h -> h.getHeartrate() == 75));

        DeviceManager2.getInstance().getCurrentManager().syncTime();
        assertEquals("setTime", ((List<?>) watch.lastWritten("htsmart")).get(0));
    }

    @Test
    public void stepsAndSleepAreSavedAlarmsWeatherAndANotificationGoOut() {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        watch.setConnected(true);
        RealmExtensionsKt.deleteAll(new StepBean());
        RealmExtensionsKt.deleteAll(new SleepBean());
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(MAC);
        device.setDeviceType("DEVICE_FITCLOUD");
        UserDataStore.getInstance().setDeviceInfo(device);
        // the band's settings, which it gives after connecting (its sleep records are read with them)
        watch.answerNext("htsmart.config", new WristbandConfig(new WristbandVersion("1.0", false, false, false, true), null, null, null, null, null));
        FitCloudManager manager = FitCloudManager.getInstance();
        DeviceManager2.getInstance().setCurrentManager(manager);
        manager.connect(MAC);

        long hourAgo = System.currentTimeMillis() / 3_600_000L * 3_600_000L - 3_600_000L;
        long night = hourAgo - 8 * 3_600_000L;
        watch.answerNext("htsmart.sync", Arrays.asList(
                new SyncDataRaw(1, Collections.singletonList(new StepData(hourAgo, 800, 0.6f, 30f)), null),
                new SyncDataRaw(2, Collections.singletonList(new SleepData(night, Arrays.asList(
                        new SleepItemData(1, night, night + 3_600_000L),
                        new SleepItemData(2, night + 3_600_000L, night + 3 * 3_600_000L)))), null)));
        DeviceManager2.getInstance().getCurrentManager().todayQuery(new java.util.Date());
        assertTrue("steps", RealmExtensionsKt.queryAll(new StepBean()).stream().anyMatch(s -> s.getStep() == 800));
        assertTrue("sleep", RealmExtensionsKt.queryAll(new SleepBean()).stream()
                .anyMatch(s -> !s.getSubsection() && s.getDeep() == 60 && s.getLight() == 120));

        RemindBean alarm = new RemindBean();
        alarm.setOpen(true);
        alarm.setStartHour(6);
        alarm.setStartMinute(45);
        alarm.setRepeat("1111100");
        DeviceManager2.getInstance().getCurrentManager().saveReminds(Collections.singletonList(alarm));
        assertEquals("setAlarmList", ((List<?>) watch.lastWritten("htsmart")).get(0));
        DeviceManager2.getInstance().getCurrentManager().SendWeather2Device("Oslo", 3.0, 5.0, -1.0, 1, Collections.emptyList());
        assertEquals("setWeather", ((List<?>) watch.lastWritten("htsmart")).get(0));
        DeviceManager2.getInstance().getCurrentManager().sendNotification(new NotificationDate("com.whatsapp", "", "Ann", "hello"));
        assertEquals("sendWristbandNotification", ((List<?>) watch.lastWritten("htsmart")).get(0));
        DeviceManager2.getInstance().setCurrentManager(null);
    }
}
