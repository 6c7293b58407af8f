package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.settings.LocalServer;
import app.util.IxdaVioConfig;

/** Sport-mode push: the server's sport list is shown, the chosen pack is downloaded and its OTA header goes to the OPLAYER watch. */
@RunWith(RobolectricTestRunner.class)
public class IxdaVioPushTest {
    private OplayerLink link;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        link = new OplayerLink();
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.close();
        link.close();
    }

    /** The bound OPLAYER watch, and Remote Config and the sport list's address pointing at the test server. */
    private void bindWatchWithSportListAtTheServer() {
        link.bind();
        link.ackAll();
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBraceletType("100");
        com.vicpin.krealmextensions.RealmExtensionsKt.save(info);

        Map<String, Object> config = new HashMap<>();
        config.put("otav2_url", server.url("/ota"));
        config.put("getSportModeURL_url", server.url("/sportmode"));
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        IxdaVioConfig.INSTANCE.setBinUrl(server.url("/sportbin") + "?lang=en");
    }

    /** The bound OPLAYER watch, the server's list with one sport (id), and the push screen showing it. */
    private IxdaVioActivity openWithSport(String id, Integer... onWatch) {
        bindWatchWithSportListAtTheServer();
        byte[] pack = new byte[300];
        Arrays.fill(pack, (byte) 7);
        server.answer("/sportbin", "{\"status\":0,\"format\":\"1\",\"data\":[{\"id\":\"" + id + "\",\"label\":\"Yoga\",\"filePath\":\""
                + server.url("/yoga.bin") + "\"}]}");
        server.answer("/yoga.bin", pack);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), IxdaVioActivity.class)
                .putIntegerArrayListExtra("sportArray", new ArrayList<>(Arrays.asList(onWatch)));
        IxdaVioActivity screen = Robolectric.buildActivity(IxdaVioActivity.class, open).setup().get();
        assertTrue("the sport list arrives", link.eventually(() -> screen.getZdSportAdapter().getItemCount() == 1));
        RecyclerView grid = screen.findViewById(R.id.rv_sport_push);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        return screen;
    }

    /** A server error (404, empty body) for the sport list ends the loading with the network error. */
    @Test
    public void aFailedSportListEndsTheLoading() {
        bindWatchWithSportListAtTheServer();   // /sportbin not answered: 404

        IxdaVioActivity screen = Robolectric.buildActivity(IxdaVioActivity.class).setup().get();
        assertTrue("the loading ends", link.eventually(() -> screen.findViewById(R.id.rl_sport_push_loading).getVisibility() == View.GONE));
        assertEquals(screen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSportAlreadyOnTheWatchIsNotPushedAgain() {
        IxdaVioActivity screen = openWithSport("3", 3, 9999);
        screen.findViewById(R.id.tv_sport_push).performClick();
        assertEquals(screen.getString(R.string.sport_push_exist_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.tv_sport_push).isEnabled());
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("/yoga.bin")));
    }

    @Test
    public void chosenSportPackIsDownloadedAndPushed() {
        IxdaVioActivity screen = openWithSport("5", 3);
        assertTrue(server.requests.get(0).contains("watchFaceWidth="));
        assertEquals(server.url("/yoga.bin"), screen.getLastUrl());

        screen.findViewById(R.id.tv_sport_push).performClick();
        assertTrue("the OTA header reaches the watch", link.eventually(() -> link.sent(0x01, 0xC0) != null));
        byte[] header = link.sent(0x01, 0xC0);
        // data from 13: the 21-byte header, sport push type 0x65 at 16, total size (LE) at 12
        assertEquals((byte) 0x65, header[13 + 16]);
        assertEquals(300 + 21 + 32, (header[13 + 12] & 0xff) | (header[13 + 13] & 0xff) << 8);
    }

    /** A sport icon download that failed after the icon address changed is tried again on the next fetch. */
    @Test
    public void aFailedIconDownloadIsTriedAgainOnTheNextFetch() {
        bindWatchWithSportListAtTheServer();
        com.vicpin.krealmextensions.RealmExtensionsKt.deleteAll(new com.dradanor.orunningplus.bean.IxdaVioUrlBean());
        app.util.PreferenceStore.INSTANCE.putValue("sport_mode_shielding_time", 0L);
        com.vicpin.krealmextensions.RealmExtensionsKt.save(new com.dradanor.orunningplus.bean.IxdaVioUrlBean(
                0L, server.url("/sportmode"), server.url("/oldicon"), server.url("/osd"), server.url("/sportbin")));
        server.answer("/sportmode", "{\"getSportModeICON_url\":\"" + server.url("/newicon") + "\",\"getSportModeOSD_url\":\""
                + server.url("/osd") + "\",\"getSportModeBIN_url\":\"" + server.url("/sportbin") + "\"}");

        IxdaVioConfig.INSTANCE.fetchUrls(server.url("/sportmode"), false, false, () -> kotlin.Unit.INSTANCE);   // /newicon: 404
        assertTrue(link.eventually(() -> server.requests.stream().anyMatch(r -> r.startsWith("/newicon"))));
        // the fetch stores its addresses, then its time
        assertTrue(link.eventually(() -> app.util.PreferenceStore.INSTANCE.getLong("sport_mode_shielding_time", 0L) != 0L));
        server.answer("/newicon", "{\"fruity\":{}}");
        IxdaVioConfig.INSTANCE.fetchUrls(server.url("/sportmode"), false, false, () -> kotlin.Unit.INSTANCE);

        assertTrue("the icon is asked for again", link.eventually(() -> server.requests.stream().filter(r -> r.startsWith("/newicon")).count() == 2));
        link.eventually(() -> IxdaVioConfig.INSTANCE.getImageData() != null);
        IxdaVioConfig.INSTANCE.setImageData(null);   // the next screens show their local icons again
    }
}
