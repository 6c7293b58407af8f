/*
 * Click handler that asks the shared ResourceHelper instance to show its guide for the
 * ManualDetectionActivity it was built with.
 */
package app.manual.detection;

import android.view.View;

import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity;

import app.util.ResourceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class GuideClickListener implements View.OnClickListener {
    public final ManualDetectionActivity activity;

    public GuideClickListener(ManualDetectionActivity manualDetectionActivity) {
        this.activity = manualDetectionActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The activity is passed in both argument positions, so it fills both parameters of
        // showGuide.
        ResourceHelper.instance.showGuide(activity, activity);
    }
}
