/*
 * Click listener that moves the system settings screen to LanguageSetActivity through startTo,
 * whether or not a device is connected.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.language.LanguageSetActivity;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;

public final class LanguageSetClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public LanguageSetClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startTo(LanguageSetActivity.class);
    }
}
