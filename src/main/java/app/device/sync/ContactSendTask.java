/*
 * RxJava completion action that only logs a fixed success line for the contact send. It changes no
 * state.
 */
package app.device.sync;

import app.util.AppLogger;

public final class ContactSendTask implements io.reactivex.functions.Action {

    // 属性
    public static final ContactSendTask INSTANCE = new ContactSendTask();

    public ContactSendTask() {
        super();
    }

    @Override  // io.reactivex.functions.Action
    public void run() {
        AppLogger.INSTANCE.log("联系人发送成功 ");
    }
}
