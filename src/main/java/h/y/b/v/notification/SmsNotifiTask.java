/*
 * Forwards an incoming SMS as an event on the default EventBus, but only when the stored SMS
 * notification setting is on. The sender and message body arrive through holders captured when the
 * task was created.
 */
package h.y.b.v.notification;

import com.dradanor.orunningplus.bean.NotificationBean;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import app.core.notification.NotificationFilter;
import app.event.MessageEvent;
import app.util.AppLogger;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SmsNotifiTask implements Runnable {
    public final StringBuilder content;
    public final Ref.ObjectRef<String> sender;

    public SmsNotifiTask(Ref.ObjectRef<String> sender, StringBuilder content) {
        this.sender = sender;
        this.content = content;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(sender, "$sender");
        Intrinsics.checkNotNullParameter(content, "$content");
        // Nothing is posted when no matching setting exists or its open flag is null; only an
        // explicit true goes through.
        NotificationBean notificationBean = RealmExtensionsKt.queryFirst(new NotificationBean(), SmsNotificationQuery.INSTANCE);
        if (notificationBean != null) {
            Boolean isOpen = notificationBean.isOpen();
            if (isOpen != null) {
                boolean booleanValue = isOpen.booleanValue();
                AppLogger.instance.log("短信开关：" + booleanValue);
                if (booleanValue) {
                    // content is turned into a string at run time, so text appended before the
                    // task runs is included. The second field is an empty string.
                    EventBus.getDefault().post(new MessageEvent(NotificationFilter.SMS, new NotificationDate(NotificationFilter.SMS_TYPE, "", sender.element, content.toString())));
                }
            }
        }
    }
}
