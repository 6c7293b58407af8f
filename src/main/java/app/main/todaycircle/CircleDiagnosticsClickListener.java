/*
 * Opens DiagnosticsSettingActivity when the attached view is clicked. It goes through the
 * fragment's startTo helper with the activity class instead of building an Intent, so any extra
 * launch handling is left to that helper.
 */
package app.main.todaycircle;

import android.view.View;

import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;

public final class CircleDiagnosticsClickListener implements View.OnClickListener {
    public final TodayCircleFragment todayCircleFragment;

    public CircleDiagnosticsClickListener(TodayCircleFragment todayCircleFragment) {
        this.todayCircleFragment = todayCircleFragment;
    }

    @Override
    public final void onClick(View view) {
        todayCircleFragment.startTo(DiagnosticsSettingActivity.class);
    }
}
