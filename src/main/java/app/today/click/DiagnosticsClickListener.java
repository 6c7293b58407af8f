/*
 * Opens DiagnosticsSettingActivity on click, using the fragment's startTo helper with the activity
 * class.
 */
package app.today.click;

import android.view.View;

import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;
import com.dradanor.orunningplus.function.main.today.TodayFragment;

public final class DiagnosticsClickListener implements View.OnClickListener {
    public final TodayFragment todayFragment;

    public DiagnosticsClickListener(TodayFragment todayFragment) {
        this.todayFragment = todayFragment;
    }

    @Override
    public final void onClick(View view) {
        todayFragment.startTo(DiagnosticsSettingActivity.class);
    }
}
