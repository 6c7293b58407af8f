/*
 * Returns the day selection to the screen that started ReminderDaySelectActivity for a result,
 * such as the request made by BreastDaySelectClickListener with code 100.
 */
package h.y.b.v.breast;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.breast.ReminderDaySelectActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the chosen days as the "result" extra back with this activity's resultCode, then closes
 * the screen.
 */
public final class DaySelectConfirmListener implements View.OnClickListener {
    public final ReminderDaySelectActivity activity;
    public final Intent intent;

    public DaySelectConfirmListener(Intent intent, ReminderDaySelectActivity reminderDaySelectActivity) {
        this.intent = intent;
        this.activity = reminderDaySelectActivity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(intent, "$intent");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The Intent is the one given at construction, so any extras it already holds go back with
        // the days. resultCode is read at click time, not when the listener is built.
        intent.putExtra("result", activity.days);
        activity.setResult(activity.resultCode, intent);
        activity.finish();
    }
}
