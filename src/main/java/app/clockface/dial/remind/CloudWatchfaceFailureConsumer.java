/*
 * RxJava error consumer for requestMoreWatchFaces. It logs the failure message and, if the
 * presenter's view is still set, calls showDialLoading on it.
 */
package app.clockface.dial.remind;

import app.data.realmdate.DialListView;
import app.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class CloudWatchfaceFailureConsumer implements Consumer {
    public final DialListPresenter presenter;

    public CloudWatchfaceFailureConsumer(DialListPresenter dialListPresenter) {
        this.presenter = dialListPresenter;
    }

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppLogger.logger.log("requestMoreWatchFaces: 请求表盘失败 " + error.getMessage());
        // A null view means there is nothing to update, so only the log line is written.
        DialListView dialListView = presenter.view;
        if (dialListView != null) {
            dialListView.showDialLoading();
        }
    }
}
