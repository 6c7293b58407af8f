package com.dradanor.orunningplus;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dradanor.orunningplus.service.BleService;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Robolectric picks this class up in place of OSportApplication (same package, name "Test" + the
 * manifest's application name) for every test. Robolectric's own bindService hands a null binder
 * to the connection; here a bind to BleService does what Android does for BIND_AUTO_CREATE:
 * after onCreate returns, the service is created, bound, and its binder handed to the connection.
 * It also sets up WorkManager, as androidx.startup does on a device (BleService schedules work).
 */
public class TestOSportApplication extends OSportApplication {

    // The app's one OkHttpClient (ApiClient) is built at the first boot (BleService's requests) and
    // keeps the trust store of that moment: the local HTTPS test servers' one must be set first.
    static {
        java.net.URL trust = TestOSportApplication.class.getResource("/weather/trust.p12");
        if (trust != null && System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
    }

    /** WorkManager as androidx.startup's WorkManagerInitializer sets it up before onCreate on a device. */
    @Override
    public void onCreate() {
        // Each test boots a new Application in the same JVM: drop the last test's WorkManager.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        // ... and the last test's EventBus: its subscribers are gone, and a MAIN-thread post left
        // pending when Robolectric cleared the main looper would hold back every later one.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ... and the picture picker's double-tap guard (it keeps the time of the last test's
            // picker, on the clock that every test starts again, and would refuse this test's one)
            // and its image engine, which a fresh app has not set.
            java.lang.reflect.Field lastClick = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            com.luck.picture.lib.config.PictureSelectionConfig.imageEngine = null;
            // ... and the Evmero watch-face updater, which keeps the first application it was given
            // (one per process on a device) and would hand the last test's to the protocol.
            java.lang.reflect.Field updater = com.evmero.protocol.util.UiUpdateUtil.class.getDeclaredField("instance");
            updater.setAccessible(true);
            updater.set(null, null);
            // ... and the last test's activities' AppCompat delegates, which a night-mode change
            // would recreate on a looper that test has left.
            java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((androidx.collection.ArraySet<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // ... and the last test's cached user and watch family: a real boot starts without them.
        app.device.sync.UserDataStore.getInstance().clearCache();
        app.device.sync.DeviceManager2.getInstance().setCurrentManager(null);
        WorkManager.initialize(this, new Configuration.Builder().build());
        super.onCreate();
        // Android creates and binds the service right after Application.onCreate, before the
        // first activity: do it here, so a test's setup comes after the boot's.
        if (pendingBind != null) {
            Runnable bind = pendingBind;
            pendingBind = null;
            bind.run();
        }
    }

    private Runnable pendingBind;

    /** The service of the last test's boot: its keep-alive Timer outlives that test (see StopLastKeepAlive). */
    static BleService lastService;

    /**
     * Runs before each test's Application is created: the last test's keep-alive Timer is stopped,
     * or its thread, asking Robolectric for the Application while the new one is being created,
     * deadlocks with it (and reconnects the stand-in watch in the middle of another test).
     */
    public static final class StopLastKeepAlive implements org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            if (lastService != null) {
                lastService.getReconnectTimer().cancel();
                lastService = null;
            }
        }
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        ComponentName component = intent.getComponent();
        if (component == null || !BleService.class.getName().equals(component.getClassName())) {
            return super.bindService(intent, conn, flags);
        }
        pendingBind = () -> {
            ServiceController<BleService> controller = Robolectric.buildService(BleService.class, intent).create();
            lastService = controller.get();
            IBinder binder = controller.get().onBind(intent);
            conn.onServiceConnected(component, binder);
        };
        return true;
    }
}
