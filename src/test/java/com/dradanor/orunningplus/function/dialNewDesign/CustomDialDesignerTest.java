package com.dradanor.orunningplus.function.dialNewDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.dial.custom.DialConfirmListener;

/** The dial designer: its wallpaper page opens and closes, and confirming gives a new design an id and writes its file. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialDesignerTest {

    private CustomDialActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomDialActivity.class);
        return Robolectric.buildActivity(CustomDialActivity.class, intent).setup().get();
    }

    @Test
    public void wallpaperPageOpensAndItsCloseReturnsToThePreview() {
        CustomDialActivity activity = open();
        activity.findViewById(R.id.img_dial_design_wallpaper).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_dial_design_page) instanceof WallpaperFragment);
        activity.findViewById(R.id.img_dial_design_page_close).performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_dial_design_page));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_dial_design_page).getVisibility());
    }

    @Test
    public void confirmingANewDesignGivesItAnIdAndWritesTheDialFile() {
        CustomDialActivity activity = open();
        assertEquals(-1L, activity.getDialId());
        new DialConfirmListener(activity.getDialog(), activity).onOkClick();
        long id = activity.getDialId();
        assertTrue("high bit set", (id & 0x80000000L) != 0);
        File file = activity.generateDialFile();
        assertTrue(file.length() > 0);
        new DialConfirmListener(activity.getDialog(), activity).onOkClick();
        assertEquals(id, activity.getDialId());
    }
}
