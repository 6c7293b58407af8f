package com.dradanor.orunningplus.function.googleFit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;

import app.util.PreferenceStore;

/** Google Fit: the connect button signs in for the fitness scopes; a granted account shows as connected. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitActivityTest {

    @Test
    public void connectSignsInForTheFitnessScopes() {
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd(); // signed out
        PreferenceStore.INSTANCE.putValue("GOOGLE_FIT_IS_OPEN", false);
        GoogleFitActivity screen = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        TextView state = screen.findViewById(R.id.tv_google_fit_state);
        assertEquals(screen.getString(R.string.device_state_not_conn), state.getText().toString());

        screen.findViewById(R.id.bt_google_fit_authorize).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, signIn.requestCode);
        assertTrue(signIn.intent.getComponent().getClassName().endsWith("SignInHubActivity"));

        // the Google sign-in grants the fitness scopes the screen asked for
        FitnessOptions options = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, 1).addDataType(DataType.TYPE_DISTANCE_DELTA, 1)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, 1).addDataType(DataType.TYPE_CALORIES_EXPENDED, 1)
                .addDataType(DataType.TYPE_WEIGHT, 1).addDataType(DataType.TYPE_SLEEP_SEGMENT, 1)
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, 1).build();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "user@example.com", "User", null, null, null,
                Long.MAX_VALUE / 1000, "1", new HashSet<Scope>(options.getImpliedScopes()));
        // what Google's sign-in hub keeps on success (play-services-auth's internal store)
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, null);

        assertTrue(PreferenceStore.INSTANCE.getBoolean("GOOGLE_FIT_IS_OPEN", false));
        assertEquals(screen.getString(R.string.device_state_success), state.getText().toString());
        assertEquals(screen.getString(R.string.settings_googlefit_disconnect),
                ((TextView) screen.findViewById(R.id.bt_google_fit_authorize)).getText().toString());

        android.widget.ImageView back = screen.findViewById(R.id.iv_back); // the back arrow shows and closes the screen
        assertTrue(back.getDrawable() != null && back.getGlobalVisibleRect(new android.graphics.Rect()));
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
