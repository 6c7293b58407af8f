package app.device.sync;

import static org.junit.Assert.assertSame;

import com.dradanor.orunningplus.bean.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DeviceManager2 talks to the bound watch through the family of its device type. */
@RunWith(RobolectricTestRunner.class)
public class FamilyChoiceTest {

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    private static void bound(String deviceType) {
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress("C0:00:00:00:00:02");
        info.setDeviceType(deviceType);
        UserDataStore.getInstance().setDeviceInfo(info);
        DeviceManager2.getInstance().init();
    }

    @Test
    public void theStoredDeviceTypeChoosesTheFamily() {
        bound("DEVICE_OPLAYER");
        assertSame(BleManager.getInstance(), DeviceManager2.getInstance().getCurrentManager());
        bound("DEVICE_YC");
        assertSame(DeviceManager.Companion.getInstance(), DeviceManager2.getInstance().getCurrentManager());
        bound("DEVICE_SOMETHING_ELSE"); // unknown: the family in use stays
        assertSame(DeviceManager.Companion.getInstance(), DeviceManager2.getInstance().getCurrentManager());
    }
}
