package app.googlefit;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.benda.fitpro.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.fitness.data.DataType;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.googleFit.GoogleFitActivity;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.util.AppLogger;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Shows the loading bar, then revokes the Google Fit access on a sign-in client. It reports 1 or 0 to
 * GoogleFitRevokeResultHandler depending on the task outcome.
 */
public final class GoogleFitSubscribeListener implements View.OnClickListener {
    public final GoogleFitActivity activity;

    public GoogleFitSubscribeListener(GoogleFitActivity googleFitActivity) {
        this.activity = googleFitActivity;
    }

    @Override
    public final void onClick(View view) {
        GoogleFitActivity googleFitActivity = this.activity;
        Intrinsics.checkNotNullParameter(googleFitActivity, "this$0");
        if (googleFitActivity.isNetworkAvailable()) {
            ((ProgressBar) googleFitActivity._$_findCachedViewById(ViewIds.pb_loading)).setVisibility(View.VISIBLE);
            ((ThemeTextView) googleFitActivity._$_findCachedViewById(ViewIds.bt_google_fit_authorize)).setVisibility(View.GONE);
            GoogleFitHistory instance = GoogleFitHistory.getInstance();
            // The handler gets 1 from the success listener and 0 from the failure listener, so it
            // is called once per task outcome.
            GoogleFitRevokeResultHandler googleFitRevokeResultHandler = new GoogleFitRevokeResultHandler(googleFitActivity);
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(googleFitRevokeResultHandler, "func");
            // This must stay the same seven data types as in GoogleFitAuthorizeListener, or the
            // two buttons check different options.
            FitnessOptions.Builder builder = FitnessOptions.builder();
            builder.addDataType(DataType.TYPE_STEP_COUNT_DELTA, 1);
            builder.addDataType(DataType.TYPE_DISTANCE_DELTA, 1);
            builder.addDataType(DataType.TYPE_HEART_RATE_BPM, 1);
            builder.addDataType(DataType.TYPE_CALORIES_EXPENDED, 1);
            builder.addDataType(DataType.TYPE_WEIGHT, 1);
            builder.addDataType(DataType.TYPE_SLEEP_SEGMENT, 1);
            FitnessOptions fitnessOptions = builder.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, 1).build();
            // The account checked here is the last signed-in one, while GoogleFitAuthorizeListener
            // checks the one from getAccountForExtension.
            if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(OSportApplication.Companion.getContext()), fitnessOptions)) {
                Intrinsics.checkNotNullExpressionValue(GoogleSignIn.getAccountForExtension(OSportApplication.Companion.getContext(), fitnessOptions), "getAccountForExtension(g…ontext(), fitnessOptions)");
                // Sign-in options carrying the fitness extension, used to revoke the granted access
                GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder();
                // The fitness options are the options' extension (its scopes come with it); only
                // one extension per type may be added.
                optionsBuilder.addExtension(fitnessOptions);
                // No account is set in these options, unlike the sign-in built in
                // GoogleFitAuthorizeListener.
                GoogleSignInOptions options = optionsBuilder.build();
                Intrinsics.checkNotNullExpressionValue(options, "Builder().addExtension(fitnessOptions).build()");
                Context context = OSportApplication.Companion.getContext();
                // The client is built on the application context rather than the activity.
                GoogleSignInClient client = GoogleSignIn.getClient(context, options);
                Intrinsics.checkNotNullExpressionValue(client, "getClient(getContext(), signInOptions)");
                Task<Void> task = client.revokeAccess();
                GoogleFitRevokeSuccessListener successListener = new GoogleFitRevokeSuccessListener(googleFitRevokeResultHandler);
                Task<Void> taskImpl = task;
                Objects.requireNonNull(taskImpl);
                Executor executor = TaskExecutors.MAIN_THREAD;
                taskImpl.addOnSuccessListener(executor, successListener);
                taskImpl.addOnFailureListener(executor, new GoogleFitRevokeFailureListener(googleFitRevokeResultHandler));
                return;
            }
            // When the check fails, the loading bar is hidden again, the authorize button is shown
            // and a log line is written. No task starts and the handler is never called.
            ((ProgressBar) googleFitActivity._$_findCachedViewById(ViewIds.pb_loading)).setVisibility(View.GONE);
            ((ThemeTextView) googleFitActivity._$_findCachedViewById(ViewIds.bt_google_fit_authorize)).setVisibility(View.VISIBLE);
            AppLogger.INSTANCE.log("未取授权");
            return;
        }
        // With no network, the toast is the only effect, and the loading bar is not shown.
        String string = OSportApplication.Companion.getContext().getResources().getString(R.string.network_error);
        Intrinsics.checkNotNullExpressionValue(string, "getContext().resources.getString(id)");
        googleFitActivity.showToast(string);
    }
}
