/*
 * Click handler that marks a weather item as the current send weather, saves the change with
 * Realm, and notifies the adapter's sync listener.
 */
package app.weather.sync;

import android.view.View;

import com.dradanor.orunningplus.bean.NewWeatherDataBean;
import com.dradanor.orunningplus.function.weather.NewWeatherAdapter;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherItemSelectListener implements View.OnClickListener {
	public final NewWeatherDataBean item;
	public final NewWeatherAdapter adapter;
	
	public WeatherItemSelectListener(NewWeatherDataBean item, NewWeatherAdapter adapter) {
		this.item = item;
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(item, "$item");
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		// Clicking the item that is already current does nothing. Otherwise the flag is cleared
		// only on entry 0 of the adapter data, which holds the previous current item only if the
		// list keeps it first. An empty list makes get(0) throw.
		if (!item.isCurrentSendWeather()) {
			NewWeatherDataBean newWeatherDataBean = adapter.getData().get(0);
			newWeatherDataBean.setCurrentSendWeather(false);
			RealmExtensionsKt.save(newWeatherDataBean);
			item.setCurrentSendWeather(true);
			RealmExtensionsKt.save(item);
			// The listener is optional. With none set, the new choice is still saved but no
			// callback runs.
			Function1 syncListener = adapter.syncListener;
			if (syncListener != null) {
				syncListener.invoke(item);
			}
		}
	}
}
