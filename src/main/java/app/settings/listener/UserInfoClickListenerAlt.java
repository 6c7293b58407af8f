/*
 * Opens UserInfoActivity through startTo(context, class, flag) with the fragment's host activity
 * and false, the same call that UserInfoClickListener makes.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.profile.activity.UserInfoActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

public final class UserInfoClickListenerAlt implements View.OnClickListener {
    public final SettingsFragment fragment;

    public UserInfoClickListenerAlt(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), UserInfoActivity.class, false);
    }
}
