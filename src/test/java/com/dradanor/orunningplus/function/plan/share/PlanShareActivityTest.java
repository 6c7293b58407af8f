package com.dradanor.orunningplus.function.plan.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.SportBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The running plan's share card: the days clocked, the plan's run totals since its start, the text colour choice and an own background. */
@RunWith(RobolectricTestRunner.class)
public class PlanShareActivityTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("planshare.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress("AA:BB:CC:DD:EE:33");
        UserDataStore.getInstance().setDeviceInfo(info);
        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        ThemeColors.INSTANCE.applyThemeColors();
        PreferenceStore.INSTANCE.putValue("CURR_UNIT", 0);
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    private static void run(int id, Date when, float km, long seconds, float kcal) {
        SportBean s = new SportBean();
        s.setId(id);
        s.setModel(2);
        s.setDate(when);
        s.setDistance(km);
        s.setSportTime(seconds);
        s.setCalories(kcal);
        RealmExtensionsKt.save(s);
    }

    @Test
    public void theCardSumsThePlansRunsAndSwitchesTextColour() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -8);                                     // more days than any weekday number
        PreferenceStore.INSTANCE.putValue("training_start_time", start.getTimeInMillis());
        PreferenceStore.INSTANCE.putValue("select_weeks_km_goals", 1);
        Calendar day = (Calendar) start.clone();
        day.add(Calendar.DATE, 1);
        run(1, day.getTime(), 3.2f, 1200, 150f);
        day.add(Calendar.DATE, 1);
        run(2, day.getTime(), 3.05f, 1260, 140f);
        Calendar before = (Calendar) start.clone();
        before.add(Calendar.DATE, -5);
        run(3, before.getTime(), 9f, 3000, 500f);

        PlanShareActivity card = Robolectric.buildActivity(PlanShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clocked days: eight since the start, of a plan that ends four weeks from its first week's Monday.
        assertEquals("8/" + (28 - start.get(Calendar.DAY_OF_WEEK)), ((TextView) card.findViewById(R.id.tv_plan_share_date)).getText().toString());
        assertEquals(card.getString(R.string.plan_beginner_content2), ((TextView) card.findViewById(R.id.tv_plan_content)).getText().toString());
        assertEquals("6.25", ((TextView) card.findViewById(R.id.distance_num_tv)).getText().toString());
        assertEquals("41", ((TextView) card.findViewById(R.id.total_time_num_tv)).getText().toString());
        assertEquals("290.0", ((TextView) card.findViewById(R.id.calorie_num_tv)).getText().toString());

        // The white-data choice (second) turns the card's texts black.
        RecyclerView colours = card.findViewById(R.id.rv_data_color_select);
        colours.measure(1000, 200);
        colours.layout(0, 0, 1000, 200);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Color.BLACK, ((TextView) card.findViewById(R.id.distance_num_tv)).getCurrentTextColor());
        assertEquals(1, card.selectedDataColorIndex);
    }

    /** A plan started on a Sunday counts the runs from that week's Monday to three weeks on, not a week more. */
    @Test
    public void aSundayStartSumsTheRunsOfItsOwnWeeks() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -21);
        while (start.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) start.add(Calendar.DATE, -1);
        PreferenceStore.INSTANCE.putValue("training_start_time", start.getTimeInMillis());
        Calendar day = (Calendar) start.clone();
        day.add(Calendar.DATE, 1);
        run(1, day.getTime(), 3f, 1200, 150f);
        day.add(Calendar.DATE, 17);                                       // past Monday + 21 days
        run(2, day.getTime(), 5f, 1800, 250f);

        PlanShareActivity card = Robolectric.buildActivity(PlanShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.00", ((TextView) card.findViewById(R.id.distance_num_tv)).getText().toString());
    }

    @Test
    public void ownBackgroundIsPickedWithTheCardsPickerSettings() throws Exception {
        PlanShareActivity card = Robolectric.buildActivity(PlanShareActivity.class).setup().get();
        RecyclerView backgrounds = card.findViewById(R.id.rv_share_bg_select);
        backgrounds.measure(1000, 200);
        backgrounds.layout(0, 0, 1000, 200);
        backgrounds.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent picker = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        PictureSelectionConfig settings = PictureSelectionConfig.getInstance();
        assertEquals(PictureConfig.SINGLE, settings.selectionMode);
        assertTrue("cropped", settings.enableCrop);
        assertEquals(800, settings.cropWidth);
        assertEquals(800, settings.aspect_ratio_x);
        assertTrue("compressed", settings.isCompress);
        assertEquals(100, settings.minimumCompressSize);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share_bg.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setRealPath(photo.getPath());
        shadowOf(card).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        assertNotNull("the card shows the picture", ((ImageView) card.findViewById(R.id.share_bg_iv)).getDrawable());
    }
}
