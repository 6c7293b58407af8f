package com.dradanor.orunningplus.function.themeColor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.benda.fitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceStore;
import app.util.ThemeColors;

/** Theme colours: the stored themes are listed; the ticked one becomes the app's theme on confirm. */
@RunWith(RobolectricTestRunner.class)
public class DisplaySetThemeActivityTest {

    @Test
    public void chosenThemeIsStoredAndUsedByTheScreens() {
        // the themes the welcome screen stores at the app's start
        ThemeColors.INSTANCE.applyThemeColors();
        int before = PreferenceStore.instance.getInt("THEME", 2);
        DisplaySetThemeActivity activity = Robolectric.buildActivity(DisplaySetThemeActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.ll_display_set_theme_bgk);
        assertTrue(list.getChildCount() >= 2);

        list.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.img_theme_color_checked).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.img_theme_color_checked).getVisibility());
        activity.findViewById(R.id.tv_display_set_theme_negtive_positive).performClick();

        try {
            assertEquals(1, PreferenceStore.instance.getInt("THEME", 2));
            assertEquals("black", activity.getThemeColor().getThemeName());
            assertTrue(activity.isFinishing());
        } finally {
            PreferenceStore.put("THEME", before);
        }
    }
}
