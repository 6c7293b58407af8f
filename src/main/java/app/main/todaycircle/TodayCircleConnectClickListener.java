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
        // requireActivity throws IllegalStateException when the fragment is detached, so a late
        // click fails here before the connect screen starts.
        FragmentActivity activity = fragment.requireActivity();
        activity.startActivity(new android.content.Intent(activity, com.dradanor.orunningplus.function.connect.ConnectActivity.class));
    }
}
