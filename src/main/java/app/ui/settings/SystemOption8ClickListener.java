/*
 * Click listener that forwards to the held SystemSetActivity's openSetting with the fixed option
 * 8; the sibling listeners pass 3 and 6.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.settings.SystemSetActivity;

public final class SystemOption8ClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public SystemOption8ClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openSetting(8);
    }
}
