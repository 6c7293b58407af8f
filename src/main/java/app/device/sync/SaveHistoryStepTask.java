/*
 * Runnable that logs each history step entry and then pushes the whole list into a
 * HistoryStepsObserver through a one-shot Observable.
 */
package app.device.sync;

import app.util.AppUtils;
import app.util.AppLogger;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SaveHistoryStepTask implements Runnable {
    public final List listHistory;

    public SaveHistoryStepTask(List list) {
        this.listHistory = list;
    }

    @Override
    public final void run() {
        List list = this.listHistory;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each element is cast to HashMap, so an element of any other type throws here before
            // anything is emitted.
            AppUtils.reportMap("历史计步数据 saveHistoryStep  ", (HashMap) it.next(), AppLogger.instance);
        }
        Observable create = Observable.create(new ListEmitter(list));
        create.doOnSubscribe(EmptyDisposableConsumer.INSTANCE).subscribe(new HistoryStepsObserver());
    }
}
