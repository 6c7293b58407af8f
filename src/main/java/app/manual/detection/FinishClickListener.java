/*
 * Click handler that closes the ManualDetectionActivity it was built with by calling finish on it.
 */
package app.manual.detection;

import android.view.View;

import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
    public final ManualDetectionActivity activity;

    public FinishClickListener(ManualDetectionActivity manualDetectionActivity) {
        this.activity = manualDetectionActivity;
    }

    @Override
    public final void onClick(View view) {
        // Fails fast if the listener was created with a null activity, before finish is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
