package app.ui.settings;

import com.suke.widget.SwitchButton;

import app.util.PreferenceStore;

public final class InAppMessageSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public static final InAppMessageSwitchListener INSTANCE;

    static {
        INSTANCE = new InAppMessageSwitchListener();
    }

    @Override
    public final void onCheckedChanged(SwitchButton button, boolean z) {
        // The flag is saved to preferences first, then the same value is also set on the component
        // fetched below.
        PreferenceStore.INSTANCE.putValue("is_open_in_app_message", z);
        h.q.f.i_2 instance = h.q.f.i_2.b();
        instance.a();
        h.q.f.x.r_2 component = instance.f.a(h.q.f.x.r_2.class);
        Boolean value = z;
        component.d = value;
    }
}
