package com.dradanor.orunningplus.function.plan.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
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
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The running plan's share card: the days clocked, the plan's run totals since its start, and the text colour choice. */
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
}
