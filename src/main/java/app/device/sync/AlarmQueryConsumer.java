/*
 * RxJava consumer that receives a Disposable, casts it and writes one fixed log line. The
 * subscription is neither stored nor disposed here.
 */
package app.device.sync;

import app.util.AppLogger;

public final class AlarmQueryConsumer implements io.reactivex.functions.Consumer {

    // 属性
    public static final AlarmQueryConsumer INSTANCE = new AlarmQueryConsumer();

    public AlarmQueryConsumer() {
        super();
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Object value) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) value;
        AppLogger.INSTANCE.log(" 查询闹钟 ");
    }
}
