/*
 * Resets ManualDetectionActivity after a failed measurement: it shows the error toast, sets
 * pendingFlag, writes the same error text into the operation label, clears the progress circle to
 * "0" at 0 percent and restores the level icon's play image. It works on views directly, so it has
 * to run on the main thread.
 */
package app.manual.detection;

import android.widget.ImageView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class MeasureErrorTask implements Runnable {
    public final ManualDetectionActivity activity;

    public MeasureErrorTask(ManualDetectionActivity manualDetectionActivity) {
        this.activity = manualDetectionActivity;
    }

    @Override
    public final void run() {
        ManualDetectionActivity manualDetectionActivity = this.activity;
        Intrinsics.checkNotNullParameter(manualDetectionActivity, "this$0");
        manualDetectionActivity.showToast(R.string.measurement_error2);
        // With pendingFlag true, the next tap in MeasureToggleClickListener computes measuring as
        // false and runs the stop branch for the current manualType.
        manualDetectionActivity.pendingFlag = true;
        ThemeTextView themeTextView = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
        OSportApplication.Companion companion = OSportApplication.companion;
        // Read through the application context rather than the activity; it is the same string id
        // the toast uses.
        String errorText = companion.getContext().getResources().getString(R.string.measurement_error2);
        Intrinsics.checkNotNullExpressionValue(errorText, "getContext().resources.getString(id)");
        themeTextView.setText(errorText);
        ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setCenterStr("0");
        ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setPercent(0.0f);
        // Only type 1 gets the heart-rate play image; 4, 5 and every other value fall through to
        // the same blood-glucose play image.
        int manualType = manualDetectionActivity.manualType;
        if (manualType == 1) {
            ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_heartrate_play);
        } else if (manualType == 4) {
            ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bloodglucose_play);
        } else if (manualType == 5) {
            ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bloodglucose_play);
        } else {
            ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bloodglucose_play);
        }
    }
}
