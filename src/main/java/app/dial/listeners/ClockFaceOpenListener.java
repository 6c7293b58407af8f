/*
 * Click listener that opens ClockFaceActivity with the dial customisation activity as the intent's
 * context; it adds no extras and ignores which view was clicked.
 */
package app.dial.listeners;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.dialSelect.DialCustomActivity;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceActivity;

public final class ClockFaceOpenListener implements View.OnClickListener {
    public final DialCustomActivity activity;

    public ClockFaceOpenListener(DialCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ClockFaceActivity.class));
    }
}
