package h.y.b.v.breast;

import android.view.View;
import android.view.ViewGroup;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.dradanor.orunningplus.view.PickerView.builder.TimePickerBuilder;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a date picker limited to minDate through maxDate. BreastDateSelectListener handles the
 * pick using typeIndex.
 */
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
        BreastDetectionActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The wheels do not wrap, so selection stops at the range ends. Empty labels hide unit
        // text, and a tap outside cancels.
        new TimePickerBuilder(this$0, new BreastDateSelectListener(typeIndex, this$0)).setCancelText(this$0.getString(R.string.button_cancel)).setSubmitText(this$0.getString(R.string.ok)).setTitleSize(20).setTitleText(this$0.getString(R.string.reminder_date)).setOutSideCancelable(true).isCyclic(false).setTitleColor(this$0.getTextColor()).setSubmitColor(this$0.getIconColor()).setCancelColor(this$0.getIconColor()).setTitleBgColor(this$0.getBackgroundColor()).setBgColor(this$0.getBackgroundColor()).setDecorView((ViewGroup) this$0.getWindow().getDecorView().findViewById(android.R.id.content)).setRangDate(minDate, maxDate).setLabel("", "", "", "", "", "").isCenterLabel(false).isDialog(false).setLayoutRes(this$0.getBackgroundColor(), null).build().show();
    }
}
