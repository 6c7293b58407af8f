package app.device.sync;

import java.util.HashMap;

public final class DeviceSyncCallback implements h.n0.a.h.b_2 {

    // 属性
    public static final DeviceSyncCallback INSTANCE = new DeviceSyncCallback();

    public DeviceSyncCallback() {
        super();
    }

    @Override  // h.n0.a.h.b_2
    public void a(int code, float value, HashMap map) {
        DeviceManager manager = DeviceManager.INSTANCE;
    }
}
