package com.dradanor.orunningplus.function.main.todaySpecific;

import static com.dradanor.orunningplus.function.main.TodayTabs.boundWatch;
import static com.dradanor.orunningplus.function.main.TodayTabs.dayAt;
import static com.dradanor.orunningplus.function.main.TodayTabs.daySteps;
import static com.dradanor.orunningplus.function.main.TodayTabs.opened;
import static com.dradanor.orunningplus.function.main.TodayTabs.workout;
import static com.dradanor.orunningplus.function.main.TodayTabs.close;
import static com.dradanor.orunningplus.function.main.TodayTabs.open;
import static com.dradanor.orunningplus.function.main.TodayTabs.todayAt;
import static com.dradanor.orunningplus.function.main.TodayTabs.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.event.MessageEvent;
import app.main.todayspecific.TodayRefreshListener;
import app.device.sync.HealthDataStore;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.BloodGlucoseBean;
import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.bean.WeightBean;
import com.dradanor.orunningplus.function.ecg.EcgDetailsActivity;
import com.vicpin.krealmextensions.RealmExtensionsKt;
import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity;
import app.settings.RecordingWatch;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity;
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;
import com.dradanor.orunningplus.function.weeklyNewspaper.WeeklyNewspaperActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmConfiguration;

/** The default Today tab: the day's cards show what the store holds, and the day switch reloads them. */
@RunWith(RobolectricTestRunner.class)
public class TodaySpecificFragmentTest {
    private static final String MAC = "AA:BB:CC:DD:EE:03";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        config = boundWatch("specific.realm", MAC, 3);
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 5), 4321, 3.1f, 150f);
        HealthDataStore.Recorder.saveHeartRateIfNeeded(64, todayAt(0, 30));
        HealthDataStore.Recorder.saveHeartRateIfNeeded(77, todayAt(0, 50));
        HealthDataStore.Recorder.saveHistoryBloodPressure(121, 79, todayAt(0, 20));
        HealthDataStore.Recorder.saveHistoryBloodOxygen(97, todayAt(0, 25));
    }

    @After
    public void tearDown() {
        close(config);
    }

    private static String text(TodaySpecificFragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theDaysCardsShowTheStoreAndTheDaySwitchReloadsThem() {
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());

        ProgressCircle steps = fragment.requireView().findViewById(R.id.pc_step);
        assertEquals("4321", steps.getCenterStr());
        assertEquals("77", text(fragment, R.id.tv_hr_line));
        assertEquals("121/79", text(fragment, R.id.tv_bp_line));
        assertEquals("97%", text(fragment, R.id.tv_bo_line));
        // the cards' titles and units stand beside those values
        assertEquals("Heart rate bpm Blood pressure mmHg Blood oxygen Sleep h min", text(fragment, R.id.tv_heart_rate) + " " + text(fragment, R.id.tv_last_hr_time2)
                + " " + text(fragment, R.id.tv_bp_rate) + " " + text(fragment, R.id.tv_unit_bp) + " " + text(fragment, R.id.tv_po_rate)
                + " " + text(fragment, R.id.tv_sleep_rate) + " " + text(fragment, R.id.tv_h) + " " + text(fragment, R.id.tv_min));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        fragment.onDateChanged(yesterday.getTime());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", steps.getCenterStr());
    }

    /** The heart chart draws the day's readings, and a day without any clears it. */
    @Test
    public void theHeartChartDrawsTheDaysReadingsAndADayWithoutClearsIt() {
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());
        LineChart chart = fragment.requireView().findViewById(R.id.lc_specific_hr);
        settle(); // the readings load on Dispatchers.IO
        assertEquals("2 readings: 64.0 77.0", chart.isEmpty() ? "no data" : chart.getData().getEntryCount() + " readings: "
                + chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() + " " + chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY());

        fragment.requireView().findViewById(R.id.dsv_day).findViewById(R.id.img_date_previous).performClick();
        settle();
        assertTrue(chart.isEmpty());
    }

    /** A live reading newer than the synced ones stays on the heart card after the reload it starts; the chart keeps the synced ones. */
    @Test
    public void aLiveReadingStaysOnTheHeartCardAfterTheReload() {
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());
        settle();
        Calendar at = Calendar.getInstance();
        at.setTime(todayAt(0, 55));
        RealmExtensionsKt.save(new HeartRateBean(MAC, 109, false, at.getTime(), at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1,
                at.get(Calendar.DAY_OF_WEEK), at.get(Calendar.DAY_OF_MONTH), 0, 55, 0)); // as saveHeartRate stores it, which then posts:
        EventBus.getDefault().post(new MessageEvent("UPDATE_TYPE_HR", 109));
        settle();
        assertEquals("109 " + fragment.timeFormatData(at.getTime()), text(fragment, R.id.tv_hr_line) + " " + text(fragment, R.id.tv_last_hr_time));
        LineChart chart = fragment.requireView().findViewById(R.id.lc_specific_hr);
        assertEquals(2, chart.getData().getEntryCount());
        assertEquals(77f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
    }

    private static void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The glucose card truncates the reading as stored, so 7.1 reads 7.1. */
    @Test
    public void theGlucoseCardShowsTheStoredTenth() {
        Calendar day = Calendar.getInstance();
        day.setTime(todayAt(0, 10));
        RealmExtensionsKt.save(new BloodGlucoseBean(MAC, 7.1f, day.getTime(), true, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, 0,
                day.get(Calendar.DAY_OF_MONTH), 0, 10)); // as the sync saves it
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());
        assertEquals("7.1", text(fragment, R.id.tv_blood_glucose_specific));
    }

    /** After a day switch the weight chart holds each of the year's weights once. */
    @Test
    public void theWeightChartHoldsEachWeightOnce() {
        for (int id = 1; id <= 2; id++) {
            WeightBean weight = new WeightBean();
            weight.setId(id);
            weight.setMacAddress(MAC);
            weight.setWeightValue(69f + id);
            weight.setDate(todayAt(0, 10 * id));
            weight.setYear(Calendar.getInstance().get(Calendar.YEAR));
            RealmExtensionsKt.save(weight);
        }
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());
        fragment.onDateChanged(todayAt(12, 0));
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = fragment.requireView().findViewById(R.id.lc_specific_weight);
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void aCardTappedOnAPastDayOpensThatDaysDetails() throws Exception {
        HealthDataStore.Recorder.saveStepsNow(dayAt(1, 10, 0), 1234, 0.9f, 40f);
        workout(MAC, 33, dayAt(1, 9, 0));
        HealthDataStore.Recorder.saveHistoryBloodOxygen(93, dayAt(1, 8, 0));
        HealthDataStore.Recorder.saveHistoryBloodPressure(135, 85, dayAt(1, 8, 0));
        HealthDataStore.Recorder.saveBodyTemp(37.2f, dayAt(1, 8, 0));
        Calendar day = Calendar.getInstance();
        day.setTime(dayAt(1, 8, 0));
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
        RealmExtensionsKt.save(new BloodGlucoseBean(MAC, 6.8f, day.getTime(), true, y, m, 0, d, 8, 0)); // as the sync saves it
        HealthDataStore.Recorder.saveFreshPressure(new HashMap<>(Map.of("year", y, "month", m, "day", d,
                "hour", 8, "minute", 0, "second", 0, "pressure", 45)));
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());
        fragment.requireView().findViewById(R.id.dsv_day).findViewById(R.id.img_date_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.requireView().findViewById(R.id.pc_step).performClick();
        assertEquals("1234", daySteps(opened(fragment.requireActivity())));
        fragment.requireView().findViewById(R.id.cv_specific_sport).performClick();
        assertEquals(33, ((SportDetailsActivity) opened(fragment.requireActivity())).getSportBean().getId());
        // the SpO2, blood pressure, temperature, glucose and stress day pages show that day's readings, not today's
        fragment.requireView().findViewById(R.id.cv_specific_bo).performClick();
        assertEquals("93%", dayText(opened(fragment.requireActivity()), R.id.ttv_bo_max_day));
        fragment.requireView().findViewById(R.id.cv_specific_bp).performClick();
        assertEquals("135/85 mmHg", dayText(opened(fragment.requireActivity()), R.id.tv_bp_highest_day));
        fragment.requireView().findViewById(R.id.cv_specific_temp).performClick();
        assertEquals("37.2 ℃", dayText(opened(fragment.requireActivity()), R.id.tv_temp_highest));
        fragment.requireView().findViewById(R.id.cv_specific_blood_glucose).performClick();
        assertEquals("6.8 mmol/L", dayText(opened(fragment.requireActivity()), R.id.tv_blood_glucose_highest));
        fragment.requireView().findViewById(R.id.cv_pressure).performClick();
        assertEquals("45", dayText(opened(fragment.requireActivity()), R.id.tv_distance));
    }

    private static String dayText(DetailsActivity details, int id) {
        return ((TextView) details.getFragments().get(0).requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theTemperatureShowsRoundedAndTheEcgCardOpensTheDaysRecord() throws Exception {
        HealthDataStore.Recorder.saveBodyTemp(36.6f, todayAt(0, 40));
        ecg(todayAt(12, 0), 71);
        ecg(dayAt(1, 23, 59), 65);
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());
        assertEquals("36.6", text(fragment, R.id.tv_temp_line));

        fragment.requireView().findViewById(R.id.cv_ecg).performClick();
        EcgDetailsActivity details = opened(fragment.requireActivity());
        assertEquals("71", ((TextView) details.findViewById(R.id.tv_hr)).getText().toString());
        // the day before, reached with the date arrow: the tap opens the record its card shows
        fragment.requireView().findViewById(R.id.dsv_day).findViewById(R.id.img_date_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.requireView().findViewById(R.id.cv_ecg).performClick();
        details = opened(fragment.requireActivity());
        assertEquals("65", ((TextView) details.findViewById(R.id.tv_hr)).getText().toString());
    }

    private static void ecg(java.util.Date date, int heartRate) {
        ECGBean ecg = new ECGBean();
        ecg.setMacAddress(MAC);
        ecg.setDate(date);
        ecg.setEcgHR(heartRate);
        RealmExtensionsKt.save(ecg);
    }

    /** The toolbar's buttons show art on a 360x780dp phone and open their jobs; each card arrow shows art that a tap recolours. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theToolbarButtonsAndCardArrowsShowArtAndDoTheirJobs() {
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());
        View page = fragment.requireView();
        int[] buttons = {R.id.img_today_permission, R.id.iv_weeklys, R.id.iv_share};
        String[] opens = {DiagnosticsSettingActivity.class.getName(), WeeklyNewspaperActivity.class.getName(), Intent.ACTION_CHOOSER};
        for (int i = 0; i < buttons.length; i++) {
            ImageView button = page.findViewById(buttons[i]);
            Rect shown = new Rect();
            assertTrue(button.getGlobalVisibleRect(shown) && shown.height() > 0 && button.getDrawable() != null
                    && shown.bottom <= page.getResources().getDisplayMetrics().heightPixels);
            button.performClick();
            Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(opens[i], next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        int folded = colour(page.findViewById(R.id.img_specific_heart_switch));
        for (int id : new int[]{R.id.img_specific_blood_glucose_switch, R.id.img_specific_bp_switch, R.id.img_specific_ecg_switch, R.id.img_specific_heart_switch,
                R.id.img_specific_po_switch, R.id.img_specific_pressure_switch, R.id.img_specific_temp_switch, R.id.img_specific_weight_switch, R.id.iv_specific_sleep_switch}) {
            ImageView arrow = page.findViewById(id);
            assertEquals(folded, colour(arrow));
            arrow.performClick();
            assertNotEquals(folded, colour(arrow));
        }
    }

    /** Each card's chart starts folded, as its arrow shows; the first tap on the arrow shows the chart, the second folds it again. */
    @Test
    public void eachArrowShowsItsChartOnTheFirstTapAndFoldsItOnTheSecond() {
        View page = open(new TodaySpecificFragment()).requireView();
        int[] arrows = {R.id.img_specific_heart_switch, R.id.iv_specific_sleep_switch, R.id.img_specific_temp_switch, R.id.img_specific_po_switch, R.id.img_specific_bp_switch,
                R.id.img_specific_pressure_switch, R.id.img_specific_weight_switch, R.id.img_specific_ecg_switch, R.id.img_specific_blood_glucose_switch};
        int[] charts = {R.id.lc_specific_hr, R.id.lc_specific_sleep, R.id.lc_specific_temp, R.id.bc_specific_bo, R.id.av_specific_bp,
                R.id.bc_specific_pressure, R.id.lc_specific_weight, R.id.lc_specific_ecg, R.id.lc_specific_blood_glucose};
        for (int i = 0; i < arrows.length; i++) {
            View chart = page.findViewById(charts[i]);
            assertEquals(View.GONE, chart.getVisibility()); // within its card, which the manager may hide
            page.findViewById(arrows[i]).performClick();
            assertEquals(View.VISIBLE, chart.getVisibility());
            page.findViewById(arrows[i]).performClick();
            assertEquals(View.GONE, chart.getVisibility());
        }
    }

    /** Each card holds, in the body it paints, its title, value, unit, time, arrow and chart in that order; a card the manager hides hides its title. */
    @Test
    public void eachCardHoldsItsTitleValueUnitTimeArrowAndChartInOrder() {
        View page = open(new TodaySpecificFragment()).requireView();
        int[][] cards = {
                {R.id.cv_heart, R.id.rl_specific_hr, R.id.tv_heart_rate, R.id.tv_hr_line, R.id.tv_last_hr_time2, R.id.tv_last_hr_time, R.id.img_specific_heart_switch, R.id.lc_specific_hr},
                {R.id.cv_specific_sleep, R.id.rl_specific_sleep, R.id.tv_sleep_rate, R.id.tv_specific_sleep_hour, R.id.tv_h, R.id.tv_specific_sleep_min, R.id.tv_min,
                        R.id.tv_last_sleep_time, R.id.iv_specific_sleep_switch, R.id.lc_specific_sleep},
                {R.id.cv_pressure, R.id.rl_specific_pressure, R.id.tv_pressure_rate, R.id.tv_pressure_line, R.id.tv_last_pressure_time2, R.id.tv_last_pressure_time,
                        R.id.img_specific_pressure_switch, R.id.bc_specific_pressure},
                {R.id.cv_specific_sport, R.id.ll_specific_runnings, R.id.tv_title_type, R.id.tv_sport_distance, R.id.tv_sport_distance_unit, R.id.tv_title_sport_time,
                        R.id.tv_mins, R.id.tv_sport_time, R.id.tv_sport_hr, R.id.tv_bpms, R.id.tv_sport_kcal, R.id.tv_kacls, R.id.tv_pace_unit, R.id.tv_sport_pace, R.id.ttv_pace_unit},
                {R.id.cv_specific_bo, R.id.rl_specific_bo, R.id.tv_po_rate, R.id.tv_bo_line, R.id.tv_last_bo_time, R.id.img_specific_po_switch, R.id.bc_specific_bo},
                {R.id.cv_specific_bp, R.id.rl_specific_bp, R.id.tv_bp_rate, R.id.tv_bp_line, R.id.tv_unit_bp, R.id.tv_last_bp_time, R.id.img_specific_bp_switch, R.id.av_specific_bp},
                {R.id.cv_specific_temp, R.id.rl_specific_temp, R.id.tv_temp_rate, R.id.tv_temp_line, R.id.tv_temp_line_temperature, R.id.tv_last_temp_time,
                        R.id.img_specific_temp_switch, R.id.lc_specific_temp},
                {R.id.cv_specific_manager, R.id.rl_specific_manager, R.id.tv_manager_line},
                {R.id.cv_specific_blood_glucose, R.id.rl_specific_blood_glucose, R.id.tv_blood_glucose_rate, R.id.tv_blood_glucose_specific,
                        R.id.tv_blood_glucose_line_temperature, R.id.tv_last_blood_glucose_time, R.id.img_specific_blood_glucose_switch, R.id.lc_specific_blood_glucose},
                {R.id.cv_female_cycle, R.id.ll_female_cycle, R.id.tv_female_cycle, R.id.tv_female_cycle_line, R.id.tv_female_cycle_time},
                {R.id.cv_weight, R.id.rl_specific_weight, R.id.tv_weight_rate, R.id.tv_weight_line, R.id.tv_last_weight_time2, R.id.tv_last_weight_time,
                        R.id.img_specific_weight_switch, R.id.lc_specific_weight},
                {R.id.cv_ecg, R.id.rl_specific_ecg, R.id.tv_ecg_rate, R.id.tv_ecg_time, R.id.img_specific_ecg_switch, R.id.lc_specific_ecg}};
        for (int[] card : cards) {
            View body = page.findViewById(card[1]);
            assertTrue(descendants(page.findViewById(card[0])).contains(body));
            List<View> inBody = descendants(body);
            int last = -1;
            for (int i = 2; i < card.length; i++) {
                int at = inBody.indexOf(page.findViewById(card[i]));
                assertTrue(page.getResources().getResourceEntryName(card[i]), at > last);
                last = at;
            }
        }
        // the manager hides the stress card (this watch has no stress), and its title with it
        assertEquals(View.GONE, page.findViewById(R.id.cv_pressure).getVisibility());
        assertFalse(page.findViewById(R.id.tv_pressure_rate).isShown());
    }

    private static List<View> descendants(View view) {
        List<View> all = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            all.add(child);
            all.addAll(descendants(child));
        }
        return all;
    }

    private static int colour(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void pullToRefreshAsksTheWatchToSync() {
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());
        RecordingWatch watch = watch();
        int before = watch.count("todayQuery");
        new TodayRefreshListener(fragment).onRefresh((SmartRefreshLayout) fragment.requireView().findViewById(R.id.srl_main));
        assertEquals(before + 1, watch.count("todayQuery"));
    }

    @Test
    public void theManualPopupOpensTheMeasurementOfTheTappedKind() {
        TodaySpecificFragment fragment = open(new TodaySpecificFragment());
        fragment.requireView().findViewById(R.id.tv_more).performClick();
        RecyclerView kinds = fragment.getPopupWindow().getContentView().findViewById(R.id.rv_manuai_model);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) kinds.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, kinds, 1); // SpO2

        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(ManualDetectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("ManualType", -1));
        assertFalse(fragment.getPopupWindow().isShowing());
    }
}
