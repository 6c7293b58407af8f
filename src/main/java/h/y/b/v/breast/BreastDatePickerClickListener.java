/*
 * Opens a date picker for the reminder date when clicked. The picker is limited to the range from
 * minDate to maxDate, takes the detection screen's theme colors and is attached to its content
 * view. The chosen date goes to BreastDateSelectListener with typeIndex, which later picks the
 * display format.
 */
package h.y.b.v.breast;

import android.view.View;
import android.view.ViewGroup;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.dradanor.orunningplus.view.PickerView.builder.TimePickerBuilder;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class BreastDatePickerClickListener implements View.OnClickListener {
    public final BreastDetectionActivity activity;
    public final Calendar maxDate;
    public final Calendar minDate;
    public final int typeIndex;

    public BreastDatePickerClickListener(BreastDetectionActivity breastDetectionActivity, Calendar minDate, Calendar maxDate, int typeIndex) {
        this.activity = breastDetectionActivity;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.typeIndex = typeIndex;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A new picker is built on each click. setRangDate keeps the wheels between minDate and
        // maxDate, and the empty labels leave no unit text beside the year, month and day columns.
        new TimePickerBuilder(activity, new BreastDateSelectListener(typeIndex, activity)).setCancelText(activity.getString(R.string.button_cancel)).setSubmitText(activity.getString(R.string.ok)).setTitleSize(20).setTitleText(activity.getString(R.string.reminder_date)).setOutSideCancelable(true).isCyclic(false).setTitleColor(activity.getTextColor()).setSubmitColor(activity.getIconColor()).setCancelColor(activity.getIconColor()).setTitleBgColor(activity.getBackgroundColor()).setBgColor(activity.getBackgroundColor()).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).setRangDate(minDate, maxDate).setLabel("", "", "", "", "", "").isCenterLabel(false).isDialog(false).setLayoutRes(activity.getBackgroundColor(), null).build().show();
    }
}
