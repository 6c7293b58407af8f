package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.profile.activity.UserInfoActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

/**
 * Opens UserInfoActivity through the fragment's startTo(context, class, finish) with the last flag false, the same call
 * as UserInfoClickListenerAlt.
 */
public final class UserInfoClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public UserInfoClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), UserInfoActivity.class, false);
    }
}
