/*
 * Opens the reminder day selection screen for a result when clicked.
 */
package h.y.b.v.breast;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.dradanor.orunningplus.function.breast.ReminderDaySelectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BreastDaySelectClickListener implements View.OnClickListener {
    public final BreastDetectionActivity activity;

    public BreastDaySelectClickListener(BreastDetectionActivity breastDetectionActivity) {
        this.activity = breastDetectionActivity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, ReminderDaySelectActivity.class);
        // Request code 100 marks this request. The chosen days come back in the "result" extra set
        // by DaySelectConfirmListener, so the activity's result handling must check for this code.
        activity.startActivityForResult(intent, 100);
    }
}
