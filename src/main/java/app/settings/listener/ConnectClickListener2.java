/*
 * Opens ConnectActivity on click through the fragment's startTo, passing the fragment's host
 * activity and false. The fragment has no explicit null check, so a null fragment throws
 * NullPointerException on the first click.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.connect.ConnectActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;


public final class ConnectClickListener2 implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ConnectClickListener2(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), ConnectActivity.class, false);
    }
}
