package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.htsmart.wristband2.dfu.DfuManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.settings.LocalServer;
import standin.StandInWatch;

/** Sport-mode push on a FitCloud watch: the firmware's sport list from the OTA server, the chosen pack through the band's DFU. */
@RunWith(RobolectricTestRunner.class)
public class IxdaVioFitCloudPushTest {
    private final StandInWatch watch = StandInWatch.get();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        watch.reset();
        watch.setConnected(true);
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static boolean eventually(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** A bound FitCloud watch, and Remote Config giving the OTA server and the sport list's address. */
    private void fitCloudWatchWithSportListAt(String listUrl) {
        UserDataStore.getInstance().setDeviceInfo(new DeviceInfo());
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setDeviceType("DEVICE_FITCLOUD");
        com.vicpin.krealmextensions.RealmExtensionsKt.save(info);
        Map<String, Object> config = new HashMap<>();
        config.put("otav2_url", server.url("/ota/"));
        config.put("hetangsmart_sportbinlist_url", listUrl);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
    }

    @Test
    public void chosenPackGoesThroughTheBandsDfu() throws Exception {
        fitCloudWatchWithSportListAt(server.url("/sportbinlist"));
        byte[] pack = new byte[40];
        Arrays.fill(pack, (byte) 3);
        server.answer("/ota/hetangsmart-sportbin-list", "{\"data\":[{\"sportUiType\":5,\"binUrl\":\"" + server.url("/run.bin") + "\"}]}");
        server.answer("/run.bin", pack);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        IxdaVioActivity screen = Robolectric.buildActivity(IxdaVioActivity.class, new Intent()).setup().get();
        assertTrue("the list arrives", eventually(() -> screen.getSportAdapter() != null && screen.getSportAdapter().getItemCount() == 1));
        RecyclerView grid = screen.findViewById(R.id.rv_sport_push);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(server.url("/run.bin"), screen.getLastUrl());

        screen.findViewById(R.id.tv_sport_push).performClick();
        assertTrue("the pack reaches the band", eventually(() -> watch.written(DfuManager.CHANNEL).size() >= 2));
        List<Object> sent = watch.written(DfuManager.CHANNEL);
        assertArrayEquals(new byte[]{0}, (byte[]) sent.get(0));
        assertArrayEquals(pack, (byte[]) sent.get(1));
    }

    /** With no sport list address the screen still opens, and its loading ends as a failed load. */
    @Test
    public void noListAddressEndsTheLoading() {
        fitCloudWatchWithSportListAt("");

        IxdaVioActivity screen = Robolectric.buildActivity(IxdaVioActivity.class, new Intent()).setup().get();

        assertEquals(View.GONE, screen.findViewById(R.id.rl_sport_push_loading).getVisibility());
    }
}
