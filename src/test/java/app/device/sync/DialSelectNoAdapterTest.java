package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.dial.listeners.ItemDialSelect;
import app.settings.LocalServer;
import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.bean.ZdDialEntity;
import com.dradanor.orunningplus.bean.ZdDialInfo;
import com.dradanor.orunningplus.function.dialSelect.DialSelectActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The preset dial slots of a watch that has no dial adapter number. */
@RunWith(RobolectricTestRunner.class)
public class DialSelectNoAdapterTest {
    private OplayerLink link;
    private LocalServer server;
    private String otaUrl;
    private ActivityController<DialSelectActivity> controller;

    @Before
    public void setUp() throws Exception {
        link = new OplayerLink();
        server = LocalServer.start();
        otaUrl = FirebaseRemoteConfig.getInstance().getString("otav2_url");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) server.url("/")));
        RealmExtensionsKt.deleteAll(new ZdDialEntity());
        RealmExtensionsKt.deleteAll(new ZdDialInfo());
        RealmExtensionsKt.deleteAll(new com.dradanor.orunningplus.bean.PrefabDialBean());
        RealmExtensionsKt.save(new ZdDialEntity(1L, null, null, 5L, null, 0));
        link.bind();
        link.ackAll();
        server.answer("/otav2/api/v1/user/checkClockDialFixed.php",
                "{\"data\":[{\"id\":\"ID_ab00000005zz\",\"dialPreviewPath\":\"" + server.url("/five.png") + "\"}]}");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) otaUrl));
        server.close();
        link.close();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void watchWithoutAdapterNumberGetsPreviewsWithoutCrashing() {
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add); // on a phone: the app's end
        try {
            com.dradanor.orunningplus.bean.DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
            info.setPlatformCode("");
            UserDataStore.getInstance().setDeviceInfo(info);
            controller = Robolectric.buildActivity(DialSelectActivity.class).setup();
            RecyclerView list = controller.get().findViewById(R.id.rv_dial_select);
            assertTrue(link.eventually(() -> list.getAdapter() != null && server.url("/five.png").equals(
                    ((BaseQuickAdapter<ItemDialSelect, ?>) list.getAdapter()).getData().get(0).getDialPreviewPath())));
            assertTrue(link.eventually(() -> app.util.PreferenceStore.INSTANCE.getLong("clock_dial_fixed_time", 0L) > 0));
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
            app.util.PreferenceStore.INSTANCE.putValue("clock_dial_fixed_time", 0L);
        }
    }
}
