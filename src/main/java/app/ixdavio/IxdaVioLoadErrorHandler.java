/*
 * RxJava error consumer for the custom list request. It logs the failure, stops the loading view,
 * swaps the loading overlay for the list container and tells the user with a network error toast.
 * Anything passed in that is not a Throwable makes the cast throw ClassCastException.
 */
package app.ixdavio;

import android.view.View;
import android.widget.RelativeLayout;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.ixdaVio.LoadingView;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;

import app.util.AppLogger;
import app.core.ViewIds;
import io.reactivex.functions.Consumer;

public final class IxdaVioLoadErrorHandler implements Consumer {
    public final IxdaVioActivity activity;

    public IxdaVioLoadErrorHandler(IxdaVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        Throwable e = (Throwable) t;
        AppLogger.logThrowable("getDialCustomListGUI: \u8bf7\u6c42\u5931\u8d25 ", e);
        // Hide the loading indicator and show the list again
        ((LoadingView) activity._$_findCachedViewById(ViewIds.lv_view)).stopLoading();
        ((RelativeLayout) activity._$_findCachedViewById(ViewIds.rl_sport_push_loading)).setVisibility(View.GONE);
        ((RelativeLayout) activity._$_findCachedViewById(ViewIds.rl_sport_push)).setVisibility(View.VISIBLE);
        // The message is looked up in the application resources at run time and then shown by the
        // activity's toast helper.
        String string = OSportApplication.Companion.getContext().getResources().getString(R.string.network_error);
        activity.showToast(string);
    }
}
