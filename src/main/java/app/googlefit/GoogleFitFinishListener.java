/*
 * Click handler that closes the Google Fit screen by calling finish() on the activity it was built
 * with; the clicked view is ignored.
 */
package app.googlefit;

import android.view.View;

import com.dradanor.orunningplus.function.googleFit.GoogleFitActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleFitFinishListener implements View.OnClickListener {
    public final GoogleFitActivity activity;

    public GoogleFitFinishListener(GoogleFitActivity googleFitActivity) {
        this.activity = googleFitActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
