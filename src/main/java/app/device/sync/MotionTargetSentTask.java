package app.device.sync;

import app.util.AppLogger;

public final class MotionTargetSentTask implements m.d.p0.a {

    // 实例字段
    public static final MotionTargetSentTask INSTANCE = new MotionTargetSentTask();

    public MotionTargetSentTask() {
        super();
    }

    @Override  // m.d.p0.a
    public void run() {
        // This success action only logs and changes no state.
        AppLogger.INSTANCE.log("运动目标发送成功 ");
    }
}
