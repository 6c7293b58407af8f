/*
 * AndroidX Consumer for contact-sync success that logs a fixed line. The value is cast to Void, so
 * only null passes; a non-null value throws ClassCastException.
 */
package app.device.sync;

import androidx.core.util.Consumer;
import app.util.AppLogger;

public final class ContactSyncSuccessConsumer implements Consumer {

    // 属性
    public static final ContactSyncSuccessConsumer INSTANCE = new ContactSyncSuccessConsumer();

    public ContactSyncSuccessConsumer() {
        super();
    }

    @Override  // androidx.core.util.Consumer
    public void accept(Object value) {
        Void result = (Void) value;

        AppLogger.INSTANCE.log("success 同步联系人");
    }
}
