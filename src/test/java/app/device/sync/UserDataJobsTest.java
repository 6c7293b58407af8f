package app.device.sync;

import static org.junit.Assert.assertEquals;

import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.UserInfo;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The user's profile and goals and the bound watch, saved, updated and removed. */
@RunWith(RobolectricTestRunner.class)
public class UserDataJobsTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("user.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    @Test
    public void goalsAndTheBoundWatchAreSavedUpdatedAndRemoved() {
        UserDataStore store = UserDataStore.getInstance();
        // The goal screens edit the profile and save it whole.
        UserInfo user = store.getUserInfo();
        user.setStepGoal(10000);
        store.saveUserInfo(user);
        UserInfo edited = RealmExtensionsKt.queryFirst(new UserInfo());
        edited.setStepGoal(12000);
        edited.setSleepGoal(7);
        store.saveUserInfo(edited);
        assertEquals(1, RealmExtensionsKt.queryAll(new UserInfo()).size());
        UserInfo stored = RealmExtensionsKt.queryFirst(new UserInfo());
        assertEquals(12000, stored.getStepGoal());
        assertEquals(7, stored.getSleepGoal());

        // Binding stores the watch; a battery report stores it again with the new level.
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:01");
        watch.setDeviceType("DEVICE_OPLAYER");
        store.setDeviceInfo(watch);
        DeviceInfo reported = store.getDeviceInfo();
        reported.setBattery(64);
        store.setDeviceInfo(reported);
        assertEquals(1, RealmExtensionsKt.queryAll(new DeviceInfo()).size());
        assertEquals("AA:BB:CC:DD:EE:01", store.getDeviceInfo().getBleAddress());
        assertEquals(Integer.valueOf(64), store.getDeviceInfo().getBattery());

        // Unbinding deletes the stored watch; the store then answers with an empty one.
        RealmExtensionsKt.deleteAll(new DeviceInfo());
        assertEquals("", store.getDeviceInfo().getBleAddress());
    }
}
