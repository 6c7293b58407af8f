/*
 * Click handler that opens the feedback form from the help screen through its startTo helper; the
 * help screen reference is its only state.
 */
package app.help;

import android.view.View;

import com.dradanor.orunningplus.function.help.HelpActivity;
import com.dradanor.orunningplus.function.help.feedback.FeedBackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public FeedbackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View t) {
        activity.startTo(FeedBackActivity.class);
    }
}
