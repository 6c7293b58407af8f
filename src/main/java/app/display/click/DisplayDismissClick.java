/*
 * Cancel button for the display popup: it closes the shared popup window without writing anything,
 * so "TODAY_TYPE" keeps its previously stored value.
 */
package app.display.click;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;

public final class DisplayDismissClick implements View.OnClickListener {
    public final DisplaySetActivity activity;

    @Override
    public final void onClick(View view) {
        activity.popupWindow.dismiss();
    }

    public DisplayDismissClick(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
