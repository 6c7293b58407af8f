/*
 * Takes the hour and minute picked in the reminder time picker, writes them into the activity's
 * record and shows them in the reminder time text view.
 */
package h.y.b.v.breast;

import android.view.View;

import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BreastTimeOptionsListener implements OnOptionsSelectListener {
    public final BreastDetectionActivity activity;
    public final List<String> hours;
    public final List<String> minutes;

    public BreastTimeOptionsListener(List<String> hours, List<String> minutes, BreastDetectionActivity breastDetectionActivity) {
        this.hours = hours;
        this.minutes = minutes;
        this.activity = breastDetectionActivity;
    }

    @Override
    public final void onOptionsSelect(int option1, int option2, int option3, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNull(hours);
        // option1 and option2 index the hours and minutes lists, and option3 is ignored. Each
        // entry must be a numeric string: an entry "07" gives hour 7, and anything else makes
        // parseInt throw NumberFormatException.
        int hour = Integer.parseInt(hours.get(option1));
        Intrinsics.checkNotNull(minutes);
        int minute = Integer.parseInt(minutes.get(option2));
        // The label shows both values through the activity's DecimalFormat, joined by a colon.
        activity.getRecord().setHour(hour);
        activity.getRecord().setMinute(minute);
        ((ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_reminder_time_value_breast_detection)).setText(activity.getDecimalFormat().format(Integer.valueOf(hour)) + ':' + activity.getDecimalFormat().format(Integer.valueOf(minute)));
    }
}
