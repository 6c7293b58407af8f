package com.dradanor.orunningplus.function.main.profile;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.UserInfo;
import com.dradanor.orunningplus.function.main.profile.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;

/** The profile page: a changed name and height are stored and handed to the watch. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @After
    public void putBack() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    @Test
    public void changedProfileIsStoredAndSentToTheWatch() {
        RecordingWatch watch = new RecordingWatch();
        DeviceManager2.getInstance().setCurrentManager(watch);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_username)).setText("Ann");
        activity.findViewById(R.id.iv_saveusername).performClick();
        activity.findViewById(R.id.rl_height).performClick();
        AlertDialog heights = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(heights).clickOnItem(65); // 165 cm
        ShadowLooper.idleMainLooper();

        UserInfo stored = UserDataStore.getInstance().getUserInfo();
        assertEquals("Ann", stored.getName());
        assertEquals(165f, stored.getHeight(), 0f);
        assertEquals(165f, ((UserInfo) watch.last("saveUserInfo")).getHeight(), 0f);
        assertEquals("165 cm", ((TextView) activity.findViewById(R.id.tv_height)).getText().toString());
    }

    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
        return org.robolectric.shadow.api.Shadow.extract(dialog);
    }
}
