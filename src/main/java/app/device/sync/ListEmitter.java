/*
 * ObservableOnSubscribe that emits the whole list as a single item and then completes, so each
 * subscription gets exactly one onNext.
 */
package app.device.sync;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class ListEmitter implements ObservableOnSubscribe {
    public final List list;

    public ListEmitter(List list) {
        this.list = list;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        observableEmitter.onNext(list);
        observableEmitter.onComplete();
    }
}
