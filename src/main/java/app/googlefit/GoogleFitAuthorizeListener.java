package app.googlefit;

import android.accounts.Account;
import android.text.TextUtils;
import android.view.View;

import com.benda.fitpro.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.googleFit.GoogleFitActivity;

import app.util.AppLogger;
import app.util.PreferenceStore;
import h.q.a.b.b.b.h.GoogleSignInClient;
import h.q.a.b.i.FitnessOptions;
import o.d0.c.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * Starts a Google Fit sign-in when h_2.X rejects the current account for the fitness options.
 * Otherwise it records GOOGLE_FIT_IS_OPEN as true.
 */
public final class GoogleFitAuthorizeListener implements View.OnClickListener {
    public final GoogleFitActivity activity;

    public GoogleFitAuthorizeListener(GoogleFitActivity googleFitActivity) {
        this.activity = googleFitActivity;
    }

    @Override
    public final void onClick(View view) {
        GoogleFitActivity googleFitActivity = this.activity;
        int i = GoogleFitActivity.DEFAULT_INT;
        Intrinsics.f(googleFitActivity, "this$0");
        // With no network, only the network_error toast is shown. No sign-in starts and no
        // preference is written.
        if (googleFitActivity.isNetworkAvailable()) {
            GoogleFitHistory companion = GoogleFitHistory.Companion;
            GoogleFitHistory instance = GoogleFitHistory.getInstance();
            Objects.requireNonNull(instance);
            Intrinsics.f(googleFitActivity, "activity");
            // GoogleFitSubscribeListener builds the same seven data types, each with 1. Editing
            // one list without the other makes the two buttons check different options.
            FitnessOptions.Builder builder = new FitnessOptions.Builder();
            builder.addDataType(DataType.a_4, 1);
            builder.addDataType(DataType.E, 1);
            builder.addDataType(DataType.f, 1);
            builder.addDataType(DataType.G, 1);
            builder.addDataType(DataType.l, 1);
            builder.addDataType(DataType.F, 1);
            FitnessOptions fitnessOptions = h.d.a.a.a.e2(builder, DataType.i, 1, builder, "builder()\n            .a…ITE)\n            .build()");
            GoogleSignInAccount account = c.a.b.b.g.h_2.Q(OSportApplication.Companion.getContext2(), fitnessOptions);
            Intrinsics.e(account, "getAccountForExtension(g…ontext(), fitnessOptions)");
            if (!c.a.b.b.g.h_2.X(account, fitnessOptions)) {
                AppLogger.INSTANCE.logInfo(instance.tag, h.d.a.a.a.s3("hasPermissions ").append(googleFitActivity.getPackageName()).append(" code  1").toString());
                // Build the sign-in options for the missing scopes and start the sign-in intent
                c.a.b.b.g.h_2.D(googleFitActivity, "Please provide a non-null Activity");
                c.a.b.b.g.h_2.D(fitnessOptions, "Please provide a non-null GoogleSignInOptionsExtension");
                Scope[] scopes = c.a.b.b.g.h_2.j0(fitnessOptions.b());
                c.a.b.b.g.h_2.D(googleFitActivity, "Please provide a non-null Activity");
                c.a.b.b.g.h_2.D(scopes, "Please provide at least one scope");
                // Being a set, repeated scopes collapse to one, so adding scopes[0] before the
                // whole array adds nothing extra.
                HashSet set = new HashSet<>();
                HashMap map = new HashMap<>();
                if (scopes.length > 0) {
                    set.add(scopes[0]);
                    set.addAll(Arrays.asList(scopes));
                }
                Account signInAccount;
                // The sign-in is tied to the current account name, with type "com.google", only
                // when that name is non-empty. Otherwise no account is passed.
                if (!TextUtils.isEmpty(account.d)) {
                    String accountName = account.d;
                    Objects.requireNonNull(accountName, "null reference");
                    c.a.b.b.g.h_2.B(accountName);
                    signInAccount = new Account(accountName, "com.google");
                } else {
                    signInAccount = null;
                }
                // When scope f is present, scope e is dropped from the request.
                // GoogleFitSubscribeListener applies the same rule.
                if (set.contains(GoogleSignInOptions.f)) {
                    Scope scope = GoogleSignInOptions.e;
                    if (set.contains(scope)) {
                        set.remove(scope);
                    }
                }
                ArrayList list = new ArrayList<>(set);
                GoogleSignInOptions options = new GoogleSignInOptions(3, list, signInAccount, false, false, false, null,
                        null, map, null);
                // The result comes back through the activity's onActivityResult with requestCode
                // 1. This path returns without setting GOOGLE_FIT_IS_OPEN.
                googleFitActivity.startActivityForResult(new GoogleSignInClient(googleFitActivity, options).e(), 1);
                return;
            }
            AppLogger.INSTANCE.logInfo(instance.tag, "已经获取授权");
            // The preference is set only on this branch, where the account already passed the
            // check.
            PreferenceStore.instance.putValue("GOOGLE_FIT_IS_OPEN", Boolean.TRUE);
            return;
        }
        String string = OSportApplication.Companion.getContext2().getResources().getString(R.string.network_error);
        Intrinsics.e(string, "getContext().resources.getString(id)");
        googleFitActivity.showToast(string);
    }
}
