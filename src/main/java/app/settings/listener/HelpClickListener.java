package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.help.HelpActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

/**
 * Opens HelpActivity through the fragment's startTo(context, class, finish) with the last flag false. The weather entry
 * passes true instead.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public HelpClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), HelpActivity.class, false);
    }
}
