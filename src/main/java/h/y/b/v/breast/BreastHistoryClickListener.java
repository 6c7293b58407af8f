/*
 * Opens the detection history screen from the breast detection screen when clicked, through the
 * activity's startTo helper.
 */
package h.y.b.v.breast;

import android.view.View;

import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.dradanor.orunningplus.function.breast.BreastDetectionHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BreastHistoryClickListener implements View.OnClickListener {
    public final BreastDetectionActivity activity;

    public BreastHistoryClickListener(BreastDetectionActivity breastDetectionActivity) {
        this.activity = breastDetectionActivity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the target class is handed to startTo; nothing from the record is passed here.
        activity.startTo(BreastDetectionHistoryActivity.class);
    }
}
