package h.y.b.v.breast;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.breast.ReminderDaySelectActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends a "result" extra of 7 back with this activity's resultCode, then closes the screen.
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
        Intent intent = this.intent;
        ReminderDaySelectActivity this$0 = this.activity;
        int i = ReminderDaySelectActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(intent, "$intent");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // This listener always puts 7, whatever is selected on screen.
        intent.putExtra("result", 7);
        this$0.setResult(this$0.resultCode, intent);
        this$0.finish();
    }
}
