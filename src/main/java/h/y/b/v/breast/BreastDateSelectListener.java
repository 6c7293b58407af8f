/*
 * Takes the date chosen in the reminder date picker, stores its year, month and day in the
 * activity's record and shows it, formatted, in the time interval text view.
 */
package h.y.b.v.breast;

import android.view.View;

import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.dradanor.orunningplus.view.PickerView.listener.OnTimeSelectListener;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import h.y.b.dialtype.DateFormat;
import app.util.AppLogger;
import app.util.ResourceHelper;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class BreastDateSelectListener implements OnTimeSelectListener {
    public final BreastDetectionActivity activity;
    public final int typeIndex;

    public BreastDateSelectListener(int typeIndex, BreastDetectionActivity breastDetectionActivity) {
        this.typeIndex = typeIndex;
        this.activity = breastDetectionActivity;
    }

    @Override
    public final void onTimeSelect(Date date, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppLogger.INSTANCE.log("选择的时间：" + date);
        // Date.getYear counts from 1900 and getMonth from zero, so both are shifted; for example,
        // a getMonth of 0 is stored as month 1. typeIndex picks the DateFormat constant by ordinal
        // and must lie within DateFormat.values().
        String formatDate = ResourceHelper.formatDate(date.getYear() + 1900, date.getMonth() + 1, date.getDate(), DateFormat.values()[typeIndex]);
        activity.getRecord().setYear(date.getYear() + 1900);
        activity.getRecord().setMonth(date.getMonth() + 1);
        activity.getRecord().setDay(date.getDate());
        ((ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_time_interval_breast_detection)).setText(formatDate);
    }
}
