/*
 * Runnable that shows a list of weather results in the select activity's adapter, capped at ten
 * entries.
 */
package app.weather.sync;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.function.weather.WeatherSelectActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherListUpdateTask implements Runnable {
	public final List list;
	public final WeatherSelectActivity activity;
	
	public WeatherListUpdateTask(List list, WeatherSelectActivity activity) {
		this.list = list;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		List list = this.list;
		Intrinsics.checkNotNullParameter(list, "$list");
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// Longer lists are cut to a subList view of the first ten; for example, 14 results show
		// entries 0 to 9.
		if (list.size() > 10) {
			list = list.subList(0, 10);
		}
		BaseQuickAdapter weatherAdapter = activity.weatherAdapter;
		// If the adapter was never assigned, this throws instead of dropping the list.
		if (weatherAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("weatherAdapter");
			throw null;
		}
		weatherAdapter.setNewData(list);
	}
}
