package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dradanor.orunningplus.function.notification.NotifiManagerActivityTest.tap;

import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.web.WebViewActivity;
import app.core.IntentExtras;
import app.pointer.FaqClickSpan;
import app.util.AppUtils;
import com.dradanor.orunningplus.function.pointer.PointerActivity;
import com.dradanor.orunningplus.function.pointer.PointerFirstActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The first-connection guide, then the hands turned step by step and the time synced on an OPLAYER watch. */
@RunWith(RobolectricTestRunner.class)
public class PointerCalibrationTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
    }

    private static byte[] data(byte[] frame) {
        return Arrays.copyOfRange(frame, 13, frame.length);
    }

    @Test
    public void guideThenHandsTurnedAndTimeSynced() {
        PointerFirstActivity guide = Robolectric.buildActivity(PointerFirstActivity.class).setup().get();
        assertEquals("If the watch hands do not show the time of your phone, tap Align.", ((android.widget.TextView) guide.findViewById(R.id.tv_pointer_save)).getText().toString());
        guide.findViewById(R.id.pointer_first_align).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(PointerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pointer_type", 0));
        assertNotNull(BleManager.getInstance().getPointerStartTime());
        assertTrue(guide.isFinishing());

        PointerActivity pointer = Robolectric.buildActivity(PointerActivity.class, next).setup().get();
        link.waitTimer();
        assertArrayEquals("homing on", new byte[]{1}, data(link.sent(16, 8)));

        pointer.findViewById(R.id.iv_pointer_add).performClick();
        link.waitTimer();
        assertArrayEquals("hour hand, clockwise, small step", new byte[]{1, 0, 1}, data(link.sent(16, 6)));

        pointer.findViewById(R.id.tv_minute_describe).performClick();
        pointer.findViewById(R.id.iv_pointer_reduction).performClick();
        link.waitTimer();
        assertArrayEquals("minute hand, counterclockwise", new byte[]{0, 1, 1}, data(link.sent(16, 6)));

        pointer.findViewById(R.id.tv_pointer_save).performClick();
        link.ackAll();
        assertNotNull("calibration confirmed", link.sent(16, 2));
        assertNotNull("calibration complete, with the time", link.sent(16, 7));
        assertEquals(9, data(link.sent(16, 7)).length);
        assertTrue(pointer.isFinishing());
    }

    /** A named theme with a text colour but no background colours: both hand screens open on white. */
    @Test
    public void aThemeWithoutBackgroundColoursOpensBothHandScreensOnWhite() {
        com.dradanor.orunningplus.bean.DataColorBean theme = new com.dradanor.orunningplus.bean.DataColorBean();
        theme.setThemeName("remote");
        theme.setGlobalTextColor("#000000");
        com.vicpin.krealmextensions.RealmExtensionsKt.save(theme);
        int before = app.util.PreferenceStore.INSTANCE.getInt("THEME", 0);
        app.util.PreferenceStore.put("THEME", com.vicpin.krealmextensions.RealmExtensionsKt.queryAll(theme).size() - 1);
        try {
            for (Class<? extends android.app.Activity> screen : Arrays.asList(PointerFirstActivity.class, PointerActivity.class)) {
                android.app.Activity opened = Robolectric.buildActivity(screen).setup().get();
                assertEquals(screen.getSimpleName(), android.graphics.Color.WHITE,
                        ((android.graphics.drawable.ColorDrawable) opened.findViewById(R.id.ll_pointer_bgk).getBackground()).getColor());
            }
        } finally {
            app.util.PreferenceStore.put("THEME", before);
        }
    }

    /**
     * Opened from the watch settings on a 360x780dp phone, the hand buttons,
     * the two arrows (each its own picture) and Save stand under the dial; tapped, they turn the
     * chosen hand each way and save the calibration on the watch.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void onAPhoneTheHandButtonsArrowsAndSaveUnderTheDialAreTapped() {
        com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity settings =
                Robolectric.buildActivity(com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_ic_settings_pointer).performClick();
        PointerActivity pointer = Robolectric.buildActivity(PointerActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        link.waitTimer();
        ImageView counterclockwise = pointer.findViewById(R.id.iv_pointer_reduction), clockwise = pointer.findViewById(R.id.iv_pointer_add);
        assertNotEquals(counterclockwise.getDrawable().getConstantState(), clockwise.getDrawable().getConstantState());

        tap(pointer.findViewById(R.id.tv_minute_describe));
        tap(clockwise);
        link.waitTimer();
        assertArrayEquals("minute hand, clockwise", new byte[]{0, 0, 1}, data(link.sent(16, 6)));
        tap(pointer.findViewById(R.id.tv_hour_describe));
        tap(counterclockwise);
        link.waitTimer();
        assertArrayEquals("hour hand, counterclockwise", new byte[]{1, 1, 1}, data(link.sent(16, 6)));

        tap(pointer.findViewById(R.id.tv_pointer_save));
        link.ackAll();
        assertNotNull("calibration complete, with the time", link.sent(16, 7));
        assertTrue(pointer.isFinishing());
    }

    /** The describe line shows the pointer title with the FAQ icon in place of its full stop; tapping the icon opens the FAQ page. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theDescribeLineShowsTheTitleAndItsFaqIconOpensTheFaq() {
        com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity settings =
                Robolectric.buildActivity(com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.WatchSettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_ic_settings_pointer).performClick();
        PointerActivity pointer = Robolectric.buildActivity(PointerActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView describe = pointer.findViewById(R.id.tv_pointer_describe);
        Spanned text = (Spanned) describe.getText();
        assertEquals(pointer.getString(R.string.clock_pointer_connect_title), text.toString());
        FaqClickSpan faq = text.getSpans(0, text.length(), FaqClickSpan.class)[0];

        Layout layout = describe.getLayout();
        int at = text.getSpanStart(faq), line = layout.getLineForOffset(at);
        float x = describe.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(at) + layout.getPrimaryHorizontal(at + 1)) / 2;
        float y = describe.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            describe.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        Intent web = shadowOf(pointer).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppUtils.Companion.getRemoteConfigString("faq_url"), web.getStringExtra(IntentExtras.WEB_URL));
    }
}
