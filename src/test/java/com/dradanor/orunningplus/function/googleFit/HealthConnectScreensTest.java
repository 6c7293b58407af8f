package com.dradanor.orunningplus.function.googleFit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;

import com.benda.fitpro.R;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.PreferenceStore;

/** Health Connect: onboarding asks for the permissions and completes; the settings switch revokes them. */
@RunWith(RobolectricTestRunner.class)
public class HealthConnectScreensTest {

    @Before
    public void providerInstalled() {
        PackageInfo provider = new PackageInfo();
        provider.packageName = HealthConnectClient.DEFAULT_PROVIDER_PACKAGE_NAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(provider);
        PermissionController.getGranted().clear();
    }

    @After
    public void noGrants() {
        PermissionController.getGranted().clear();
    }

    @Test
    public void onboardingRequestsThePermissionsAndCompletes() {
        HealthConnectActivity activity = Robolectric.buildActivity(HealthConnectActivity.class).setup().get();

        activity.findViewById(R.id.bt_turn_on).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = null;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if ("androidx.health.ACTION_REQUEST_PERMISSIONS".equals(started.getAction())) request = started;
        }
        String[] asked = request.getStringArrayExtra("requested");
        assertEquals(activity.requiredPermissions.size(), asked.length);

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("granted", asked));

        assertTrue(PreferenceStore.INSTANCE.getBoolean("is_open_health_connect", false));
        assertEquals(HealthConnectCompleteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsSwitchShowsTheGrantAndRevokesIt() {
        PermissionController.getGranted().addAll(new HealthConnectActivity().requiredPermissions);
        HealthConnectSettingActivity activity = Robolectric.buildActivity(HealthConnectSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SwitchButton sync = activity.findViewById(R.id.sb_sync);
        assertTrue(sync.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_manager_access).getVisibility());

        sync.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sync.isChecked());
        assertTrue(PermissionController.getGranted().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_manager_access).getVisibility());
    }
}
