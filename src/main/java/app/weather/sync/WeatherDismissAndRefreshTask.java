/*
 * Runnable that dismisses the select activity's dialog and then asks the presenter to show its
 * progress indicator.
 */
package app.weather.sync;

import android.app.Dialog;

import com.dradanor.orunningplus.function.weather.WeatherSelectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherDismissAndRefreshTask implements Runnable {
	public final WeatherSelectActivity activity;
	
	public WeatherDismissAndRefreshTask(WeatherSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Dialog dialog = activity.dialog;
		// A null dialog throws an uninitialized-property exception instead of being skipped, so
		// this must run only after the dialog field is set.
		if (dialog != null) {
			dialog.dismiss();
			activity.getPresenter().showProgress();
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("dialog");
			throw null;
		}
	}
}
