/*
 * RxJava Action run when the custom list request times out. It logs a fixed message and returns
 * the screen from its loading state to the list, without showing any toast.
 */
package app.ixdavio;

import android.view.View;
import android.widget.RelativeLayout;

import com.dradanor.orunningplus.function.ixdaVio.LoadingView;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;

import app.util.AppLogger;
import app.core.ViewIds;
import io.reactivex.functions.Action;

public final class LoadTimeoutAction implements Action {
    public final IxdaVioActivity activity;

    public LoadTimeoutAction(IxdaVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timeout is recorded only in the log, so the user sees the list again but gets no
        // message.
        AppLogger.log("getDialCustomListGUI\u8d85\u65f6 --- ");
        // Hide the loading indicator and show the list again
        ((LoadingView) activity._$_findCachedViewById(ViewIds.lv_view)).stopLoading();
        ((RelativeLayout) activity._$_findCachedViewById(ViewIds.rl_sport_push_loading)).setVisibility(View.GONE);
        ((RelativeLayout) activity._$_findCachedViewById(ViewIds.rl_sport_push)).setVisibility(View.VISIBLE);
    }
}
