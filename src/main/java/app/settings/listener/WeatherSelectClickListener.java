package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.weather.WeatherSelectActivity;

/**
 * Opens weather selection through the fragment's startTo(context, class, finish) with the last flag true. The help and
 * user-info entries pass false.
 */
public final class WeatherSelectClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public WeatherSelectClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), WeatherSelectActivity.class, true);
    }
}
