package com.dradanor.orunningplus.function.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.DataColorBean;
import com.dradanor.orunningplus.function.main.MainActivity;
import com.dradanor.orunningplus.function.main.TodayTabs;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.suke.widget.SwitchButton;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.event.MessageEvent;
import app.util.PreferenceStore;

/** Display settings: the home page layout picked in the popup is stored and the home page told; the night switch turns the screens to the black theme and back, and night outlives a restart. */
@RunWith(RobolectricTestRunner.class)
public class DisplaySetActivityTest {

    public static class Events {
        public final List<String> types = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            types.add(String.valueOf(event.getMessageType()));
        }
    }

    @Test
    public void chosenLayoutIsStoredAndTheHomePageRefreshed() {
        PreferenceStore.put("TODAY_TYPE", 3);
        DisplaySetActivity activity = Robolectric.buildActivity(DisplaySetActivity.class).setup().get();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            activity.findViewById(R.id.ll_display).performClick();
            assertTrue(activity.popupWindow.isShowing());
            View popup = activity.popupWindow.getContentView();
            popup.findViewById(R.id.iv_circle).performClick();
            assertTrue(popup.findViewById(R.id.iv_circle).isSelected());
            popup.findViewById(R.id.tv_pop_display_positive).performClick();
            assertEquals(1, PreferenceStore.instance.getInt("TODAY_TYPE", 3));
            assertFalse(activity.popupWindow.isShowing());
            assertTrue(events.types.toString(), events.types.contains("MAIN_REFRESH_VIEW"));
        } finally {
            EventBus.getDefault().unregister(events);
            PreferenceStore.put("TODAY_TYPE", 3);
        }
    }

    @Test
    public void cancelKeepsTheStoredLayout() {
        PreferenceStore.put("TODAY_TYPE", 2);
        DisplaySetActivity activity = Robolectric.buildActivity(DisplaySetActivity.class).setup().get();
        activity.findViewById(R.id.ll_display).performClick();
        View popup = activity.popupWindow.getContentView();
        popup.findViewById(R.id.iv_row).performClick();
        popup.findViewById(R.id.tv_pop_display_negtive).performClick();
        assertEquals(2, PreferenceStore.instance.getInt("TODAY_TYPE", 3));
    }

    /** The themes stored at the app's start; the night switch (settings tab, general, display) turns the screens black and back. */
    @Test
    public void nightSwitchTurnsTheScreensToTheBlackThemeAndBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0xFF7B8EA0, navColor(main)); // the shipped gray theme
        DisplaySetActivity display = openDisplay(main);
        SwitchButton night = display.findViewById(R.id.sb_them);

        night.setChecked(true);
        assertTrue(PreferenceStore.instance.getBoolean("IS_NIGHT", false));
        assertEquals(Color.BLACK, navColor(TodayTabs.opened(display)));
        night.setChecked(false);
        assertEquals(Color.WHITE, navColor(TodayTabs.opened(display)));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // app-wide: outlives the test
    }

    /** Night chosen, the app started again over the same data keeps it and its four stored themes. */
    @Test
    public void nightOutlivesARestart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((SwitchButton) openDisplay(main).findViewById(R.id.sb_them)).setChecked(true);
        OSportApplication app = (OSportApplication) RuntimeEnvironment.getApplication();
        app.getBleService().getReconnectTimer().cancel(); // the old process's keep-alive ends with it
        app.onCreate();
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(Color.BLACK, navColor(main));
            assertTrue(((SwitchButton) openDisplay(main).findViewById(R.id.sb_them)).isChecked());
            assertEquals(4, RealmExtensionsKt.queryAll(new DataColorBean()).size());
        } finally {
            PreferenceStore.put("IS_NIGHT", false);
            PreferenceStore.put("THEME", 2);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /** The display screen, as a user reaches it: settings tab, general, display. */
    private static DisplaySetActivity openDisplay(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.tab_setting);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_settings_advanced_novel).performClick();
        SystemSetActivity general = TodayTabs.opened(main);
        general.findViewById(R.id.ll_display).performClick();
        return TodayTabs.opened(general);
    }

    private static int navColor(Activity main) {
        return ((ColorDrawable) main.findViewById(R.id.bnv_main).getBackground()).getColor();
    }
}
