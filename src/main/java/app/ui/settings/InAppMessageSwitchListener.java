/*
 * Shared switch listener that stores the in-app message preference and passes the same flag to the
 * suppression setting of Firebase In-App Messaging.
 */
package app.ui.settings;

import com.suke.widget.SwitchButton;

import app.util.PreferenceStore;

public final class InAppMessageSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public static final InAppMessageSwitchListener INSTANCE;

    static {
        INSTANCE = new InAppMessageSwitchListener();
    }

    @Override
    public final void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // The preference is stored first, then the same isChecked value is boxed and given to
        // setMessagesSuppressed, so a checked switch means messages are suppressed.
        PreferenceStore.INSTANCE.putValue("is_open_in_app_message", isChecked);
        com.google.firebase.inappmessaging.FirebaseInAppMessaging component = com.google.firebase.inappmessaging.FirebaseInAppMessaging.getInstance();
        Boolean value = isChecked;
        component.setMessagesSuppressed(value);
    }
}
