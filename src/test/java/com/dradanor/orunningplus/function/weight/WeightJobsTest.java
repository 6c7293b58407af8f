package com.dradanor.orunningplus.function.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.WeightBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.device.sync.UserDataStore;
import app.health.DateClickListener;
import app.health.TimePickerClickListener;
import app.health.WeightClickListener;
import app.util.PreferenceStore;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** A weight entry is added (date, time, weight, unit), listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class WeightJobsTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("weight.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress("W0:00:00:00:00:01");
        UserDataStore.getInstance().setDeviceInfo(device);
    }

    @After
    public void tearDown() {
        PreferenceStore.INSTANCE.putValue("CURR_UNIT_WEIGHT", 0);
        Realm.deleteRealm(config);
    }

    @Test
    public void entryInPoundsIsSavedInKilogramsListedAndDeleted() {
        PreferenceStore.INSTANCE.putValue("CURR_UNIT_WEIGHT", 1);
        WeightAddActivity add = Robolectric.buildActivity(WeightAddActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        assertTrue(new DateClickListener(add).pick(day.getTime()));
        new TimePickerClickListener(add, java.util.Arrays.asList("07"), java.util.Arrays.asList("05"), "h", "m");
        add.setSelectedHour(7);
        add.setSelectedMinute(5);
        new WeightClickListener(add).pick(176.4f);
        add.findViewById(R.id.tv_save).performClick();

        List<WeightBean> saved = RealmExtensionsKt.queryAll(new WeightBean());
        assertEquals(1, saved.size());
        assertEquals(80.0f, saved.get(0).getWeightValue(), 0.05f);
        assertEquals(7, saved.get(0).getHour());
        assertEquals(day.get(Calendar.DAY_OF_MONTH), saved.get(0).getDay());
        assertTrue(add.isFinishing());

        WeightShowAllActivity list = Robolectric.buildActivity(WeightShowAllActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_remind);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        list.findViewById(R.id.tv_edit).performClick();
        assertTrue(list.getWeightAdapter().getDeleteVisible());
        list.getWeightAdapter().getOnDeleteListener().onDelete(saved.get(0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, RealmExtensionsKt.queryAll(new WeightBean()).size());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aDayAfterTodayIsRefused() {
        WeightAddActivity add = Robolectric.buildActivity(WeightAddActivity.class).setup().get();
        Date before = add.getDate();
        assertFalse(new DateClickListener(add).pick(new Date(System.currentTimeMillis() + 2L * 86_400_000L)));
        assertEquals(before, add.getDate());
    }

    @Test
    public void unitsConvertBothWays() {
        assertEquals(176.37f, WeightClickListener.toUnit(80f, 1), 0.01f);
        assertEquals(12.6f, WeightClickListener.toUnit(80f, 2), 0.01f);
        assertEquals(80f, WeightClickListener.toKg(WeightClickListener.toUnit(80f, 2), 2), 0.001f);
        assertEquals(80f, WeightClickListener.toUnit(80f, 0), 0f);
    }
}
