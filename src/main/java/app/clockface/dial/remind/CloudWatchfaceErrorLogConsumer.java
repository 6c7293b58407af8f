/*
 * RxJava error consumer for requestMoreWatchFaces. It logs the failure message and, when the
 * presenter still holds a view, calls showDialLoading on it.
 */
package app.clockface.dial.remind;

import app.data.realmdate.DialListView;
import app.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class CloudWatchfaceErrorLogConsumer implements Consumer {
    public final DialListPresenter presenter;

    public CloudWatchfaceErrorLogConsumer(DialListPresenter dialListPresenter) {
        this.presenter = dialListPresenter;
    }

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        AppLogger.logger.log("requestMoreWatchFaces: 请求表盘失败 " + error.getMessage());
        // The view is read from the presenter on each call, so a detached view (null) is simply
        // skipped.
        DialListView dialListView = presenter.view;
        if (dialListView != null) {
            dialListView.showDialLoading();
        }
    }
}
