/*
 * Shared, stateless switch listener that saves the 12-hour choice and then broadcasts a settings
 * event so subscribers can apply the new hour format.
 */
package app.ui.hourformat;

import com.suke.widget.SwitchButton;

import app.core.constants.BluetoothMessageTypes;
import app.event.MessageEvent;
import app.util.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

public final class HourFormatSwitchListener implements SwitchButton.OnCheckedChangeListener {
    /**
     * One instance can serve every switch because the class keeps no per-view state.
     */
    public static final HourFormatSwitchListener INSTANCE;
    
    static {
        INSTANCE = new HourFormatSwitchListener();
    }
    
    @Override
    public final void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // The preference is written before the event is posted, so a subscriber that reads
        // "IS_12HOURFORMAT" on the event sees the new value.
        PreferenceStore.INSTANCE.putValue("IS_12HOURFORMAT", isChecked);
        EventBus.getDefault().post(new MessageEvent(BluetoothMessageTypes.SETTING, "SWITCH_HOUR_TYPE"));
    }
}
