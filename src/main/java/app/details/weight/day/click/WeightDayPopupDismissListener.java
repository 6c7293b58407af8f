/*
 * Listens for the day fragment's weight popup closing; WeightDayEditClickListener attaches it on
 * each edit click.
 */
package app.details.weight.day.click;

import android.widget.PopupWindow;

import com.dradanor.orunningplus.function.details.weightDetails.day.WeightDetailDayFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WeightDayPopupDismissListener implements PopupWindow.OnDismissListener {
    public final WeightDetailDayFragment fragment;

    @Override
    public final void onDismiss() {
        // Only the fragment is null-checked and no state changes, so dismissal by buttons, outside
        // touch or back has no extra effect here.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
    }

    public WeightDayPopupDismissListener(WeightDetailDayFragment fragment) {
        this.fragment = fragment;
    }
}
