/*
 * RxJava success consumer for requestMoreWatchFaces. It logs the DialFitCloudBean it receives and
 * passes it to the presenter's view through showCloudDial.
 */
package app.clockface.dial.remind;

import com.dradanor.orunningplus.bean.DialFitCloudBean;

import app.data.realmdate.DialListView;
import app.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class CloudWatchfaceResultConsumer implements Consumer {
    public final DialListPresenter presenter;

    public CloudWatchfaceResultConsumer(DialListPresenter dialListPresenter) {
        this.presenter = dialListPresenter;
    }

    @Override
    public final void accept(Object value) {
        DialFitCloudBean dialFitCloudBean = (DialFitCloudBean) value;
        AppLogger.logger.log("requestMoreWatchFaces: it = " + dialFitCloudBean);
        // Only errorCode 0 reaches the view; any other code is just logged, and nothing is shown
        // or reported as an error.
        if (dialFitCloudBean.getErrorCode() == 0) {
            DialListView dialListView = presenter.view;
            // The view is read from the presenter at call time and skipped when null.
            if (dialListView != null) {
                dialListView.showCloudDial(dialFitCloudBean);
            }
        }
    }
}
