package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.StepRecord;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import standin.StandInGatt;
import standin.StandInWatch;

/** A FunDo (KCT) watch: reconnected by ReconnectTask through DeviceManager2, bound from the scan and its steps synced into the store. */
@RunWith(RobolectricTestRunner.class)
public class FundoReconnectTest {
    private static final String MAC = "C0:00:00:00:00:0D";

    @Test
    public void theKeepAliveRetryReconnectsTheBoundWatch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        watch.setConnected(true);
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(MAC);
        device.setDeviceType("DEVICE_FUNDO");
        device.setBind(true);
        UserDataStore.getInstance().setDeviceInfo(device);
        DeviceManager2 devices = DeviceManager2.getInstance();
        devices.init();
        assertTrue(devices.getCurrentManager() == FundoManager.getInstance());
        devices.connecting = false;

        devices.requestSync(false); // the keep-alive timer's retry
        shadowOf(Looper.getMainLooper()).idle();
        List<?> connect = (List<?>) watch.written(KCTBluetoothManager.CHANNEL).get(0);
        assertEquals("connect", connect.get(0));
        assertEquals(MAC, connect.get(1));
        assertTrue(devices.isConnected());
    }

    @Test
    public void aWatchBoundFromTheScanSavesItsStepsAndGetsTimeAlarmsWeatherAndANotification() {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        watch.setConnected(true);
        RealmExtensionsKt.deleteAll(new StepBean());
        StandInGatt.bindFromScan(UUID.nameUUIDFromBytes("DEVICE_FUNDO".getBytes()));
        DeviceManager2 devices = DeviceManager2.getInstance();
        assertTrue(devices.getCurrentManager() == FundoManager.getInstance());
        assertTrue(devices.isConnected());
        app.core.device.DeviceManager watchFamily = devices.getCurrentManager();

        watch.send(KCTBluetoothManager.CHANNEL, new StepRecord(System.currentTimeMillis(), 4200, 3000, 150));
        assertTrue(RealmExtensionsKt.queryAll(new StepBean()).stream().anyMatch(s -> s.getStep() == 4200));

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
