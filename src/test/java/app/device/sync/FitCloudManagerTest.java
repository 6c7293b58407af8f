package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.htsmart.wristband2.bean.SyncDataRaw;
import com.htsmart.wristband2.bean.data.HeartRateData;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.StandInWatch;

/** A FitCloud band through the app's dispatcher: DeviceManager2 -> FitCloudManager -> the htsmart stand-in -> the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class FitCloudManagerTest {
    private static final String MAC = "C0:00:00:00:00:0F";

    @Test
    public void connectsSyncsHeartRateAndSetsTheTime() {
        StandInWatch watch = StandInWatch.get();
        watch.reset();
        watch.setConnected(true);
        RealmExtensionsKt.deleteAll(new HeartRateBean());
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(MAC);
        device.setDeviceType("DEVICE_FITCLOUD");
        UserDataStore.getInstance().setDeviceInfo(device);

        FitCloudManager manager = FitCloudManager.getInstance();
        DeviceManager2.getInstance().setCurrentManager(manager);
        manager.connect(MAC);
        assertTrue(DeviceManager2.getInstance().isConnected());

        long time = System.currentTimeMillis() - 3_600_000L;
        List<?> records = Collections.singletonList(new HeartRateData(time, 75));
        watch.answerNext("htsmart.sync", Collections.singletonList(new SyncDataRaw(3, records, null)));
        DeviceManager2.getInstance().getCurrentManager().todayQuery(new java.util.Date());
        assertTrue(RealmExtensionsKt.queryAll(new HeartRateBean()).stream().anyMatch(h -> h.getHeartrate() == 75));

        DeviceManager2.getInstance().getCurrentManager().syncTime();
        assertEquals("setTime", ((List<?>) watch.lastWritten("htsmart")).get(0));
    }
}
