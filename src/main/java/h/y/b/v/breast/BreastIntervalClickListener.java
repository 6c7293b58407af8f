package h.y.b.v.breast;

import android.view.View;
import android.view.ViewGroup;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder;

import app.util.AppUtils;
import app.util.ResourceHelper;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens an hour and minute picker preselected from the given calendar. BreastTimeOptionsListener
 * handles the choice.
 */
public final class BreastIntervalClickListener implements View.OnClickListener {
    public final BreastDetectionActivity activity;
    public final Calendar calendar;

    public BreastIntervalClickListener(BreastDetectionActivity breastDetectionActivity, Calendar calendar) {
        this.activity = breastDetectionActivity;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View v) {
        BreastDetectionActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String resourceString = ResourceHelper.getString(R.string.plan_reminder_time);
        List<String> hours = this$0.getHourList();
        List<String> minutes = this$0.getMinuteList();
        // Fields 11 and 12 are hour of day (0 to 23) and minute.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        String hourUnit = this$0.getString(R.string.time_unit_h);
        Intrinsics.checkNotNullExpressionValue(hourUnit, "getString(R.string.time_unit_h)");
        String minuteUnit = this$0.getString(R.string.minuteshort);
        Intrinsics.checkNotNullExpressionValue(minuteUnit, "getString(R.string.minuteshort)");
        this$0.getString(R.string.time_unit_h);
        this$0.getString(R.string.minuteshort);
        // The hour and minute are passed as selection indexes. They land on the matching entry
        // only where the list item at index n holds n. For example, hour 8 selects the ninth
        // entry.
        AppUtils.showOptionsPicker(new OptionsPickerBuilder(this$0, new BreastTimeOptionsListener(hours, minutes, this$0)).setTitleColor(this$0.getTextColor()).setSubmitColor(this$0.getIconColor()).setCancelColor(this$0.getIconColor()).setTitleText(resourceString).setSubmitText(this$0.getString(R.string.ok)).setCancelText(this$0.getString(R.string.button_cancel)).setSelectOptions(hour, minute).setLabels(hourUnit, minuteUnit, null).isCenterLabel(true).setTextColorCenter(this$0.getIconColor()).setDecorView((ViewGroup) this$0.getWindow().getDecorView().findViewById(android.R.id.content)).setTitleBgColor(this$0.getBackgroundColor()), this$0.getBackgroundColor(), hours, minutes, null);
    }
}
