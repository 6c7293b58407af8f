package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.records.HeartRateRecord;

import com.dradanor.orunningplus.bean.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import app.googlefit.HealthConnectManager;
import app.util.PreferenceStore;

/** The watch's history heart rates, once stored, are written to Health Connect as one record. */
@RunWith(RobolectricTestRunner.class)
public class HealthConnectHeartRateTest {
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        PermissionController.getGranted().clear();
    }

    private static HashMap<String, Object> reading(int hour, int minute, int heart) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("year", 2026); m.put("month", 3); m.put("day", 10);
        m.put("hour", hour); m.put("minute", minute); m.put("second", 0); m.put("heart", heart);
        m.put("date", new GregorianCalendar(2026, 2, 10, hour, minute).getTime()); // as PacketParser gives it
        return m;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newHistoryHeartRatesAreWrittenToHealthConnect() throws Exception {
        PackageInfo provider = new PackageInfo();
        provider.packageName = HealthConnectClient.DEFAULT_PROVIDER_PACKAGE_NAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(provider);
        HealthConnectManager manager = new HealthConnectManager(RuntimeEnvironment.getApplication());
        PermissionController.getGranted().addAll(manager.getRequiredPermissions());
        PreferenceStore.INSTANCE.putValue("is_open_health_connect", true);
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:09");
        UserDataStore.getInstance().setDeviceInfo(info);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);   // the code writes heart rate up to Android 13

        List<HashMap<String, Object>> list = new ArrayList<>();
        list.add(reading(10, 5, 80));
        list.add(reading(10, 0, 72));
        list.add(reading(10, 10, 0));   // skipped
        new HistoryHeartRateTask((List) list, new ArrayList<>()).run();

        HealthConnectClient client = HealthConnectClient.getOrCreate(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field f = client.getClass().getDeclaredField("records");
        f.setAccessible(true);
        List<Object> records = (List<Object>) f.get(client);
        assertEquals(1, records.size());
        List<HeartRateRecord.Sample> samples = ((HeartRateRecord) records.get(0)).getSamples();
        assertEquals(2, samples.size());
        assertEquals(72L, samples.get(0).getBeatsPerMinute());
        assertEquals(80L, samples.get(1).getBeatsPerMinute());
    }
}
