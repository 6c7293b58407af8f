/*
 * RxJava action whose run does nothing; the shared instance fills an Action slot.
 */
package app.device.sync;

public final class NoOpTask implements io.reactivex.functions.Action {

    // 属性
    public static final NoOpTask INSTANCE = new NoOpTask();

    public NoOpTask() {
        super();
    }

    @Override  // io.reactivex.functions.Action
    public void run() {
    }
}
