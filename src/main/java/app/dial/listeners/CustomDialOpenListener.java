/*
 * Click listener that opens CustomDialActivity from the dial customisation activity.
 */
package app.dial.listeners;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity;
import com.dradanor.orunningplus.function.dialSelect.DialCustomActivity;

public final class CustomDialOpenListener implements View.OnClickListener {
    public final DialCustomActivity activity;

    public CustomDialOpenListener(DialCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, CustomDialActivity.class);
        // Only the activity's current dialPosition is forwarded; no dial id extra is added here,
        // unlike the edit path in DialActionListener.
        intent.putExtra("dial_position", activity.dialPosition);
        activity.startActivity(intent);
    }
}
