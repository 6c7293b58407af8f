/*
 * Opens the physiology calendar screen by handing an explicit intent to the fragment's startTo
 * helper, with no data passed along.
 */
package app.main.todaycircle;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;
import com.dradanor.orunningplus.function.zennoVia.CalenderPhysiologyActivity;

/**
 * Opens the physiology calendar screen.
 */
public final class TodayCirclePhysiologyClickListener implements View.OnClickListener {

    public final TodayCircleFragment fragment;

    public TodayCirclePhysiologyClickListener(TodayCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Built from getActivity, so it needs the fragment attached.
        fragment.startTo(new Intent(fragment.getActivity(), CalenderPhysiologyActivity.class));
    }
}
