package app.main.todaycircle;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.ResourceHelper;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;

/**
 * Passes the fragment's activity and context on to {@link ResourceHelper}.
 */
public final class TodayCircleConnectClickListener implements View.OnClickListener {

    public final TodayCircleFragment fragment;

    public TodayCircleConnectClickListener(TodayCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ResourceHelper.AppInfo helper = ResourceHelper.companion;
        // requireActivity and requireContext throw IllegalStateException when the fragment is
        // detached, so a late click fails here before applyShareState runs.
        FragmentActivity activity = fragment.requireActivity();
        Context context = fragment.requireContext();
        helper.applyShareState(activity, context);
    }
}
