package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;

import h.d.a.a.AppUtils;

/**
 * Opens NotifiManagerActivity when the settings row is clicked. It holds the fragment so the click
 * can launch from it.
 */
public final class NotifManagerClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public NotifManagerClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        int i = SettingsFragment.HEART_RATE_SYN_MODE;
        // The trailing flag is true here. The connect listeners pass false.
        AppUtils.startSettingsActivity(settingsFragment, "this$0", NotifiManagerActivity.class, true);
    }
}
