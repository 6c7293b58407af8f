/*
 * Opens WeatherSelectActivity through startTo(context, class, flag) with the fragment's host
 * activity and true as the last flag, matching WeatherSelectClickListener.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.weather.WeatherSelectActivity;

public final class WeatherSelectClickListenerAlt implements View.OnClickListener {
    public final SettingsFragment fragment;

    public WeatherSelectClickListenerAlt(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startTo(fragment.getMActivity(), WeatherSelectActivity.class, true);
    }
}
