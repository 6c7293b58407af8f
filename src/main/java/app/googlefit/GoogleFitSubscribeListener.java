package app.googlefit;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.benda.fitpro.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.googleFit.GoogleFitActivity;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.util.AppLogger;
import h.q.a.b.b.b.h.GoogleSignInClient;
import h.q.a.b.i.FitnessOptions;
import h.q.a.b.s.Task;
import h.q.a.b.s.f0;
import h.q.a.b.s.i_2;
import o.d0.c.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Shows the loading bar, then runs task f() on a sign-in client. It reports 1 or 0 to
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
        int i = GoogleFitActivity.DEFAULT_INT;
        Intrinsics.f(googleFitActivity, "this$0");
        if (googleFitActivity.isNetworkAvailable()) {
            ((ProgressBar) googleFitActivity._$_findCachedViewById(ViewIds.pb_loading)).setVisibility(0);
            ((ThemeTextView) googleFitActivity._$_findCachedViewById(ViewIds.bt_google_fit_authorize)).setVisibility(8);
            GoogleFitHistory companion = GoogleFitHistory.Companion;
            GoogleFitHistory instance = GoogleFitHistory.getInstance();
            // The handler gets 1 from the success listener and 0 from the failure listener, so it
            // is called once per task outcome.
            GoogleFitRevokeResultHandler googleFitRevokeResultHandler = new GoogleFitRevokeResultHandler(googleFitActivity);
            Objects.requireNonNull(instance);
            Intrinsics.f(googleFitRevokeResultHandler, "func");
            // This must stay the same seven data types as in GoogleFitAuthorizeListener, or the
            // two buttons check different options.
            FitnessOptions.Builder builder = new FitnessOptions.Builder();
            builder.addDataType(DataType.a_4, 1);
            builder.addDataType(DataType.E, 1);
            builder.addDataType(DataType.f, 1);
            builder.addDataType(DataType.G, 1);
            builder.addDataType(DataType.l, 1);
            builder.addDataType(DataType.F, 1);
            FitnessOptions fitnessOptions = h.d.a.a.a.e2(builder, DataType.i, 1, builder, "builder()\n            .a…ITE)\n            .build()");
            // The account checked here comes from h_2.R, while GoogleFitAuthorizeListener checks
            // the one from h_2.Q.
            if (c.a.b.b.g.h_2.X(c.a.b.b.g.h_2.R(OSportApplication.Companion.getContext2()), fitnessOptions)) {
                Intrinsics.e(c.a.b.b.g.h_2.Q(OSportApplication.Companion.getContext2(), fitnessOptions), "getAccountForExtension(g…ontext(), fitnessOptions)");
                // Sign-in options carrying the fitness extension, used to revoke the granted access
                HashSet set = new HashSet<>();
                HashMap map = new HashMap<>();
                if (map.containsKey(3)) {
                    throw new IllegalStateException("Only one extension per type may be added");
                }
                set.addAll(fitnessOptions.b());
                // Key 3 carries the fitness options as the extension, and only one extension per
                // key is accepted.
                map.put(3, new GoogleSignInOptionsExtensionParcelable(fitnessOptions));
                if (set.contains(GoogleSignInOptions.f)) {
                    Scope scope = GoogleSignInOptions.e;
                    if (set.contains(scope)) {
                        set.remove(scope);
                    }
                }
                // No account is set in these options, unlike the sign-in built in
                // GoogleFitAuthorizeListener.
                GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(set), null, false, false,
                        false, null, null, map, null);
                Intrinsics.e(options, "Builder().addExtension(fitnessOptions).build()");
                Context context = OSportApplication.Companion.getContext2();
                // The client is built on the application context rather than the activity.
                GoogleSignInClient client = new GoogleSignInClient(context, options);
                Intrinsics.e(client, "getClient(getContext(), signInOptions)");
                Task<Void> task = client.f();
                GoogleFitRevokeSuccessListener successListener = new GoogleFitRevokeSuccessListener(googleFitRevokeResultHandler);
                f0 taskImpl = (f0) task;
                Objects.requireNonNull(taskImpl);
                Executor executor = i_2.a;
                taskImpl.addOnSuccessListener(executor, successListener);
                taskImpl.addOnFailureListener(executor, new GoogleFitRevokeFailureListener(googleFitRevokeResultHandler));
                return;
            }
            // When the check fails, only a log line is written. No task starts and the handler is
            // never called.
            AppLogger.INSTANCE.log("未取授权");
            return;
        }
        // With no network, the toast is the only effect, and the loading bar is not shown.
        String string = OSportApplication.Companion.getContext2().getResources().getString(R.string.network_error);
        Intrinsics.e(string, "getContext().resources.getString(id)");
        googleFitActivity.showToast(string);
    }
}
