/*
 * Opens GoogleFitActivity through the fragment's startTo(context, class, flag) overload, passing
 * the fragment's host activity and false as the last flag.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.googleFit.GoogleFitActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class GoogleFitClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public GoogleFitClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), GoogleFitActivity.class, false);
    }
}
