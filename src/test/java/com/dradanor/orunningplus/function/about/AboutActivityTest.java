package com.dradanor.orunningplus.function.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.TimeZone;

import app.settings.LocalServer;

/** The About screen: version label and the ICP (beian) label decision. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private AboutActivity open() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "9.8.7";
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private int icp(AboutActivity activity) {
        return activity.findViewById(R.id.tv_about_icp).getVisibility();
    }

    @Test
    public void showsTheVersionAndTheIcpLabelInChina() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        AboutActivity activity = open();

        assertTrue(((TextView) activity.findViewById(R.id.tv_about_version)).getText().toString().endsWith(" : 9.8.7"));
        assertEquals(View.VISIBLE, icp(activity));
    }

    @Test
    public void elsewhereTheCountryServerDecides() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try (LocalServer server = LocalServer.start()) {
            server.answer("/country", "{\"country\":\"DE\"}");
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                    Collections.singletonMap("get_country_code_url", (Object) server.url("/country")));
            AboutActivity abroad = open();
            waitFor(server, 1);
            assertEquals(View.GONE, icp(abroad));

            server.answer("/country", "{\"country\":\"CN\"}");
            AboutActivity home = open();
            waitFor(server, 2);
            for (int i = 0; i < 100 && icp(home) != View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, icp(home));
        }
    }

    private static void waitFor(LocalServer server, int requests) throws InterruptedException {
        for (int i = 0; i < 200 && server.requests.size() < requests; i++) Thread.sleep(20);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
