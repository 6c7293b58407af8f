/*
 * Click handler that refreshes one city's weather. It shows the adapter's progress dialog with a
 * timeout on the main handler, then requests the API key through ApiKeyLambda, which carries the
 * city id and the success and failure callbacks.
 */
package app.weather.sync;

import android.app.Dialog;
import android.view.View;

import com.dradanor.orunningplus.bean.NewWeatherDataBean;
import com.dradanor.orunningplus.function.weather.NewWeatherAdapter;

import app.util.AppLogger;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherRefreshClickListener implements View.OnClickListener {
	public final NewWeatherAdapter adapter;
	public final NewWeatherDataBean item;
	
	public WeatherRefreshClickListener(NewWeatherAdapter adapter, NewWeatherDataBean item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		Intrinsics.checkNotNullParameter(item, "$item");
		AppLogger.logger.log("点击更新天气");
		Dialog dialog = adapter.progressDialog;
		if (dialog == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dialog");
			throw null;
		}
		// The timeout is scheduled only when the dialog is hidden. Removing any pending
		// refreshRunnable first leaves at most one queued, and clicks made while the dialog is
		// showing do not extend it.
		if (!dialog.isShowing()) {
			adapter.mainHandler.removeCallbacks(adapter.refreshRunnable);
			// refreshRunnable runs 10000 ms (10 s) after the dialog opens unless it is removed
			// first.
			adapter.mainHandler.postDelayed(adapter.refreshRunnable, 10000);
			Dialog progressDialog = adapter.progressDialog;
			if (progressDialog == null) {
				Intrinsics.throwUninitializedPropertyAccessException("dialog");
				throw null;
			}
			progressDialog.show();
		}
		// The fetch runs on every click, even while the dialog is already showing.
		int cityId = item.getCityId();
		UpdateWeatherLambda onSuccess = new UpdateWeatherLambda(item, adapter);
		AdapterUpdateFailedAction onFailure = new AdapterUpdateFailedAction(adapter);
		Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
		Intrinsics.checkNotNullParameter(onFailure, "onFailure");
		AppUtils.Companion.getWeatherApiKey(new ApiKeyLambda(cityId, onFailure, onSuccess));
	}
}
