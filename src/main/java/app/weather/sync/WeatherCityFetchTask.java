/*
 * Runnable that looks up weather for a city name. It requests the weather API key with an
 * ApiKeyWeatherFetcher that carries the city and two callbacks: CityWeatherListHandler for the
 * presenter on success, and CityWeatherFailureLogger on failure.
 */
package app.weather.sync;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherCityFetchTask implements Runnable {
	public final String cityName;
	public final WatchWeatherPresenter presenter;
	
	public WeatherCityFetchTask(String cityName, WatchWeatherPresenter presenter) {
		this.cityName = cityName;
		this.presenter = presenter;
	}
	
	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		// A null or empty city name does nothing: no key is requested and no callback runs.
		if (!(cityName == null || cityName.length() == 0)) {
			CityWeatherListHandler onSuccess = new CityWeatherListHandler(presenter);
			CityWeatherFailureLogger onFailure = CityWeatherFailureLogger.INSTANCE;
			Intrinsics.checkNotNullParameter(cityName, "cityName");
			Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
			Intrinsics.checkNotNullParameter(onFailure, "onFailure");
			AppUtils.Companion.getWeatherApiKey(new ApiKeyWeatherFetcher(cityName, onFailure, onSuccess));
		}
	}
}
