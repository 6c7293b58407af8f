/*
 * Starts the weekly newspaper activity from the fragment's own activity when the bound view is
 * tapped; it carries no extras and posts no event.
 */
package app.main.todaycircle;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;
import com.dradanor.orunningplus.function.weeklyNewspaper.WeeklyNewspaperActivity;

/**
 * Opens the weekly newspaper screen.
 */
public final class TodayCircleNewspaperClickListener implements View.OnClickListener {

    public final TodayCircleFragment fragment;

    public TodayCircleNewspaperClickListener(TodayCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment must be attached, since getActivity supplies the intent's context.
        fragment.startActivity(new Intent(fragment.getActivity(), WeeklyNewspaperActivity.class));
    }
}
