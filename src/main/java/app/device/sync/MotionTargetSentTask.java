/*
 * RxJava completion action that only writes a fixed log line when run. It holds no state, so the
 * one shared instance can be reused.
 */
package app.device.sync;

import app.util.AppLogger;

public final class MotionTargetSentTask implements io.reactivex.functions.Action {

    // 实例字段
    public static final MotionTargetSentTask INSTANCE = new MotionTargetSentTask();

    public MotionTargetSentTask() {
        super();
    }

    @Override  // io.reactivex.functions.Action
    public void run() {
        AppLogger.INSTANCE.log("运动目标发送成功 ");
    }
}
