package com.dradanor.orunningplus.function.strava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.GpsBean;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.bean.SportStepBean;
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.core.IntentExtras;
import app.event.MessageEvent;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import app.web.intercept.WebUrlInterceptor;

/**
 * Strava from the sport details screen: the Strava button opens
 * the authorize page, its redirect's code is exchanged for a token that is stored, and the workout
 * is then exported as TCX, uploaded and its status checked, the outcome shown in a dialog.
 * Strava is the local StravaServer (reached at www.strava.com through the JVM's proxy setting).
 */
@RunWith(RobolectricTestRunner.class)
public class StravaUploadTest {

    private static final int ID = 31;
    private StravaServer server;

    @Before
    public void setUp() throws Exception {
        server = new StravaServer();
        RealmExtensionsKt.deleteAll(new SportBean());
        RealmExtensionsKt.deleteAll(new GpsBean());
        RealmExtensionsKt.deleteAll(new SportStepBean());
        remoteConfig("4242", "s3cret");
        PreferenceStore.put("CURR_UNIT", 0);
        ThemeColors.INSTANCE.applyThemeColors();
    }

    @After
    public void tearDown() {
        server.close();
        EventBus.getDefault().removeAllStickyEvents();
        remoteConfig("", "");
        PreferenceStore.put("STRAVA_TOKEN", "");
        PreferenceStore.put("REFRESH_TOKEN", "");
    }

    private static void remoteConfig(String clientId, String secret) {
        Map<String, Object> values = new HashMap<>();
        values.put("strava_client_id", clientId);
        values.put("strava_client_secret", secret);
        values.put("strava_status", "");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    private static SportBean storedRide() {
        SportBean ride = new SportBean();
        ride.setId(ID);
        ride.setModel(6);
        ride.setDate(new Date(System.currentTimeMillis() / 1000 * 1000 - 7200_000L));
        ride.setDistance(1.2f);
        ride.setSportTime(600);
        ride.setAvgHeart(128);
        RealmExtensionsKt.save(ride);
        for (int i = 0; i < 4; i++) {
            GpsBean fix = new GpsBean();
            fix.setGpsIndex(ID);
            fix.setLat(48.85 + i * 0.001);
            fix.setLon(2.35);
            RealmExtensionsKt.save(fix);
        }
        return ride;
    }

    private ActivityController<SportDetailsActivity> openDetails(SportBean sport) {
        EventBus.getDefault().postSticky(new MessageEvent("SPORT_DATE", null, sport));
        ActivityController<SportDetailsActivity> controller = Robolectric.buildActivity(SportDetailsActivity.class).setup();
        idle();
        return controller;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    /** The authorize page the Strava button opens, and the redirect it ends in, handed back to the app. */
    private Intent signIn(SportDetailsActivity details, String code) {
        details.findViewById(R.id.iv_strava).performClick();
        Intent page = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Uri authorize = Uri.parse(page.getStringExtra(IntentExtras.WEB_URL));
        assertEquals("www.strava.com", authorize.getHost());
        assertEquals("4242", authorize.getQueryParameter("client_id"));
        assertEquals("activity:write", authorize.getQueryParameter("scope"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        Uri redirect = Uri.parse(authorize.getQueryParameter("redirect_uri")).buildUpon()
                .appendQueryParameter("code", code).appendQueryParameter("scope", "read,activity:write").build();
        boolean taken = new WebUrlInterceptor(web).shouldOverrideUrlLoading(web.getWebView(), request(redirect));
        assertTrue(taken);
        Intent back = Shadows.shadowOf(web).getNextStartedActivity();
        ResolveInfo target = details.getPackageManager().resolveActivity(back, 0);
        assertEquals(SportDetailsActivity.class.getName(), target.activityInfo.name);
        return back;
    }

    @Test
    public void signingInStoresTheTokenThenTheWorkoutIsUploadedAndItsStatusShown() throws Exception {
        server.grantCode("granted-code");
        ActivityController<SportDetailsActivity> controller = openDetails(storedRide());
        SportDetailsActivity details = controller.get();

        // a code Strava does not know: no token is stored and nothing is uploaded
        controller.newIntent(signIn(details, "refused-code"));
        waitFor(() -> server.requestsTo("/oauth/token").size() == 1);
        Thread.sleep(200);
        idle();
        assertEquals("", PreferenceStore.INSTANCE.getString("STRAVA_TOKEN", ""));

        controller.newIntent(signIn(details, "granted-code"));
        waitFor(() -> server.requestsTo("/api/v3/uploads/1").size() == 1 && ShadowDialog.getLatestDialog() != null);
        String exchange = server.requestsTo("/oauth/token").get(1);
        assertTrue(exchange, exchange.contains("client_id=4242") && exchange.contains("client_secret=s3cret")
                && exchange.contains("code=granted-code") && exchange.contains("grant_type=authorization_code"));
        assertEquals("Bearer tok-1", PreferenceStore.INSTANCE.getString("STRAVA_TOKEN", ""));
        assertEquals("ref-tok-1", PreferenceStore.INSTANCE.getString("REFRESH_TOKEN", ""));

        assertEquals(1, server.uploads.size());
        String upload = server.uploads.get(0);
        assertTrue(server.requestsTo("/api/v3/uploads").get(0).contains(" Bearer tok-1 "));
        assertTrue(upload, upload.contains("name=\"activity_type\"") && upload.contains("\r\n\r\nride\r\n"));
        assertTrue(upload.contains("name=\"data_type\"") && upload.contains("\r\n\r\ntcx\r\n"));
        assertTrue(upload.contains("filename=\"" + storedSportTime() + ".tcx\""));
        assertEquals(4, upload.split("<Trackpoint>").length - 1);
        assertEquals(1, server.requestsTo("/api/v3/uploads/1").size());
        assertDialog(details.getString(R.string.sport_strava_share_succeed));
    }

    @Test
    public void anUploadStravaCouldNotProcessIsReportedFailed() throws Exception {
        server.grantCode("granted-code").failProcessing("duplicate of activity 1234");
        ActivityController<SportDetailsActivity> controller = openDetails(storedRide());
        controller.newIntent(signIn(controller.get(), "granted-code"));
        waitFor(() -> server.requestsTo("/api/v3/uploads/1").size() == 1 && ShadowDialog.getLatestDialog() != null);
        assertDialog(controller.get().getString(R.string.sport_strava_share_fail));
    }

    /** Remote Config's strava_status other than 1 takes the Strava button away (a workout without track). */
    @Test
    public void theRemoteStatusSwitchHidesTheStravaButton() {
        Map<String, Object> values = new HashMap<>();
        values.put("strava_status", "0");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        SportBean walk = storedRide();
        RealmExtensionsKt.deleteAll(new GpsBean());
        SportDetailsActivity details = openDetails(walk).get();
        assertEquals(View.GONE, details.findViewById(R.id.iv_strava).getVisibility());
    }

    private static long storedSportTime() {
        return RealmExtensionsKt.queryFirst(new SportBean()).getDate().getTime();
    }

    private static void assertDialog(String message) {
        assertNotNull(ShadowDialog.getLatestDialog());
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(message, shown.getText().toString());
    }

    private static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
