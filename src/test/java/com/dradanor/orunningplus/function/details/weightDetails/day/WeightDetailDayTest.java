package com.dradanor.orunningplus.function.details.weightDetails.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.WeightBean;
import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.dradanor.orunningplus.function.weight.WeightAddActivity;
import com.dradanor.orunningplus.function.weight.WeightShowAllActivity;
import com.dradanor.orunningplus.function.weight.WeightUnit;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.event.MessageEvent;
import app.health.DateClickListener;
import app.health.WeightClickListener;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** From the weight card's day page: add an entry, list and delete it, set the target, pick the unit. */
@RunWith(RobolectricTestRunner.class)
public class WeightDetailDayTest {
    private RealmConfiguration config;
    private ActivityController<DetailsActivity> details;
    private WeightDetailDayFragment day;

    @Before
    public void openTheWeightCard() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("weight-day.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress("W0:00:00:00:00:02");
        UserDataStore.getInstance().setDeviceInfo(device);
        EventBus.getDefault().postSticky(new MessageEvent("TodayDate", Calendar.getInstance().getTime()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("TodayDataType", 17);
        details = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        day = (WeightDetailDayFragment) details.get().getFragments().get(0);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        PreferenceStore.INSTANCE.putValue("CURR_UNIT_WEIGHT", 0);
        PreferenceStore.INSTANCE.putValue("weight_target", 0);
        Realm.deleteRealm(config);
    }

    private String shown(int id) {
        return ((TextView) day.requireView().findViewById(id)).getText().toString();
    }

    /** Taps a row of the day page and returns the screen it opens. */
    private <T extends android.app.Activity> T open(int row, Class<T> screen) {
        day.requireView().findViewById(row).performClick();
        Intent started = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private void backToTheDayPage() {
        details.pause().resume();
    }

    @Test
    public void entryAddedFromTheDayPageIsShownListedAndDeleted() {
        WeightAddActivity add = open(R.id.rl_weight_add_data, WeightAddActivity.class);
        Calendar today = Calendar.getInstance();
        assertTrue(new DateClickListener(add).pick(today.getTime()));
        add.setSelectedHour(0);
        add.setSelectedMinute(30);
        new WeightClickListener(add).pick(72.5f);
        add.findViewById(R.id.tv_save).performClick();
        backToTheDayPage();
        assertEquals("72.5", shown(R.id.tv_weight_v));

        WeightShowAllActivity list = open(R.id.rl_weight_show_all_data, WeightShowAllActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_remind);
        list.findViewById(R.id.tv_edit).performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.img_list_reminder_dele).performClick();
        assertEquals(0, RealmExtensionsKt.queryAll(new WeightBean()).size());
        backToTheDayPage();
        assertEquals(0, day.getBarEntries().size());
        // a day without entries shows the profile weight
        assertEquals(WeightUnit.format(UserDataStore.getInstance().getUserInfo().getWeight(), 0), shown(R.id.tv_weight_v));
    }

    /** A day picked on the date bar stays picked when the user leaves the app and comes back. */
    @Test
    public void dayPickedOnTheDateBarStaysWhenTheUserComesBack() {
        View bar = day.requireView().findViewById(R.id.dsv_day);
        bar.findViewById(R.id.img_date_previous).performClick();
        String picked = ((TextView) bar.findViewById(R.id.tv_date_switch_time)).getText().toString();
        details.pause().stop().restart().start().resume();
        assertEquals(picked, ((TextView) bar.findViewById(R.id.tv_date_switch_time)).getText().toString());
    }

    /** In edit mode each row shows a delete icon with a picture to tap. */
    @Test
    public void editModeShowsEachRowsDeleteIcon() {
        open(R.id.rl_weight_add_data, WeightAddActivity.class).findViewById(R.id.tv_save).performClick();
        WeightShowAllActivity list = open(R.id.rl_weight_show_all_data, WeightShowAllActivity.class);
        list.findViewById(R.id.tv_edit).performClick();
        ImageView delete = listedRow(list, 0).findViewById(R.id.img_list_reminder_dele);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertTrue(delete.getDrawable().getIntrinsicWidth() > 0 && delete.getDrawable().getIntrinsicHeight() > 0);
        assertTrue(delete.getHeight() > 0);
    }

    /** Entries of the year's last days are listed in their calendar year. */
    @Test
    public void entriesAtTheYearsEndAreListedInTheirCalendarYear() {
        for (int day : new int[] {28, 31}) {
            WeightAddActivity add = open(R.id.rl_weight_add_data, WeightAddActivity.class);
            Calendar date = Calendar.getInstance();
            date.set(2025, Calendar.DECEMBER, day);
            assertTrue(new DateClickListener(add).pick(date.getTime()));
            add.findViewById(R.id.tv_save).performClick();
        }
        WeightShowAllActivity list = open(R.id.rl_weight_show_all_data, WeightShowAllActivity.class);
        assertEquals("31-12-2025", dateOf(listedRow(list, 0)).split(",")[0]);
        assertEquals("28-12-2025", dateOf(listedRow(list, 1)).split(",")[0]);
    }

    private View listedRow(WeightShowAllActivity list, int index) {
        RecyclerView rows = list.findViewById(R.id.rv_remind);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(index);
    }

    private String dateOf(View row) {
        return ((TextView) row.findViewById(R.id.tv_time_date_start)).getText().toString();
    }

    private PopupWindow editTarget() {
        day.requireView().findViewById(R.id.tvweight_edit_target).performClick();
        assertTrue(day.popupWindow.isShowing());
        return day.popupWindow;
    }

    @Test
    public void targetIsChosenInTheShownUnitAndStoredInKilograms() {
        View popup = editTarget().getContentView();
        ((SeekBar) popup.findViewById(R.id.seekbar)).setProgress(65);
        assertEquals("65", ((TextView) popup.findViewById(R.id.tvstate)).getText().toString());
        popup.findViewById(R.id.positive).performClick();
        assertFalse(day.popupWindow.isShowing());
        assertEquals("65", shown(R.id.tv_weight_max));
        assertEquals(65, PreferenceStore.INSTANCE.getInt("weight_target", 0));

        // in pounds the bar runs 22..551 lb and starts at the target (65 kg = 143 lb); 150 lb is stored as 68 kg (whole kg)
        PreferenceStore.INSTANCE.putValue("CURR_UNIT_WEIGHT", 1);
        backToTheDayPage();
        popup = editTarget().getContentView();
        assertEquals(143, ((SeekBar) popup.findViewById(R.id.seekbar)).getProgress());
        ((SeekBar) popup.findViewById(R.id.seekbar)).setProgress(150);
        popup.findViewById(R.id.positive).performClick();
        assertEquals(68, PreferenceStore.INSTANCE.getInt("weight_target", 0));

        // in stones (1..39 st) 11 st (69.9 kg) is stored as 70 kg
        PreferenceStore.INSTANCE.putValue("CURR_UNIT_WEIGHT", 2);
        backToTheDayPage();
        popup = editTarget().getContentView();
        ((SeekBar) popup.findViewById(R.id.seekbar)).setProgress(11);
        popup.findViewById(R.id.positive).performClick();
        assertEquals(70, PreferenceStore.INSTANCE.getInt("weight_target", 0));

        // cancel closes the popup and keeps the target
        popup = editTarget().getContentView();
        ((SeekBar) popup.findViewById(R.id.seekbar)).setProgress(30);
        popup.findViewById(R.id.negtive).performClick();
        assertFalse(day.popupWindow.isShowing());
        assertEquals(70, PreferenceStore.INSTANCE.getInt("weight_target", 0));
    }

    @Test
    public void unitPickedFromTheDayPageChangesWhatItShows() {
        WeightBean w = new WeightBean();
        w.setId(1);
        w.setWeightValue(80f);
        Calendar now = Calendar.getInstance();
        w.setDate(now.getTime());
        w.setYear(now.get(Calendar.YEAR));
        w.setMonth(now.get(Calendar.MONTH) + 1);
        w.setDay(now.get(Calendar.DAY_OF_MONTH));
        RealmExtensionsKt.save(w);

        RecordingWatch watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        WeightUnit unit = open(R.id.tv_weight_kg, WeightUnit.class);
        unit.findViewById(R.id.rl_weight_unit_lb).performClick();
        assertEquals(1, PreferenceStore.INSTANCE.getInt("CURR_UNIT_WEIGHT", 0));
        // the watch gets the user info, which carries the weight unit
        assertEquals(1, watch.count("saveUserInfo"));
        DeviceManager2.getInstance().setCurrentManager(null);
        assertEquals(View.VISIBLE, unit.findViewById(R.id.iv_weight_unit_lb).getVisibility());
        backToTheDayPage();
        assertEquals("lb", shown(R.id.tv_weight_kg));
        assertEquals("176.4", shown(R.id.tv_weight_v));
    }
}
