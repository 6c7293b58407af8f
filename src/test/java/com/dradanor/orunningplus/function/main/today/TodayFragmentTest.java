package com.dradanor.orunningplus.function.main.today;

import static com.dradanor.orunningplus.function.main.TodayTabs.boundWatch;
import static com.dradanor.orunningplus.function.main.TodayTabs.dayAt;
import static com.dradanor.orunningplus.function.main.TodayTabs.daySteps;
import static com.dradanor.orunningplus.function.main.TodayTabs.opened;
import static com.dradanor.orunningplus.function.main.TodayTabs.workout;
import static com.dradanor.orunningplus.function.main.TodayTabs.close;
import static com.dradanor.orunningplus.function.main.TodayTabs.open;
import static com.dradanor.orunningplus.function.main.TodayTabs.todayAt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.HealthDataStore;
import app.util.PreferenceStore;
import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.bean.BloodGlucoseBean;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.bean.WeightBean;
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.RealmConfiguration;

import java.util.Calendar;

/** The Today card grid (TODAY_TYPE 2, the list 0): the day's step, heart rate and sleep cards show the store, and open their details. */
@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {
    private static final String MAC = "AA:BB:CC:DD:EE:02";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        config = boundWatch("todaylist.realm", MAC, 2);
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 5), 4321, 3.1f, 150f);
        HealthDataStore.Recorder.saveHeartRateIfNeeded(64, todayAt(0, 30));
        HealthDataStore.Recorder.saveHeartRateIfNeeded(77, todayAt(0, 50));
    }

    @After
    public void tearDown() {
        close(config);
    }

    private static String cardText(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) return ((TextView) v).getText().toString();
        }
        return null;
    }

    @Test
    public void theCardsShowTheDaysStepsAndHeartRate() {
        TodayFragment fragment = open(new TodayFragment());

        RecyclerView list = laidOutList(fragment, 4000);
        assertEquals("4321", cardText(list, R.id.tv_step_line));
        assertEquals("77", cardText(list, R.id.tv_hr_line));
        // each card names its value and gives its unit
        assertEquals("Activity steps Heart rate bpm Sleep h min", cardText(list, R.id.tv_title_activity) + " " + cardText(list, R.id.tv_steps1)
                + " " + cardText(list, R.id.tv_heart_rates) + " " + cardText(list, R.id.tv_bpms)
                + " " + cardText(list, R.id.tv_sleeps) + " " + cardText(list, R.id.tv_h) + " " + cardText(list, R.id.tv_min));
    }

    @Test
    public void theListLayoutShowsTheDistanceCard() {
        PreferenceStore.put("TODAY_TYPE", 0);
        TodayFragment fragment = open(new TodayFragment());

        RecyclerView list = laidOutList(fragment, 6000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // (card 7, calories, comes with Remote Config's gps_calorie_status, which AppCustomConfig
        // reads once per run: card 6 is always there)
        View card = list.getLayoutManager().findViewByPosition(cardAt(adapter, 6));
        assertEquals("3.10 " + fragment.getString(R.string.kmdistanceunit),
                ((TextView) card.findViewById(R.id.tv_distance_card)).getText().toString());
    }

    @Test
    public void theListSleepCardReadsHoursHMinutesMinOnOneLine() {
        HealthDataStore.Recorder.saveSleepAndSync(todayAt(0, 1), 200, 252, 30);
        PreferenceStore.put("TODAY_TYPE", 0);
        TodayFragment fragment = open(new TodayFragment());

        RecyclerView list = laidOutList(fragment, 6000);
        View card = list.getLayoutManager().findViewByPosition(cardAt((BaseQuickAdapter<?, ?>) list.getAdapter(), 2));
        LinearLayout row = (LinearLayout) card.findViewById(R.id.tv_sleep_hour).getParent();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) line.append(((TextView) row.getChildAt(i)).getText()).append(' ');
        // 200 + 252 minutes read "07 h 32 min" on one row, the last sleep time apart
        assertEquals("07 h 32 min ", line.toString());
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
    }

    @Test
    public void theListCardsReadEachValueThenItsUnitOnOneRow() {
        Calendar c = Calendar.getInstance();
        c.setTime(todayAt(0, 15));
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        HealthDataStore.Recorder.saveBodyTemp(36.6f, todayAt(0, 40));
        HealthDataStore.Recorder.saveHistoryBloodPressure(121, 79, todayAt(0, 20));
        RealmExtensionsKt.save(new BloodGlucoseBean(MAC, 6.8f, c.getTime(), true, y, m, 0, d, 0, 15));
        RealmExtensionsKt.save(new WeightBean(1, MAC, 70.5f, todayAt(0, 10), y, m, d, 0, 10, 0));
        PreferenceStore.put("TODAY_TYPE", 0);
        TodayFragment fragment = open(new TodayFragment());

        RecyclerView list = laidOutList(fragment, 8000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // each card reads its value then its unit on one row ([...]), titles and times kept in place
        StringBuilder read = new StringBuilder();
        for (int type : new int[] {1, 5, 8, 18, 17, 0, 3}) read.append(reads(list.getLayoutManager().findViewByPosition(cardAt(adapter, type)))).append('|');
        assertEquals("Heart rate [77 bpm] 00:50 |Temperature 00:40 [36.6 ℃] " + fragment.getString(R.string.temp_nomal) + " |Blood pressure 00:20 [121/79 mmHg] |"
                + "[6.8 mmol/L] Blood glucose 00:15 |00:10 Weight [70.5 kg] |3.10 km 150.0" + fragment.getString(R.string.caloriesunit) + " [4321 steps] Activity |"
                + "[--.-- /km] --.-- " + fragment.getString(R.string.sport_type_run) + " Workouts |", read.toString());
    }

    @Test
    public void theListWorkoutCardOfACyclingDayShowsItsCalories() {
        workout(MAC, 41, todayAt(0, 45));
        SportBean ride = RealmExtensionsKt.queryFirst(new SportBean());
        ride.setModel(6);
        ride.setCalories(212.5f);
        RealmExtensionsKt.save(ride);
        PreferenceStore.put("TODAY_TYPE", 0);
        TodayFragment fragment = open(new TodayFragment());

        RecyclerView list = laidOutList(fragment, 8000);
        View card = list.getLayoutManager().findViewByPosition(cardAt((BaseQuickAdapter<?, ?>) list.getAdapter(), 3));
        // a cycling workout's card shows its calories, with their unit, in the distance slot
        assertEquals("212.50 " + fragment.getString(R.string.caloriesunit), ((TextView) card.findViewById(R.id.tv_sport_distance)).getText()
                + " " + ((TextView) card.findViewById(R.id.tv_sport_distance_unit)).getText());
    }

    @Test
    public void theListWorkoutCardOfARunShowsItsDistanceInMilesWithTheImperialUnit() {
        workout(MAC, 42, todayAt(0, 45));
        SportBean run = RealmExtensionsKt.queryFirst(new SportBean());
        run.setDistance(5.0f);
        RealmExtensionsKt.save(run);
        PreferenceStore.put("CURR_UNIT", 1);
        PreferenceStore.put("TODAY_TYPE", 0);
        try {
            TodayFragment fragment = open(new TodayFragment());

            RecyclerView list = laidOutList(fragment, 8000);
            View card = list.getLayoutManager().findViewByPosition(cardAt((BaseQuickAdapter<?, ?>) list.getAdapter(), 3));
            assertEquals("3.11 /" + fragment.getString(R.string.imdistanceunit), ((TextView) card.findViewById(R.id.tv_sport_distance)).getText()
                    + " " + ((TextView) card.findViewById(R.id.tv_sport_distance_unit)).getText());
        } finally {
            PreferenceStore.put("CURR_UNIT", 0);
        }
    }

    /** A card's texts in the order they stand, a horizontal row in [ ]. */
    private static String reads(View view) {
        if (!(view instanceof ViewGroup)) return view instanceof TextView ? ((TextView) view).getText() + " " : "";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(reads(((ViewGroup) view).getChildAt(i)));
        boolean row = view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL;
        return row ? "[" + s.toString().trim() + "] " : s.toString();
    }

    /** The fragment's card list, measured and laid out 1080 px wide and height px tall. */
    private static RecyclerView laidOutList(TodayFragment fragment, int height) {
        RecyclerView list = fragment.requireView().findViewById(R.id.crv_main);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    private static int cardAt(BaseQuickAdapter<?, ?> adapter, int type) {
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItemViewType(i) == type) return i;
        throw new AssertionError("no card " + type);
    }

    @Test
    public void aCardTappedOnAPastDayOpensThatDaysDetails() throws Exception {
        HealthDataStore.Recorder.saveStepsNow(dayAt(1, 10, 0), 1234, 0.9f, 40f);
        workout(MAC, 31, dayAt(1, 9, 0));
        TodayFragment fragment = open(new TodayFragment());
        fragment.setSelectedDate(dayAt(1, 12, 0));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.crv_main);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        adapter.getOnItemClickListener().onItemClick(adapter, list, cardAt(adapter, 0));
        assertEquals("1234", daySteps(opened(fragment.requireActivity())));
        adapter.getOnItemClickListener().onItemClick(adapter, list, cardAt(adapter, 3));
        assertEquals(31, ((SportDetailsActivity) opened(fragment.requireActivity())).getSportBean().getId());
    }
}
