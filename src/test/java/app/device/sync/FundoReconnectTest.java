package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.service.BleKeepAliveTimer;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.connect.ConnectActivity;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.StepRecord;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInGatt;
import standin.StandInWatch;

/** A FunDo (KCT) watch bound from the scan: a dropped link reconnected by the keep-alive (ReconnectTask through DeviceManager2), its steps synced into the store. */
@RunWith(RobolectricTestRunner.class)
public class FundoReconnectTest {
    private final List<Object> events = new java.util.ArrayList<>();

    @Subscribe
    public void onEvent(app.event.MessageEvent event) {
        events.add(event.getMessageType());
    }

    /**
     * The watch walks away: the drop is posted, the keep-alive's retry at once is refused and not
     * retried again at once (a refusal inside the connect call), and its next run brings the watch back.
     */
    @Test
    public void aDroppedLinkComesBackThroughTheKeepAliveRetry() throws InterruptedException {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        watch.setConnected(true);
        StandInGatt.bindFromScan(UUID.nameUUIDFromBytes("DEVICE_FUNDO".getBytes()));
        DeviceManager2 devices = DeviceManager2.getInstance();
        BleKeepAliveTimer keepAlive = ((OSportApplication) RuntimeEnvironment.getApplication()).getBleService().getReconnectTimer();

        watch.setConnected(false);
        KCTBluetoothManager.getInstance().disConnect_a2d(); // the link drops
        assertEquals("CONNECTION_FAILED_RECONNECT", devices.getStatus());
        for (int i = 0; i < 100 && connects(watch) < 2; i++) {
            Thread.sleep(20); // the keep-alive retries on its timer's thread
        }
        CountDownLatch retried = new CountDownLatch(1);
        keepAlive.schedule(new TimerTask() { // runs once the retry under way has ended
            @Override
            public void run() {
                retried.countDown();
            }
        }, 0);
        assertTrue(retried.await(2, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, connects(watch));
        assertEquals("CONNECTION_FAILED_RECONNECT", devices.getStatus());

        watch.setConnected(true);
        keepAlive.executeTask(false); // its next run
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, connects(watch));
        assertEquals("CONNECTION_SUCCESS", devices.getStatus());
        assertTrue(devices.isConnected());
    }

    private static long connects(StandInWatch watch) {
        return watch.written(KCTBluetoothManager.CHANNEL).stream().filter(c -> "connect".equals(((List<?>) c).get(0))).count();
    }

    @Test
    public void aWatchBoundFromTheScanSavesItsStepsAndGetsTimeAlarmsWeatherAndANotification() {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        watch.setConnected(true);
        RealmExtensionsKt.deleteAll(new StepBean());
        ConnectActivity screen = StandInGatt.bindFromScan(UUID.nameUUIDFromBytes("DEVICE_FUNDO".getBytes()));
        assertTrue(screen.isFinishing()); // the connection reached the connect screen
        DeviceManager2 devices = DeviceManager2.getInstance();
        assertTrue(devices.getCurrentManager() == FundoManager.getInstance());
        assertTrue(devices.isConnected());
        app.core.device.DeviceManager watchFamily = devices.getCurrentManager();

        EventBus.getDefault().register(this);
        watchFamily.todayQuery(new java.util.Date());
        assertFalse("nothing synced yet", events.contains("SYNC_DATA_COMPLETE"));
        watch.send(KCTBluetoothManager.CHANNEL, new StepRecord(System.currentTimeMillis(), 4200, 3000, 150));
        assertTrue(RealmExtensionsKt.queryAll(new StepBean()).stream().anyMatch(s -> s.getStep() == 4200));
        assertTrue("the day's steps are saved", events.contains("SYNC_DATA_COMPLETE"));
        EventBus.getDefault().unregister(this);

        watchFamily.syncTime();
        assertEquals("syncTime", ((List<?>) watch.lastWritten(KCTBluetoothManager.CHANNEL)).get(0));
        RemindBean alarm = new RemindBean();
        alarm.setOpen(true);
        alarm.setStartHour(6);
        alarm.setStartMinute(45);
        alarm.setRepeat("1111100");
        watchFamily.saveReminds(java.util.Collections.singletonList(alarm));
        assertEquals("setAlarmClocks", ((List<?>) watch.lastWritten(KCTBluetoothManager.CHANNEL)).get(0));
        watchFamily.SendWeather2Device("Oslo", 3.0, 5.0, -1.0, 2, java.util.Collections.emptyList());
        List<?> weather = (List<?>) watch.lastWritten(KCTBluetoothManager.CHANNEL);
        assertEquals("setWeather", weather.get(0));
        assertEquals("Oslo", weather.get(1));
        watchFamily.sendNotification(new NotificationDate("com.whatsapp", "", "Ann", "hello"));
        assertEquals("pushMessage", ((List<?>) watch.lastWritten(KCTBluetoothManager.CHANNEL)).get(0));
    }
}
