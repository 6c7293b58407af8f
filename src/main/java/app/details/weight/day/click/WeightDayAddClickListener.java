/*
 * Opens WeightAddActivity through the held day fragment's startTo helper when the attached view is
 * clicked.
 */
package app.details.weight.day.click;

import android.view.View;

import com.dradanor.orunningplus.function.details.weightDetails.day.WeightDetailDayFragment;
import com.dradanor.orunningplus.function.weight.WeightAddActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WeightDayAddClickListener implements View.OnClickListener {

    public final WeightDetailDayFragment fragment;

    @Override
    public final void onClick(View it) {
        // Fails at once if the listener was built with a null fragment, before any navigation
        // starts.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startTo(WeightAddActivity.class);
    }

    public WeightDayAddClickListener(WeightDetailDayFragment fragment) {
        this.fragment = fragment;
    }
}
