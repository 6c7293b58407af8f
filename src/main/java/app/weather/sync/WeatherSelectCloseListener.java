/*
 * Click handler that closes the weather select screen by finishing its activity.
 */
package app.weather.sync;

import android.view.View;

import com.dradanor.orunningplus.function.weather.WeatherSelectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherSelectCloseListener implements View.OnClickListener {
	public final WeatherSelectActivity activity;
	
	public WeatherSelectCloseListener(WeatherSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// Each click only finishes the activity; no dialog or other state is cleared here.
		Intrinsics.checkNotNullParameter(this.activity, "this$0");
		activity.finish();
	}
}
