/*
 * Runnable that restores the screen after a failed load. It stops the loading view, hides the
 * loading overlay, shows the list container again and toasts the network error text. It takes no
 * throwable and logs nothing, so it can be posted as a plain task.
 */
package app.ixdavio;

import android.view.View;
import android.widget.RelativeLayout;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.ixdaVio.LoadingView;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;

import app.core.ViewIds;

public final class ShowLoadErrorTask implements Runnable {
    public final IxdaVioActivity activity;

    public ShowLoadErrorTask(IxdaVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Hide the loading indicator and show the list again
        ((LoadingView) activity._$_findCachedViewById(ViewIds.lv_view)).stopLoading();
        ((RelativeLayout) activity._$_findCachedViewById(ViewIds.rl_sport_push_loading)).setVisibility(View.GONE);
        ((RelativeLayout) activity._$_findCachedViewById(ViewIds.rl_sport_push)).setVisibility(View.VISIBLE);
        String string = OSportApplication.Companion.getContext().getResources().getString(R.string.network_error);
        activity.showToast(string);
    }
}
