/*
 * Opens WeeklyNewspaperActivity on click. It uses an explicit Intent built from the fragment's
 * host activity, with no extras, and calls startActivity directly rather than the startTo helper.
 */
package app.today.click;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.main.today.TodayFragment;
import com.dradanor.orunningplus.function.weeklyNewspaper.WeeklyNewspaperActivity;

public final class WeeklyNewspaperClickListener implements View.OnClickListener {
    public final TodayFragment todayFragment;

    public WeeklyNewspaperClickListener(TodayFragment todayFragment) {
        this.todayFragment = todayFragment;
    }

    @Override
    public final void onClick(View view) {
        todayFragment.startActivity(new Intent(todayFragment.getActivity(), WeeklyNewspaperActivity.class));
    }
}
