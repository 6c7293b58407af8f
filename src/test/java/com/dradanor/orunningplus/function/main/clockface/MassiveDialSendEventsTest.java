package com.dradanor.orunningplus.function.main.clockface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;

import app.event.MessageEvent;
import app.util.ThemeColors;
import com.benda.fitpro.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The dial store tab follows a push by the events the watch families post (result in the message). */
@RunWith(RobolectricTestRunner.class)
public class MassiveDialSendEventsTest {
    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        controller.destroy(); // the tab stops listening
    }

    @Test
    public void pushEndUnlocksTheGridAndTellsTheResult() {
        ThemeColors.INSTANCE.applyThemeColors();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        MassiveDialFragment tab = new MassiveDialFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.sendingFlag = true;

        EventBus.getDefault().post(new MessageEvent("DIAL_SEND_PROGRESS", 40));
        EventBus.getDefault().post(new MessageEvent("DIAL_SEND_END", false));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(tab.sendingFlag);
        assertEquals(host.getString(R.string.watchpusherror), ShadowToast.getTextOfLatestToast());
    }
}
