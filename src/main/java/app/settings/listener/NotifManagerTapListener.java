package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;

import h.d.a.a.AppUtils;

/**
 * Opens NotifiManagerActivity when clicked. It matches NotifManagerClickListener, including the
 * trailing flag value true.
 */
public final class NotifManagerTapListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public NotifManagerTapListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        int i = SettingsFragment.HEART_RATE_SYN_MODE;
        AppUtils.startSettingsActivity(settingsFragment, "this$0", NotifiManagerActivity.class, true);
    }
}
