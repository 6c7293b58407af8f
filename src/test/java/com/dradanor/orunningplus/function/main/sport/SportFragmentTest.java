package com.dradanor.orunningplus.function.main.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.util.ThemeColors;
import app.event.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.SportBean;
import app.settings.RecordingWatch;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The sport tab lists this watch's stored workouts of the current month, and its filter each sport once. */
@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {
    private static final String MAC = "AA:BB:CC:DD:EE:08";
    private RealmConfiguration config;

    private static SportBean workout(int id, Calendar when) {
        SportBean s = new SportBean();
        s.setId(id);
        s.setMacAddress(MAC);
        s.setModel(1);
        s.setYear(when.get(Calendar.YEAR));
        s.setMonth(when.get(Calendar.MONTH) + 1);
        s.setDay(when.get(Calendar.DAY_OF_MONTH));
        s.setSportTime(600);
        s.setDistance(2f);
        s.setCalories(100f);
        s.setAvgPace(300);
        s.setDate(when.getTime());
        return s;
    }

    /** Shows the sport tab in the screen and lays out its workout list. */
    private static RecyclerView laidOutList(ActivityController<FragmentActivity> screen) {
        SportFragment fragment = new SportFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_sport);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("sporttab.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress(MAC);
        UserDataStore.getInstance().setDeviceInfo(info);
        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        ThemeColors.INSTANCE.applyThemeColors();
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    @Test
    public void theTabListsTheMonthsWorkouts() {
        Calendar now = Calendar.getInstance();
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -2);
        RealmExtensionsKt.save(workout(1, now));
        RealmExtensionsKt.save(workout(2, now));
        RealmExtensionsKt.save(workout(3, earlier));

        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        SportFragment fragment = new SportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.rv_sport);
        assertEquals(2, list.getAdapter().getItemCount());
        // The filter lists each sport once: "all" and walking.
        fragment.requireView().findViewById(R.id.tv_sport_mode).performClick();
        RecyclerView filter = fragment.modelPopupWindow.getContentView().findViewById(R.id.rv_sport_model);
        assertEquals(2, filter.getAdapter().getItemCount());
        screen.pause().stop().destroy();
    }

    /** On a 360x780dp phone the toolbar names the sport shown (all, until one is picked) and shows its arrow and statistics button, which open the filter and the statistics. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theToolbarNamesTheSportAndItsButtonsShowAndOpenTheFilterAndTheStatistics() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        SportFragment fragment = new SportFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View page = fragment.requireView();
        assertEquals(page.getContext().getString(R.string.sport_type_all), ((TextView) page.findViewById(R.id.tv_sport_mode)).getText().toString());
        for (int id : new int[]{R.id.tv_sport_mode, R.id.iv_open, R.id.iv_statistics}) {
            Rect shown = new Rect();
            assertTrue(page.findViewById(id).getGlobalVisibleRect(shown) && shown.height() > 0
                    && shown.bottom <= page.getResources().getDisplayMetrics().heightPixels);
        }
        assertTrue(((ImageView) page.findViewById(R.id.iv_open)).getDrawable() != null && ((ImageView) page.findViewById(R.id.iv_statistics)).getDrawable() != null);
        page.findViewById(R.id.iv_open).performClick();
        assertTrue(fragment.modelPopupWindow.isShowing());
        fragment.modelPopupWindow.dismiss();
        page.findViewById(R.id.iv_statistics).performClick();
        assertEquals(com.dradanor.orunningplus.function.sportStatistics.SportStatisticsActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    /** A row that showed a workout without distance or calories shows the duration again when it is reused for one with distance. */
    @Test
    public void aReusedRowShowsTheDurationAgain() {
        SportBean still = workout(1, Calendar.getInstance());
        still.setDistance(0f);
        still.setCalories(0f);
        RealmExtensionsKt.save(still);
        RealmExtensionsKt.save(workout(2, Calendar.getInstance()));
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecyclerView list = laidOutList(screen);
        SportAdapter adapter = (SportAdapter) list.getAdapter();
        int stillAt = adapter.getItem(0).getId() == 1 ? 0 : 1;
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(stillAt);
        assertEquals(View.GONE, row.getView(R.id.tv_sport_time).getVisibility());

        adapter.onBindViewHolder(row, 1 - stillAt);

        assertEquals(View.VISIBLE, row.getView(R.id.tv_sport_time).getVisibility());
        screen.pause().stop().destroy();
    }

    /** A tapped workout opens the details screen with that workout. */
    @Test
    public void aTappedWorkoutOpensItsDetails() {
        RealmExtensionsKt.save(workout(7, Calendar.getInstance()));
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecyclerView list = laidOutList(screen);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        android.content.Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity.class.getName(), opened.getComponent().getClassName());
        MessageEvent chosen = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        assertEquals(7, ((SportBean) chosen.getData()).getId());
        EventBus.getDefault().removeAllStickyEvents();
        screen.pause().stop().destroy();
    }
}
