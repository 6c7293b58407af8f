package com.dradanor.orunningplus.function.agps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.themeColor.ThemeReadabilityTest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.device.sync.OplayerLink;
import app.settings.LocalServer;
import app.util.PreferenceStore;

/** AGPS: the file is downloaded with the phone's id (or position) and sent to the watch as AGPS. */
@RunWith(RobolectricTestRunner.class)
public class AGPSActivityTest {

    /** The file goes to the OPLAYER watch as AGPS, flash transfer type 0 (not as a dial). */
    @Test
    public void downloadsWithTheDeviceIdAndSendsTheFileAsAgps() throws Exception {
        byte[] data = {1, 2, 3, 4, 5};
        OplayerLink link = new OplayerLink();
        try (LocalServer server = LocalServer.start()) {
            link.bind();
            link.ackAll();
            server.answer("/agps/current.bin", data);
            String config = "{\"0\":[{\"url\":\"" + server.url("/agps/current.bin") + "?v=1\",\"gpsVersion\":\"1\",\"syncInterval\":3600}]}";
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("agps_download_data", (Object) config));
            AGPSActivity activity = Robolectric.buildActivity(AGPSActivity.class).setup().get();

            activity.findViewById(R.id.adb_sync).performClick();

            assertTrue(link.eventually(() -> link.sent(0x14, 0x01) != null));
            assertEquals("flash type: AGPS", 0, link.sent(0x14, 0x01)[13]);
            assertTrue(server.requests.get(0).endsWith("v=1&device_id=" + OSportApplication.Companion.getServerParameter().getAndroidId()));
        } finally {
            link.close();
        }
    }

    /** Version "0" files are built for the phone's position: the best last-known fix goes with the request. */
    @Test
    public void versionZeroDownloadsForThePhonesPosition() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLongitude(113.9);
        fix.setLatitude(22.5);
        fix.setAccuracy(5f);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        try (LocalServer server = LocalServer.start()) {
            server.answer("/agps/pos.bin", new byte[]{9, 9});
            String config = "{\"0\":[{\"url\":\"" + server.url("/agps/pos.bin") + "?v=0\",\"gpsVersion\":\"0\",\"syncInterval\":3600}]}";
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("agps_download_data", (Object) config));
            AGPSActivity activity = Robolectric.buildActivity(AGPSActivity.class).setup().get();

            activity.findViewById(R.id.adb_sync).performClick();
            for (int i = 0; i < 250 && server.requests.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(server.requests.get(0), server.requests.get(0).endsWith("v=0&ast_pos=113.9,22.5"));
        }
    }

    /** On a plain install the download takes the shipped default, this machine's AGPS server (127.0.0.1:8765, led here by the JVM's HTTP proxy). */
    @Test
    public void aPlainInstallDownloadsFromTheShippedDefaultAndSendsTheFileAsAgps() throws Exception {
        OplayerLink link = new OplayerLink();
        try (LocalServer server = LocalServer.start()) {
            link.bind();
            link.ackAll();
            server.answer("/agps/0", new byte[]{1, 2, 3});
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(server.url("/")).getPort()));
            System.setProperty("http.nonProxyHosts", "");
            Robolectric.buildActivity(AGPSActivity.class).setup().get().findViewById(R.id.adb_sync).performClick();

            assertTrue(link.eventually(() -> link.sent(0x14, 0x01) != null));
            assertEquals("flash type: AGPS", 0, link.sent(0x14, 0x01)[13]);
            assertTrue(server.requests.get(0), server.requests.get(0).startsWith("/agps/0?type=0&ast_pos="));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            link.close();
        }
    }

    /** Back icon, title and description stand at the top, above a button that leaves room for them, and read in gray, black and white. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theToolbarAndDescriptionStandAboveTheButtonAndRead() {
        StringBuilder unreadable = new StringBuilder();
        for (int theme : new int[]{0, 1, 2}) {
            PreferenceStore.INSTANCE.putValue("THEME", theme);
            AGPSActivity activity = Robolectric.buildActivity(AGPSActivity.class).setup().get();
            ThemeReadabilityTest.check(activity, "agps/" + theme, unreadable);
            View button = activity.findViewById(R.id.adb_sync);
            TextView describe = activity.findViewById(R.id.tv_describe);
            assertEquals(activity.getString(R.string.settings_agps_describe), describe.getText().toString());
            for (View above : new View[]{activity.findViewById(R.id.iv_back), activity.findViewById(R.id.toolbar_title), describe}) {
                assertTrue(above.isShown() && above.getHeight() > 0 && top(above) + above.getHeight() <= top(button));
            }
            assertTrue(button.getHeight() < 1560 / 2);
        }
        assertEquals("", unreadable.toString());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
