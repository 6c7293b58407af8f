/*
 * Click listener that forwards to the held SystemSetActivity's openSetting with the fixed option
 * 3; the sibling listeners pass 6 and 8.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.settings.SystemSetActivity;

public final class SystemOption3ClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public SystemOption3ClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openSetting(3);
    }
}
