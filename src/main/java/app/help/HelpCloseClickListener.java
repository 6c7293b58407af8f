/*
 * Click handler that closes the help screen by finishing the HelpActivity it was built with.
 */
package app.help;

import android.view.View;

import com.dradanor.orunningplus.function.help.HelpActivity;

public final class HelpCloseClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public HelpCloseClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View t) {
        activity.finish();
    }
}
