/*
 * Closes the day fragment's shared weight popup; WeightDayEditClickListener wires it to the
 * popup's negative button.
 */
package app.details.weight.day.click;

import android.view.View;

import com.dradanor.orunningplus.function.details.weightDetails.day.WeightDetailDayFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WeightDayCloseClickListener implements View.OnClickListener {
    public final WeightDetailDayFragment fragment;

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Nothing is saved on this path; the target is stored only by the positive button's
        // listener.
        fragment.popupWindow.dismiss();
    }

    public WeightDayCloseClickListener(WeightDetailDayFragment fragment) {
        this.fragment = fragment;
    }
}
