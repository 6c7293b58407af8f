/*
 * AndroidX Consumer for contact-sync failures. It casts the value to Throwable, prints the stack
 * trace to standard error, then logs a fixed failure line.
 */
package app.device.sync;

import androidx.core.util.Consumer;
import app.util.AppLogger;

public final class ContactSyncErrorConsumer implements Consumer {

    // 属性
    public static final ContactSyncErrorConsumer INSTANCE = new ContactSyncErrorConsumer();

    public ContactSyncErrorConsumer() {
        super();
    }

    @Override  // androidx.core.util.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        error.printStackTrace();
        AppLogger logger = AppLogger.INSTANCE;
        logger.log("false 同步联系人");
    }
}
