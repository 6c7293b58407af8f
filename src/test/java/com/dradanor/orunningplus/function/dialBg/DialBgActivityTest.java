package com.dradanor.orunningplus.function.dialBg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.UserDataStore;
import app.settings.LocalServer;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.dialDesign.DialDesignActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** The dial background screen lists the dial server's wallpapers; the tapped one goes back to the designer (or starts the template designer). */
@RunWith(RobolectricTestRunner.class)
public class DialBgActivityTest {
    private LocalServer server;
    private String otaUrl;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        otaUrl = FirebaseRemoteConfig.getInstance().getString("otav2_url");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) server.url("/")));
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("otav2_url", (Object) otaUrl));
        server.close();
    }

    @Test
    public void chosenWallpaperIsHandedBack() throws Exception {
        server.answer("/otav2/api/v1/user/checkClockDial.php", "{\"status\":0,\"msg\":\"success\",\"format\":\"1\",\"data\":[],"
                + "\"wallpaper\":[{\"id\":\"1\",\"dialPreviewPath\":\"" + server.url("/sea.png") + "\"},{\"id\":\"2\",\"dialPreviewPath\":\"" + server.url("/sky.png") + "\"}]}");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        server.answer("/sky.png", png.toByteArray());
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:01");
        info.setDeviceType("DEVICE_OPLAYER");
        info.setBattery(80);
        UserDataStore.getInstance().setDeviceInfo(info);

        DialBgActivity screen = Robolectric.buildActivity(DialBgActivity.class).setup().get();
        for (int i = 0; i < 100 && screen.dialBgList.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, screen.dialBgList.size());

        RecyclerView grid = screen.findViewById(R.id.rv_dial_bg);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(10, shadow.getResultCode());
        assertEquals(server.url("/sky.png"), shadow.getResultIntent().getStringExtra("dial_design_bg"));
        assertTrue(screen.isFinishing());

        // opened on its own (no designer asked for a result): the template designer starts with it
        Intent designer = shadow.getNextStartedActivity();
        assertEquals(DialDesignActivity.class.getName(), designer.getComponent().getClassName());
        DialDesignActivity design = Robolectric.buildActivity(DialDesignActivity.class, designer).setup().get();
        for (int i = 0; i < 100 && design.getBgPath() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the designer shows the chosen wallpaper", design.getBgPath());
    }
}
