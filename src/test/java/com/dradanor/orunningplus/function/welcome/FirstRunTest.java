package com.dradanor.orunningplus.function.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.UserInfo;
import com.dradanor.orunningplus.function.connect.ConnectActivity;
import com.dradanor.orunningplus.view.WheelView.view.WheelView;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.util.PreferenceStore;

/** First run: splash, privacy policy, the user's weight and goals (as the wheels show them) saved and sent to the watch, then the connect step. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final List<UserInfo> sentToWatch = new ArrayList<>();

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        PreferenceStore.put("CURR_UNIT", 0);
    }

    private static String shown(WheelView wheel) {
        return String.valueOf(wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }

    @Test
    public void splashPolicyUserInfoAndGoalsThenConnect() {
        PreferenceStore.put("IS_FIRST", true); // as installed (the store outlives other tests' apps)
        DeviceManager2.getInstance().setCurrentManager((DeviceManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DeviceManager.class}, (p, m, args) -> {
                    if (m.getName().equals("saveUserInfo")) sentToWatch.add((UserInfo) args[0]);
                    return m.getReturnType() == boolean.class ? false : null;
                }));

        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toPolicy = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), toPolicy.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, toPolicy).setup().get();
        policy.findViewById(R.id.tv_privacy_agree).performClick();
        assertNull(shadowOf(policy).getNextStartedActivity()); // not without the box ticked
        ((CheckBox) policy.findViewById(R.id.cb_privacy_agree)).setChecked(true);
        policy.findViewById(R.id.tv_privacy_agree).performClick();
        Intent toPages = shadowOf(policy).getNextStartedActivity();
        assertEquals(InitUserInfoActivity.class.getName(), toPages.getComponent().getClassName());

        InitUserInfoActivity pages = Robolectric.buildActivity(InitUserInfoActivity.class, toPages).setup().get();
        assertEquals("60", shown(wheel(pages, R.id.wv_one))); // the weight Next saves untouched
        wheel(pages, R.id.wv_one).selectItem(55);          // 15 + 55 = 70 kg
        next(pages);                                        // weight -> goals
        next(pages);                                        // goals -> steps
        wheel(pages, R.id.wv_one).selectItem(9);            // 10000 steps
        next(pages);
        wheel(pages, R.id.wv_two).selectItem(1);            // miles
        assertEquals("5.0", shown(wheel(pages, R.id.wv_one)));
        wheel(pages, R.id.wv_one).selectItem(4);            // 3.0 mi
        next(pages);
        next(pages);                                        // calories as they are
        wheel(pages, R.id.wv_one).selectItem(7);            // 7 h
        wheel(pages, R.id.wv_two).selectItem(3);            // 30 min
        next(pages);
        assertEquals(6, pages.getPageIndex());              // the connect step

        UserInfo stored = RealmExtensionsKt.queryFirst(new UserInfo());
        assertEquals(70f, stored.getWeight(), 0.01f);
        assertEquals(10000, stored.getStepGoal());
        assertEquals(450, stored.getSleepGoal());
        assertEquals(4.828f, stored.getDistanceGoal(), 0.001f); // 3 mi, kept in km
        assertEquals(10000, sentToWatch.get(0).getStepGoal());

        page(pages).findViewById(R.id.iv_connect).performClick();
        assertEquals(ConnectActivity.class.getName(),
                shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
    }

    private static View page(InitUserInfoActivity pages) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = pages.getPages().get(pages.getPageIndex());
        return shown.requireView();
    }

    private static WheelView wheel(InitUserInfoActivity pages, int id) {
        return page(pages).findViewById(id);
    }

    private static void next(InitUserInfoActivity pages) {
        page(pages).findViewById(R.id.iv_next).performClick();
    }
}
