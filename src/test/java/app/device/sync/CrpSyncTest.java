package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.crrepa.ble.CRPBleClient;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPAlarmInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.connect.ConnectActivity;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.bean.SleepBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInGatt;
import standin.StandInWatch;

/**
 * A CRP band bound from the connect screen's scan: its steps and sleep reach the store through the
 * app's CRP listeners, registered on the band's connection as CRPManager does once the band
 * reports it is connected.
 */
@RunWith(RobolectricTestRunner.class)
public class CrpSyncTest {
    private static final String MAC = "C0:00:00:00:00:0C";
    private final StandInWatch watch = StandInWatch.get();
    private final List<Integer> states = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        watch.reset();
        RealmExtensionsKt.deleteAll(new DeviceInfo());
        RealmExtensionsKt.deleteAll(new StepBean());
        RealmExtensionsKt.deleteAll(new SleepBean());
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(MAC);
        device.setDeviceType("DEVICE_CRP");
        RealmExtensionsKt.save(device);
    }

    @Test
    public void aBandBoundFromTheScanSavesTheStepsAndSleepItSends() {
        watch.setConnected(true);
        ConnectActivity screen = StandInGatt.bindFromScan(UUID.nameUUIDFromBytes("DEVICE_CRP".getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing()); // the connection reached the connect screen
        assertEquals("DEVICE_CRP", UserDataStore.getInstance().getDeviceInfo().getDeviceType());
        assertTrue(DeviceManager2.getInstance().getCurrentManager() == CRPManager.getInstance());
        assertTrue(DeviceManager2.getInstance().isConnected());

        watch.send("crrepa", new CRPStepInfo(5000, 3500, 210f, 0));
        watch.send("crrepa", new CRPSleepInfo(300, 120, 20, Arrays.asList(
                new CRPSleepInfo.DetailBean(2, 0, 300, 300),
                new CRPSleepInfo.DetailBean(1, 300, 420, 120))));

        StepBean today = RealmExtensionsKt.queryAll(new StepBean()).stream()
                .filter(s -> !s.isHistory()).findFirst().get();
        assertEquals(5000, today.getStep());
        assertEquals(3.5f, today.getDistance(), 0.001f);
        SleepBean night = RealmExtensionsKt.queryAll(new SleepBean()).stream()
                .filter(s -> !s.getSubsection()).findFirst().get();
        assertEquals(120, night.getDeep());
        assertEquals(300, night.getLight());
        assertEquals(20, night.getSober());

        DeviceManager2.getInstance().getCurrentManager().findDevice();
        assertEquals("findDevice", ((List<?>) watch.lastWritten("crrepa")).get(0));
    }

    @Test
    public void alarmsAndANotificationGoToTheBand() {
        watch.setConnected(true);
        RealmExtensionsKt.deleteAll(new RemindBean());
        DeviceManager2.getInstance().init();
        CRPManager.getInstance().connectToDevice(MAC);
        shadowOf(Looper.getMainLooper()).idle();

        RemindBean alarm = new RemindBean();
        alarm.setType(RemindBean.TYPE_ALARM);
        alarm.setOpen(true);
        alarm.setStartHour(7);
        alarm.setStartMinute(30);
        alarm.setRepeat("11000000");
        DeviceManager2.getInstance().getCurrentManager().saveReminds(Collections.singletonList(alarm));
        List<?> sent = (List<?>) watch.lastWritten("crrepa");
        assertEquals("sendNewAlarm", sent.get(0));
        CRPAlarmInfo info = (CRPAlarmInfo) sent.get(1);
        assertEquals(7, info.getHour());
        assertEquals(30, info.getMinute());

        DeviceManager2.getInstance().getCurrentManager().sendNotification(
                new NotificationDate("com.whatsapp", "", "Ann", "hello"));
        sent = (List<?>) watch.lastWritten("crrepa");
        assertEquals("sendMessage", sent.get(0));
        CRPMessageInfo message = (CRPMessageInfo) sent.get(1);
        assertEquals("Ann : hello", message.getMessage());
        assertEquals(4, message.getType());
    }

    @Test
    public void timeFormatTimeZoneAndWeatherGoToTheBand() {
        watch.setConnected(true);
        DeviceManager2.getInstance().init();
        CRPManager.getInstance().connectToDevice(MAC);
        shadowOf(Looper.getMainLooper()).idle();

        DeviceManager2.getInstance().getCurrentManager().switchTimeType(false);
        List<?> sent = (List<?>) watch.lastWritten("crrepa");
        assertEquals("sendTimeSystem", sent.get(0));
        assertEquals("12-hour time", (byte) 1, sent.get(1));
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a new time zone sets the band's clock", watch.written("crrepa").stream().anyMatch(o -> "syncTime".equals(((List<?>) o).get(0))));
        DeviceManager2.getInstance().getCurrentManager().SendWeather2Device("Oslo", 3.0, 5.0, -1.0, 1, Collections.emptyList());
        assertTrue(watch.written("crrepa").stream().anyMatch(o -> "sendTodayWeather".equals(((List<?>) o).get(0))));
        assertEquals("sendFutureWeather", ((List<?>) watch.lastWritten("crrepa")).get(0));
    }
}
