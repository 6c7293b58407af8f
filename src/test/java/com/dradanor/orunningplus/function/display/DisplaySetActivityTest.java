package com.dradanor.orunningplus.function.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.benda.fitpro.R;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.event.MessageEvent;
import app.util.PreferenceStore;

/** Display settings: the home page layout picked in the popup is stored and the home page told; the night switch sets the theme. */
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
    public void cancelKeepsTheStoredLayoutAndNightSwitchSetsTheDarkTheme() {
        PreferenceStore.put("TODAY_TYPE", 2);
        PreferenceStore.put("IS_NIGHT", false);
        int theme = PreferenceStore.instance.getInt("THEME", 2);
        ActivityController<DisplaySetActivity> controller = Robolectric.buildActivity(DisplaySetActivity.class).setup();
        DisplaySetActivity activity = controller.get();
        activity.findViewById(R.id.ll_display).performClick();
        View popup = activity.popupWindow.getContentView();
        popup.findViewById(R.id.iv_row).performClick();
        popup.findViewById(R.id.tv_pop_display_negtive).performClick();
        assertEquals(2, PreferenceStore.instance.getInt("TODAY_TYPE", 3));

        ((SwitchButton) activity.findViewById(R.id.sb_them)).setChecked(true);
        assertTrue(PreferenceStore.instance.getBoolean("IS_NIGHT", false));
        assertEquals(1, PreferenceStore.instance.getInt("THEME", 2));
        // The switch set the app-wide night mode and the stored theme (both outlive the test): put back.
        controller.pause().stop().destroy();
        PreferenceStore.put("IS_NIGHT", false);
        PreferenceStore.put("THEME", theme);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
