/*
 * Forwards each toggle of a switch widget to an asynchronous job. It logs the new checked state,
 * then builds a HealthConnectSwitchJob from that state and the settings activity and launches it.
 */
package app.googlefit;

import com.dradanor.orunningplus.function.googleFit.HealthConnectSettingActivity;
import com.suke.widget.SwitchButton;


import app.util.AppLogger;



public final class HealthConnectSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final HealthConnectSettingActivity activity;


    public HealthConnectSwitchListener(HealthConnectSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(SwitchButton switch_status, boolean is_checked) {

        AppLogger.log("按钮状态改变：" + is_checked);

        // run the switch job on the main dispatcher
        new HealthConnectSwitchJob(is_checked, activity).launch();
    }
}
