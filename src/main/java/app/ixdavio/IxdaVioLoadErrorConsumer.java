/*
 * RxJava error consumer for the custom list request. It logs the throwable, takes the screen out
 * of its loading state so the list shows again, and then shows a network error toast. The cast
 * assumes that only Throwable values reach this consumer, as happens in an onError slot.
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

public final class IxdaVioLoadErrorConsumer implements Consumer {
    public final IxdaVioActivity activity;

    public IxdaVioLoadErrorConsumer(IxdaVioActivity activity) {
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
        // The text is resolved through the application-wide context held by OSportApplication,
        // then shown by the activity's own toast helper.
        String string = OSportApplication.Companion.getContext().getResources().getString(R.string.network_error);
        activity.showToast(string);
    }
}
