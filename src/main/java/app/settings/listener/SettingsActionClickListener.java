/*
 * On click, hands the fragment's confirmWithdraw a new SettingsActionLambda built on the same
 * fragment.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.confirmWithdraw(new SettingsActionLambda(fragment));
    }
}
