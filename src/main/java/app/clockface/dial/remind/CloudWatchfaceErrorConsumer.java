/*
 * RxJava error consumer for a dial list request. It logs the throwable's message and, if the
 * presenter still has a view, calls showDialLoading on it.
 */
package app.clockface.dial.remind;

import app.data.realmdate.DialListView;
import app.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class CloudWatchfaceErrorConsumer implements Consumer {
    public final DialListPresenter presenter;

    public CloudWatchfaceErrorConsumer(DialListPresenter dialListPresenter) {
        this.presenter = dialListPresenter;
    }

    @Override
    public final void accept(Object value) {
        // The value is cast to Throwable, so any other type passed in throws ClassCastException.
        Throwable error = (Throwable) value;
        AppLogger.logger.log("请求表盘失败 " + error.getMessage());
        // The presenter's view is read at call time and may be null once the view is gone, so it
        // is checked first.
        DialListView dialListView = presenter.view;
        if (dialListView != null) {
            dialListView.showDialLoading();
        }
    }
}
