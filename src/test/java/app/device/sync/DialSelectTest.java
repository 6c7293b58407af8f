package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.dial.listeners.DialRefreshListener;
import app.dial.listeners.ItemDialSelect;
import app.settings.LocalServer;
import app.util.PreferenceStore;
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
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Collections;

/** The preset dial slots: listed from the database, the server's previews on a refresh; a chosen slot goes to the watch and is saved. */
@RunWith(RobolectricTestRunner.class)
public class DialSelectTest {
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
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy(); // the screen stops listening
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) otaUrl));
        server.close();
        link.close();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void slotsShowServerPreviewsAndTheChosenOneGoesToTheWatch() {
        RealmExtensionsKt.save(new ZdDialEntity(1L, null, null, 5L, null, 0));
        RealmExtensionsKt.save(new ZdDialEntity(2L, null, null, 9L, null, 0));
        link.bind();
        link.ackAll();
        com.dradanor.orunningplus.bean.DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setPlatformCode("42"); // the watch's dial adapter number
        UserDataStore.getInstance().setDeviceInfo(info);

        controller = Robolectric.buildActivity(DialSelectActivity.class).setup();
        DialSelectActivity screen = controller.get();
        assertEquals("Tap a dial to show it on your watch", ((android.widget.TextView) screen.findViewById(R.id.tv_describe)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_dial_select);
        assertTrue("the two slots are listed", link.eventually(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // the server has the previews now: a pull to refresh asks for them again
        server.answer("/otav2/api/v1/user/checkClockDialFixed.php",
                "{\"data\":[{\"id\":\"ID_ab00000005zz\",\"dialPreviewPath\":\"" + server.url("/five.png") + "\"}]}");
        new DialRefreshListener(screen).onRefresh(screen.findViewById(R.id.srl_dial));
        assertTrue("dial 5 shows the server preview", link.eventually(() ->
                server.url("/five.png").equals(((BaseQuickAdapter<ItemDialSelect, ?>) list.getAdapter()).getData().get(0).getDialPreviewPath())));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        link.ackAll();

        byte[] frame = link.sent(0x16, 0x03);
        assertNotNull("the dial switch reached the watch", frame);
        assertArrayEquals(new byte[]{0, 0, 0, 9}, Arrays.copyOfRange(frame, 13, 17));
        assertEquals(9, RealmExtensionsKt.queryFirst(new ZdDialInfo()).getDialId());
        assertTrue(((BaseQuickAdapter<ItemDialSelect, ?>) list.getAdapter()).getData().get(1).selected);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aWatchWithoutAdapterNumberGetsPreviewsWithoutCrashing() {
        RealmExtensionsKt.save(new ZdDialEntity(1L, null, null, 5L, null, 0));
        link.bind();
        link.ackAll();
        server.answer("/otav2/api/v1/user/checkClockDialFixed.php",
                "{\"data\":[{\"id\":\"ID_ab00000005zz\",\"dialPreviewPath\":\"" + server.url("/five.png") + "\"}]}");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // on a phone: the app's end
        try {
            com.dradanor.orunningplus.bean.DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
            info.setPlatformCode("");
            UserDataStore.getInstance().setDeviceInfo(info);
            controller = Robolectric.buildActivity(DialSelectActivity.class).setup();
            // the request completes (its time stored) and nothing is thrown; whether the previews show
            // on this first open depends on whether they arrive after the slot list (see the first test)
            assertTrue(link.eventually(() -> PreferenceStore.INSTANCE.getLong("clock_dial_fixed_time", 0L) > 0));
            OplayerLink.idle(0);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            PreferenceStore.INSTANCE.putValue("clock_dial_fixed_time", 0L);
        }
    }

    @Test
    public void watchSlotIdsAreStoredAndListed() {
        link.bind();
        link.ackAll();
        // the watch answers the app's dial queries: its slots (0x81: one custom, two preset ids), then its screen (0x84)
        link.send(0x16, 0x02, (byte) 1, (byte) 0x81, (byte) 1, (byte) 2, (byte) 3, (byte) 0, (byte) 0, (byte) 0, (byte) 5,
                (byte) 0, (byte) 0, (byte) 0, (byte) 5, (byte) 0, (byte) 0, (byte) 0, (byte) 9, (byte) 0x80, (byte) 0, (byte) 0, (byte) 1);
        link.send(0x16, 0x02, (byte) 1, (byte) 0x84, (byte) 0, (byte) 240, (byte) 1, (byte) 24, (byte) 1);
        assertTrue("the slots are stored", link.eventually(() -> RealmExtensionsKt.queryAll(new ZdDialEntity()).size() == 3));
        assertEquals(Arrays.asList(5L, 9L, 0x80000001L), RealmExtensionsKt.queryAll(new ZdDialEntity()).stream().map(ZdDialEntity::getDialId).collect(java.util.stream.Collectors.toList()));
        assertEquals(280, RealmExtensionsKt.queryFirst(new ZdDialInfo()).getDialHeight());

        controller = Robolectric.buildActivity(DialSelectActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_dial_select);
        assertTrue("the slot list shows them", link.eventually(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
    }
}
