package com.dradanor.orunningplus.function.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.UserInfo;
import com.dradanor.orunningplus.function.welcome.connect.ConnectDeviceFragment;
import com.dradanor.orunningplus.function.welcome.connect.ConnectSuccessFragment;
import com.dradanor.orunningplus.function.welcome.goal.GoalsStepFragment;
import com.dradanor.orunningplus.view.WheelView.view.WheelView;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.sync.UserDataStore;
import app.event.MessageEvent;
import app.util.ThemeColors;

/** The first-run pages' rules: back saves nothing, default goals skip to connecting, a connected watch shows the last page, disagreeing leaves. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingRulesTest {

    private static View page(InitUserInfoActivity pages) {
        shadowOf(Looper.getMainLooper()).idle();
        return pages.getPages().get(pages.getPageIndex()).requireView();
    }

    @Test
    public void backSavesNothingAndDefaultGoalsSkipToConnecting() {
        ThemeColors.INSTANCE.applyThemeColors(); // the themes, as the splash stores them on a first run
        UserDataStore.getInstance().saveUserInfo(new UserInfo()); // step goal 8000 stored
        InitUserInfoActivity pages = Robolectric.buildActivity(InitUserInfoActivity.class).setup().get();
        page(pages).findViewById(R.id.iv_next).performClick();      // weight -> goals
        page(pages).findViewById(R.id.iv_next).performClick();      // goals -> steps
        assertEquals(GoalsStepFragment.PAGE_INDEX, pages.getPageIndex());
        ((WheelView) page(pages).findViewById(R.id.wv_one)).selectItem(19); // 20000
        page(pages).findViewById(R.id.iv_previous).performClick();
        assertEquals(8000, RealmExtensionsKt.queryFirst(new UserInfo()).getStepGoal());

        page(pages).findViewById(R.id.fl_welcome_setmygoals_default).performClick();
        assertEquals(ConnectDeviceFragment.PAGE_INDEX, pages.getPageIndex());

        page(pages);
        EventBus.getDefault().post(new MessageEvent("BLUETOOTH_MESSAGE", "CONNECTION_SUCCESS"));
        assertEquals(ConnectSuccessFragment.PAGE_INDEX, pages.getPageIndex());
    }

    /** A unit change puts the weight wheels back at 60.0; Next then keeps the weight they show. */
    @Test
    public void afterAUnitChangeNextKeepsTheWeightTheWheelsShow() {
        InitUserInfoActivity pages = Robolectric.buildActivity(InitUserInfoActivity.class).setup().get();
        ((WheelView) page(pages).findViewById(R.id.wv_one)).selectItem(55); // 70
        ((WheelView) page(pages).findViewById(R.id.wv_two)).selectItem(5);  // .5
        EventBus.getDefault().post(new MessageEvent("UPDATE_UNIT_SET", "UPDATE_UNIT_SET"));
        page(pages).findViewById(R.id.iv_next).performClick();
        assertEquals(60f, UserDataStore.getInstance().getUserInfo().getWeight(), 0.01f);
    }

    @Test
    public void disagreeingWithThePolicyLeavesTheApp() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        policy.findViewById(R.id.tv_privacy_disagree).performClick();
        assertTrue(policy.isFinishing());
        assertNull(shadowOf(policy).getNextStartedActivity());
    }
}
