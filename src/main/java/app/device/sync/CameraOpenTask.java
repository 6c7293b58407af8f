/*
 * A completion action that only writes one fixed log line and changes no state.
 */
package app.device.sync;

import app.util.AppLogger;
import io.reactivex.functions.Action;

public final class CameraOpenTask implements Action {

    public static final CameraOpenTask instance = new CameraOpenTask();

    @Override
    public final void run() {
        AppLogger.instance.log("相机开启成功");
    }

}
