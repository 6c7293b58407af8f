package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.profile.activity.UserInfoActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import h.d.a.a.AppUtils;

/**
 * Opens UserInfoActivity through AppUtils.checkAndStartTo with the last flag false, the same call
 * as UserInfoClickListenerAlt.
 */
public final class UserInfoClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public UserInfoClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        int i = SettingsFragment.DEFAULT_INDEX;
        AppUtils.checkAndStartTo(fragment, "this$0", UserInfoActivity.class, false);
    }
}
