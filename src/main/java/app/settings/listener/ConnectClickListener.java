/*
 * Opens ConnectActivity on click. Unlike most settings entries, it builds an explicit Intent with
 * the fragment's host activity as its context and passes that Intent to startTo.
 */
package app.settings.listener;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.connect.ConnectActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class ConnectClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ConnectClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(new Intent(fragment.getActivity(), ConnectActivity.class));
    }
}
