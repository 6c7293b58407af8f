/*
 * A shared, stateless RxJava Action whose run logs, then posts a MessageEvent keyed DIAL_SEND_END
 * carrying false on the default EventBus; it is the same event ClockFaceSendTimeoutAction posts.
 */
package app.clockface.dial;

import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;

import org.greenrobot.eventbus.EventBus;

import app.event.MessageEvent;
import app.util.AppLogger;
import io.reactivex.functions.Action;

public final class MassiveDialSendTimeoutAction implements Action {
    public static final MassiveDialSendTimeoutAction INSTANCE = new MassiveDialSendTimeoutAction();

    @Override
    public final void run() {
        AppLogger.INSTANCE.log("--- 超时  "+"DIAL_SEND_END"+"  false");
        EventBus.getDefault().post(new MessageEvent("DIAL_SEND_END", false));
    }
}
