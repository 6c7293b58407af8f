package app.device.sync;

import app.util.AppLogger;
import h.n0.a.h.b_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Reply handler for the end-sport command. It logs the result code and changes no state.
 */
public final class EndSportCallback implements b_2 {
    public static final EndSportCallback INSTANCE = new EndSportCallback();

    @Override
    public final void a(int i, float f, HashMap hashMap) {
        DeviceManager deviceManager = DeviceManager.NULL_INSTANCE;
        AppLogger.instance.debug(Intrinsics.stringPlus("结束运动。。。。......", Integer.valueOf(i)));
    }
}
