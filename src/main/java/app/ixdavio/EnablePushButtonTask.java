/*
 * Runnable that ends the push-in-progress display: it hides both progress views, then re-enables
 * the push text view and marks it selected. Because it touches views, it has to run on the UI
 * thread, and ResumeUiTask posts it there with runOnUiThread.
 */
package app.ixdavio;

import android.view.View;
import android.widget.RelativeLayout;

import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;
import com.dradanor.orunningplus.view.Progress.ProgressBar;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;

public final class EnablePushButtonTask implements Runnable {
    public final IxdaVioActivity activity;

    public EnablePushButtonTask(IxdaVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Hide the progress views and make the push button usable again
        ((ProgressBar) activity._$_findCachedViewById(ViewIds.progress_firmware_data)).setVisibility(View.GONE);
        ((RelativeLayout) activity._$_findCachedViewById(ViewIds.rl_sport_push_pb)).setVisibility(View.GONE);
        // The id is read once so that the enable and select calls reach the same view.
        int tv_sport_push = ViewIds.tv_sport_push;
        ((ThemeTextView) activity._$_findCachedViewById(tv_sport_push)).setEnabled(true);
        ((ThemeTextView) activity._$_findCachedViewById(tv_sport_push)).setSelected(true);
    }
}
