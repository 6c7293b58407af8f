package com.dradanor.orunningplus.function.main.clockface;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.event.MessageEvent;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The Dial tab picks its screen by the watch's dial-version setting once the refresh event comes. */
@RunWith(RobolectricTestRunner.class)
public class DialContainerFragmentTest {

    private final List<ActivityController<FragmentActivity>> hosts = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<FragmentActivity> host : hosts) host.destroy(); // the pages stop listening
        EventBus.getDefault().removeAllStickyEvents();
    }

    private Fragment shownFor(int dialVersion) {
        ThemeColors.INSTANCE.applyThemeColors();
        PreferenceStore.INSTANCE.put("oplayer_device_dial_version", dialVersion);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        hosts.add(controller);
        FragmentActivity host = controller.get();
        DialContainerFragment tab = new DialContainerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        EventBus.getDefault().post(new MessageEvent("dial_main_fragment_refresh"));
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getChildFragmentManager().findFragmentById(R.id.dial_fragment_container);
    }

    @Test
    public void dialVersionOneShowsPresetSlotsElseTheDialStore() {
        assertTrue(shownFor(1) instanceof ClockFaceFragmentIC);
        assertTrue(shownFor(0) instanceof MassiveDialFragment);
    }
}
