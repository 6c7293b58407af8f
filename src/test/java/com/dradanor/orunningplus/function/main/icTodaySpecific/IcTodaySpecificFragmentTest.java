package com.dradanor.orunningplus.function.main.icTodaySpecific;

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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.HealthDataStore;
import app.fit.core.feature.main.today.RefreshListener;
import app.settings.RecordingWatch;
import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity;
import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.RealmConfiguration;

/** The IC Today tab: the day's steps, heart rate and SpO2 from the store; refresh syncs the watch; a card opens its details, of the day shown. */
@RunWith(RobolectricTestRunner.class)
public class IcTodaySpecificFragmentTest {
    private static final String MAC = "AA:BB:CC:DD:EE:04";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        config = boundWatch("ic.realm", MAC, 4); // the IC tab is the Today page of TODAY_TYPE 4
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 5), 4321, 3.1f, 150f);
        HealthDataStore.Recorder.saveHeartRateIfNeeded(77, todayAt(0, 50));
        HealthDataStore.Recorder.saveHistoryBloodOxygen(97, todayAt(0, 25));
    }

    @After
    public void tearDown() {
        close(config);
    }

    private static String text(IcTodaySpecificFragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theDayShowsTheStoreRefreshSyncsTheWatchAndTheHeartCardOpensItsDetails() {
        IcTodaySpecificFragment fragment = open(new IcTodaySpecificFragment());
        RecordingWatch watch = watch();

        assertEquals("4321", text(fragment, R.id.tv_ic_step));
        assertEquals("77", text(fragment, R.id.tv_hr_line));
        assertEquals("97", text(fragment, R.id.tv_bo_line));

        int before = watch.count("todayQuery");
        new RefreshListener(fragment).onRefresh((SmartRefreshLayout) fragment.requireView().findViewById(R.id.srl_main));
        assertEquals(before + 1, watch.count("todayQuery"));

        fragment.requireView().findViewById(R.id.cv_heart).performClick();
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("TodayDataType", -1));
    }

    @Test
    public void aCardTappedOnAPastDayOpensThatDaysDetails() throws Exception {
        HealthDataStore.Recorder.saveStepsNow(dayAt(1, 10, 0), 1234, 0.9f, 40f);
        workout(MAC, 34, dayAt(1, 9, 0));
        IcTodaySpecificFragment fragment = open(new IcTodaySpecificFragment());
        fragment.changeDate(dayAt(1, 12, 0));
        shadowOf(Looper.getMainLooper()).idle();

        fragment.requireView().findViewById(R.id.rl_steps_unit).performClick();
        assertEquals("1234", daySteps(opened(fragment.requireActivity())));
        RecyclerView sports = fragment.requireView().findViewById(R.id.rv_sport);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) sports.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, sports, 0);
        assertEquals(34, ((SportDetailsActivity) opened(fragment.requireActivity())).getSportBean().getId());
    }

    /** In the shipped gray theme the heart, sleep, SpO2 and manage cards paint no white behind their theme-white texts. */
    @Test
    public void theCardsPaintNoWhiteBehindTheirTextsInTheGrayTheme() {
        IcTodaySpecificFragment fragment = open(new IcTodaySpecificFragment());
        for (int id : new int[] {R.id.cv_heart, R.id.cv_specific_sleep, R.id.cv_specific_bo, R.id.cv_specific_manager}) {
            CardView card = fragment.requireView().findViewById(id);
            assertEquals(card.getResources().getResourceEntryName(id), Color.TRANSPARENT, card.getCardBackgroundColor().getDefaultColor());
        }
    }
}
