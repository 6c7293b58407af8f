package app.device.sync;

import app.util.AppLogger;

public final class ContactSendTask implements m.d.p0.a {

    // 属性
    public static final ContactSendTask INSTANCE = new ContactSendTask();

    public ContactSendTask() {
        super();
    }

    @Override  // m.d.p0.a
    public void run() {
        // This success action only logs; no sync state is updated.
        AppLogger.INSTANCE.log("联系人发送成功 ");
    }
}
