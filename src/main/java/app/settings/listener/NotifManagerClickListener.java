/*
 * Opens NotifiManagerActivity on click through startTo with the fragment's host activity and true,
 * where the connect listeners pass false. The fragment is used without an explicit null check.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;


public final class NotifManagerClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public NotifManagerClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), NotifiManagerActivity.class, true);
    }
}
