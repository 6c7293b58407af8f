/*
 * RxJava error consumer that casts the item to Throwable and then drops it. Errors routed here are
 * neither logged nor rethrown.
 */
package app.device.sync;

public final class ScanErrorIgnorer implements io.reactivex.functions.Consumer {

    // 属性
    public static final ScanErrorIgnorer INSTANCE = new ScanErrorIgnorer();

    public ScanErrorIgnorer() {
        super();
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable)value;

    }
}
