/*
 * Runnable that hides the adapter's progress dialog if it is currently showing, and otherwise does
 * nothing.
 */
package app.weather.sync;

import android.app.Dialog;

import com.dradanor.orunningplus.function.weather.NewWeatherAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherDialogDismissTask implements Runnable {
	public final NewWeatherAdapter adapter;
	
	public WeatherDialogDismissTask(NewWeatherAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		Dialog dialog = adapter.progressDialog;
		boolean showing = false;
		// A null dialog counts as not showing. The throw branch below can be reached only if the
		// field becomes null between the two reads.
		if (dialog != null && dialog.isShowing()) {
			showing = true;
		}
		if (showing) {
			Dialog progressDialog = adapter.progressDialog;
			if (progressDialog != null) {
				progressDialog.dismiss();
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("dialog");
				throw null;
			}
		}
	}
}
