package app.device.sync;

import app.util.AppLogger;
import h.n0.a.h.b_2;

import java.util.HashMap;

/**
 * Reply handler for setting the blood-oxygen monitoring mode. Code 0 is success, and any other
 * code logs failure.
 */
public final class BloodOxygenModeCallback implements b_2 {
    public static final BloodOxygenModeCallback INSTANCE = new BloodOxygenModeCallback();

    @Override
    public final void a(int code, float f, HashMap hashMap) {
        DeviceManager deviceManager = DeviceManager.NULL_INSTANCE;
        if (code == 0) {
            AppLogger.instance.info("血氧监测模式设置成功");
        } else {
            AppLogger.instance.info("血氧监测模式设置失败");
        }
    }
}
