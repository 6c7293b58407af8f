package app.support.generated.outline;

import org.greenrobot.eventbus.EventBus;

import app.event.MessageEvent;

/** Posts a MessageEvent of the given type on an EventBus. */
public final class MessageHelper {
    private MessageHelper() {}

    public static void postMessage(String messageType, EventBus eventBus) {
        eventBus.post(new MessageEvent(messageType));
    }
}
