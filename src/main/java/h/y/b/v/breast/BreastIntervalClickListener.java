/*
 * Shows a two-column hour and minute picker for the reminder time when clicked, using the
 * activity's hour and minute lists and its theme colors. The wheels start at the time held by the
 * calendar given at construction. The selection goes to BreastTimeOptionsListener, which writes it
 * into the record and the time label.
 */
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

public final class BreastIntervalClickListener implements View.OnClickListener {
    public final BreastDetectionActivity activity;
    public final Calendar calendar;

    public BreastIntervalClickListener(BreastDetectionActivity breastDetectionActivity, Calendar calendar) {
        this.activity = breastDetectionActivity;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String resourceString = ResourceHelper.getString(R.string.plan_reminder_time);
        List<String> hours = activity.getHourList();
        List<String> minutes = activity.getMinuteList();
        // Calendar field 11 is HOUR_OF_DAY and field 12 is MINUTE. Both are later passed to
        // setSelectOptions as list indexes, so the preselection matches the calendar only when
        // entry i of each list stands for the value i, as with hours that start at 0.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        String hourUnit = activity.getString(R.string.time_unit_h);
        Intrinsics.checkNotNullExpressionValue(hourUnit, "getString(R.string.time_unit_h)");
        String minuteUnit = activity.getString(R.string.minuteshort);
        Intrinsics.checkNotNullExpressionValue(minuteUnit, "getString(R.string.minuteshort)");
        activity.getString(R.string.time_unit_h);
        activity.getString(R.string.minuteshort);
        // The third list and the third label are null, so the picker shows only the hour and
        // minute columns.
        AppUtils.showOptionsPicker(new OptionsPickerBuilder(activity, new BreastTimeOptionsListener(hours, minutes, activity)).setTitleColor(activity.getTextColor()).setSubmitColor(activity.getIconColor()).setCancelColor(activity.getIconColor()).setTitleText(resourceString).setSubmitText(activity.getString(R.string.ok)).setCancelText(activity.getString(R.string.button_cancel)).setSelectOptions(hour, minute).setLabels(hourUnit, minuteUnit, null).isCenterLabel(true).setTextColorCenter(activity.getIconColor()).setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).setTitleBgColor(activity.getBackgroundColor()), activity.getBackgroundColor(), hours, minutes, null);
    }
}
