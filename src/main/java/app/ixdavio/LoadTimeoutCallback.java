/*
 * RxJava Action for a timed-out list request. It writes a log line, stops the loading view, hides
 * the loading overlay and makes the list container visible again.
 */
package app.ixdavio;

import android.view.View;
import android.widget.RelativeLayout;

import com.dradanor.orunningplus.function.ixdaVio.LoadingView;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;

import app.util.AppLogger;
import app.core.ViewIds;
import io.reactivex.functions.Action;

public final class LoadTimeoutCallback implements Action {
    public final IxdaVioActivity activity;

    public LoadTimeoutCallback(IxdaVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // No toast follows, so on a timeout the user sees only the restored list.
        AppLogger.log("getDialCustomListGUI\u8d85\u65f6 --- ");
        // Hide the loading indicator and show the list again
        ((LoadingView) activity._$_findCachedViewById(ViewIds.lv_view)).stopLoading();
        ((RelativeLayout) activity._$_findCachedViewById(ViewIds.rl_sport_push_loading)).setVisibility(View.GONE);
        ((RelativeLayout) activity._$_findCachedViewById(ViewIds.rl_sport_push)).setVisibility(View.VISIBLE);
    }
}
