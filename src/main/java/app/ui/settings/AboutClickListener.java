/*
 * Click listener for the settings screen that opens AboutActivity through the owning
 * SystemSetActivity's startTo helper, with no device connection check.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.about.AboutActivity;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public AboutClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(AboutActivity.class);
    }
}
