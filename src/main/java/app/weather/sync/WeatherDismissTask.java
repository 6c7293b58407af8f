/*
 * Runnable that dismisses the weather select activity's dialog, without the presenter progress
 * step of WeatherDismissAndRefreshTask.
 */
package app.weather.sync;

import android.app.Dialog;

import com.dradanor.orunningplus.function.weather.WeatherSelectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherDismissTask implements Runnable {
	public final WeatherSelectActivity activity;
	
	public WeatherDismissTask(WeatherSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Dialog dialog = activity.dialog;
		// If the dialog was never assigned, this throws rather than ignoring it.
		if (dialog != null) {
			dialog.dismiss();
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("dialog");
			throw null;
		}
	}
}
