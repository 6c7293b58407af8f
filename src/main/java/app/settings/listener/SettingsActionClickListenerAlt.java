/*
 * On click, hands the fragment's confirmWithdraw a new SettingsInvokeLambda built on the same
 * fragment, where SettingsActionClickListener passes a SettingsActionLambda.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class SettingsActionClickListenerAlt implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsActionClickListenerAlt(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.confirmWithdraw(new SettingsInvokeLambda(fragment));
    }
}
