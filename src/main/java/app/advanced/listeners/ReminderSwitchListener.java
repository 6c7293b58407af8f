/*
 * Records the reminder switch state in the activity's open field. Nothing is persisted until the
 * save click copies open into the reminder bean.
 */
package app.advanced.listeners;

import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.suke.widget.SwitchButton;

/**
 * 提醒开关
 */
public final class ReminderSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final ReminderSetActivity activity;

    public ReminderSwitchListener(final ReminderSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        activity.open = isChecked;
    }
}
