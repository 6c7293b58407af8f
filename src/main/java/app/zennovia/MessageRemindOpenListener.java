/*
 * Click handler that opens the reminder-message screen from the settings activity through its
 * startTo helper. The settings activity is not finished here.
 */
package app.zennovia;

import android.view.View;

import com.dradanor.orunningplus.function.zennoVia.MessageRemindActivity;
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingRemindActivity;

public final class MessageRemindOpenListener implements View.OnClickListener {

    public final PhysiologyGoalsSettingRemindActivity activity;


    public MessageRemindOpenListener(PhysiologyGoalsSettingRemindActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.startTo(MessageRemindActivity.class);
    }
}
