/*
 * Touch handler that, while sliding is enabled, resets the adapter's left-delete view on a press
 * and consumes that press.
 */
package app.weather.sync;

import android.view.MotionEvent;
import android.view.View;

import com.dradanor.orunningplus.function.weather.LeftDeleteView;
import com.dradanor.orunningplus.function.weather.NewWeatherAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherTouchListener implements View.OnTouchListener {
	public final NewWeatherAdapter adapter;
	
	public WeatherTouchListener(NewWeatherAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		// Action 0 is ACTION_DOWN. Only that case returns true, even when leftDeleteView is null;
		// every other event, and any event while slideEnabled is false, returns false.
		if (event.getAction() == 0 && adapter.slideEnabled) {
			LeftDeleteView leftDeleteView = adapter.leftDeleteView;
			if (leftDeleteView != null) {
				leftDeleteView.reset();
			}
			return true;
		} else {
			return false;
		}
	}
}
