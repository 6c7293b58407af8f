/*
 * Opens HelpActivity through startTo(context, class, flag) with the fragment's host activity and
 * false, the same call that HelpClickListener makes.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.help.HelpActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class HelpClickListenerAlt implements View.OnClickListener {
    public final SettingsFragment fragment;

    public HelpClickListenerAlt(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), HelpActivity.class, false);
    }
}
