/*
 * Click handler that closes the reminder-message activity whenever its view is clicked.
 */
package app.zennovia;

import android.view.View;

import com.dradanor.orunningplus.function.zennoVia.MessageRemindActivity;

public final class MessageRemindCloseListener implements View.OnClickListener {

    public final MessageRemindActivity activity;


    public MessageRemindCloseListener(MessageRemindActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
