package app.device.sync;

public final class NoOpTask implements m.d.p0.a {

    // 属性
    public static final NoOpTask INSTANCE = new NoOpTask();

    public NoOpTask() {
        super();
    }

    @Override  // m.d.p0.a
    public void run() {
        DeviceManager2 manager = DeviceManager2.INSTANCE;
    }
}
