/*
 * Click handler that opens the diagnostics settings screen through the help screen's startTo
 * helper, holding that help screen as its only state.
 */
package app.help;

import android.view.View;

import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;
import com.dradanor.orunningplus.function.help.HelpActivity;

public final class DiagnosticsClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public DiagnosticsClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View t) {
        activity.startTo(DiagnosticsSettingActivity.class);
    }
}
