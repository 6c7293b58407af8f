/*
 * Handles the Google Fit authorize button. With a network, it builds fitness options for seven
 * data types and fetches the account GoogleSignIn keeps for that extension, then checks that
 * account's permissions. A missing grant starts a sign-in intent on the activity with the options'
 * implied scopes; an existing grant sets a preference flag. Without a network it only shows the
 * network-error string as a toast. GoogleFitHistory supplies just the log tag.
 */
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

/**
 * Starts a Google Fit sign-in when GoogleSignIn.hasPermissions rejects the current account for the fitness options.
 * Otherwise it records GOOGLE_FIT_IS_OPEN as true.
 */
public final class GoogleFitAuthorizeListener implements View.OnClickListener {
    /** The Games scopes: a request with games-lite drops the full games scope. */
    static final Scope GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    static final Scope GAMES = new Scope("https://www.googleapis.com/auth/games");

    /**
     * Host screen: it answers the network check, starts the sign-in intent and shows the toast.
     */
    public final GoogleFitActivity activity;

    public GoogleFitAuthorizeListener(GoogleFitActivity googleFitActivity) {
        this.activity = googleFitActivity;
    }

    @Override
    public final void onClick(View view) {
        // Throws when the activity is null, before any network or sign-in work.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.isNetworkAvailable()) {
            // The singleton is used only for its tag in the two log calls below.
            GoogleFitHistory instance = GoogleFitHistory.getInstance();
            Objects.requireNonNull(instance);
            Intrinsics.checkNotNullParameter(activity, "activity");
            // These are the same seven data types, each with access mode 1, that
            // GoogleFitSubscribeListener builds, so both listeners check one scope set.
            FitnessOptions.Builder builder = FitnessOptions.builder();
            builder.addDataType(DataType.TYPE_STEP_COUNT_DELTA, 1);
            builder.addDataType(DataType.TYPE_DISTANCE_DELTA, 1);
            builder.addDataType(DataType.TYPE_HEART_RATE_BPM, 1);
            builder.addDataType(DataType.TYPE_CALORIES_EXPENDED, 1);
            builder.addDataType(DataType.TYPE_WEIGHT, 1);
            builder.addDataType(DataType.TYPE_SLEEP_SEGMENT, 1);
            FitnessOptions fitnessOptions = builder.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, 1).build();
            // The returned account's email decides below whether the sign-in request is bound to a
            // named account.
            GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(OSportApplication.Companion.getContext(), fitnessOptions);
            Intrinsics.checkNotNullExpressionValue(account, "getAccountForExtension(g…ontext(), fitnessOptions)");
            // Only a missing grant starts sign-in; the preference flag is written only when the
            // permissions are already held.
            if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                AppLogger.INSTANCE.info(instance.tag, AppUtils.newBuilderString("hasPermissions ").append(activity.getPackageName()).append(" code  1").toString());
                // Build the sign-in options for the missing scopes and start the sign-in intent
                Objects.requireNonNull(activity, "Please provide a non-null Activity");
                Objects.requireNonNull(fitnessOptions, "Please provide a non-null GoogleSignInOptionsExtension");
                // The implied scopes are the OAuth scopes the seven data types need; an empty
                // array leaves the request with no extra scopes.
                Scope[] scopes = fitnessOptions.getImpliedScopes().toArray(new Scope[0]);
                Objects.requireNonNull(activity, "Please provide a non-null Activity");
                Objects.requireNonNull(scopes, "Please provide at least one scope");
                // A HashSet, so each scope is requested once even if it appears twice.
                HashSet<Scope> set = new HashSet<>();
                if (scopes.length > 0) {
                    set.add(scopes[0]);
                    set.addAll(Arrays.asList(scopes));
                }
                Account signInAccount;
                // A non-empty email becomes an Account of type com.google, and its name goes to
                // setAccountName below so sign-in targets that account; an empty email sets no
                // name.
                if (!TextUtils.isEmpty(account.getEmail())) {
                    String accountName = account.getEmail();
                    Objects.requireNonNull(accountName, "null reference");
                    if (TextUtils.isEmpty(accountName)) throw new IllegalArgumentException("Given String is empty or null");
                    signInAccount = new Account(accountName, "com.google");
                } else {
                    signInAccount = null;
                }
                // When the games-lite scope is present, the games scope is dropped from the
                // request. GoogleFitSubscribeListener applies the same rule.
                if (set.contains(GAMES_LITE)) {
                    Scope scope = GAMES;
                    if (set.contains(scope)) {
                        set.remove(scope);
                    }
                }
                // HashSet order is unspecified, so the scopes are requested in no fixed order.
                ArrayList<Scope> list = new ArrayList<>(set);
                GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder();
                for (Scope requested : list) optionsBuilder.requestScopes(requested);
                if (signInAccount != null) optionsBuilder.setAccountName(signInAccount.name);
                GoogleSignInOptions options = optionsBuilder.build();
                // Request code 1 identifies this result when it comes back to the activity's
                // onActivityResult.
                activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), 1);
                // Returning here leaves GOOGLE_FIT_IS_OPEN untouched on the sign-in path.
                return;
            }
            AppLogger.INSTANCE.info(instance.tag, "已经获取授权");
            // Nothing in this method sets the flag back to false.
            PreferenceStore.instance.putValue("GOOGLE_FIT_IS_OPEN", Boolean.TRUE);
            return;
        }
        // The message comes from the application context's resources rather than the activity's.
        String string = OSportApplication.Companion.getContext().getResources().getString(R.string.network_error);
        Intrinsics.checkNotNullExpressionValue(string, "getContext().resources.getString(id)");
        activity.showToast(string);
    }
}
