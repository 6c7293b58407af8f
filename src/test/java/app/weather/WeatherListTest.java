package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.weather.sync.WatchWeatherPresenter;
import app.weather.sync.WeatherListView;

import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.LocalWeatherBean;
import com.dradanor.orunningplus.bean.NewWeatherDataBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The weather list screen's presenter (WeatherSelectActivity: initData calls hideProgress, the
 * search box calls showMessage): search a city and add it; stale weather refreshed
 * when the screen opens, the watch city's forecast pushed to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherListTest {

    private WeatherServer server;
    private DeviceManager previous;
    private final List<List<? extends NewWeatherDataBean>> shown = new ArrayList<>();
    private final List<Object[]> pushed = new ArrayList<>();
    private WatchWeatherPresenter presenter;

    @Before
    public void setUp() throws Exception {
        RealmExtensionsKt.deleteAll(new NewWeatherDataBean());
        RealmExtensionsKt.deleteAll(new LocalWeatherBean());
        server = WeatherServer.start().routeFixedHost();
        Map<String, Object> config = new HashMap<>();
        config.put("openweather_keys_array", "[\"owm-key\"]");
        config.put("weather_shielding_time", "1");
        config.put("weather_shielding_time_history", "1");
        config.put("weather_forecast_api", "[{\"method\":2,\"url\":\"" + server.url("/forecast") + "\"}]");
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(config);
        DeviceManager watch = (DeviceManager) Proxy.newProxyInstance(DeviceManager.class.getClassLoader(),
                new Class<?>[]{DeviceManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("SendWeather2Device")) pushed.add(args);
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        previous = DeviceManager2.Companion.getInstance().getCurrentManager();
        DeviceManager2.Companion.getInstance().setCurrentManager(watch);
        presenter = new WatchWeatherPresenter();
        presenter.attachView(new WeatherListView() {
            @Override
            public void showWeather(List<? extends NewWeatherDataBean> list) {
                shown.add(list);
            }
        });
    }

    @After
    public void tearDown() {
        DeviceManager2.Companion.getInstance().setCurrentManager(previous);
        server.close();
    }

    private void waitShown(int count) throws InterruptedException {
        for (int i = 0; i < 200 && shown.size() < count; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, shown.size());
    }

    private static String city(int id, String name, double temp, int condition) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"dt\":1700000000,\"coord\":{\"lat\":22.55,\"lon\":114.07},"
                + "\"sys\":{\"country\":\"CN\"},\"main\":{\"temp\":" + temp + ",\"temp_min\":18.0,\"temp_max\":27.0},"
                + "\"weather\":[{\"id\":" + condition + ",\"main\":\"Clouds\",\"description\":\"clouds\"}]}";
    }

    @Test
    public void searchAddsTheFirstCityFoundAndAnEmptySearchDoesNothing() throws Exception {
        presenter.showMessage("");
        Thread.sleep(300);
        assertTrue(server.requests.isEmpty());

        server.answer("/data/2.5/find", "?({\"list\":[" + city(1795565, "Shenzhen", 25.0, 803) + ","
                + city(1795566, "Shenzhen District", 24.0, 800) + "]})");
        presenter.showMessage("Shenzhen");
        waitShown(1);
        String request = server.requestsTo("/data/2.5/find").get(0);
        assertTrue(request, request.contains("q=Shenzhen") && request.contains("APPID=owm-key"));
        List<? extends NewWeatherDataBean> list = shown.get(0);
        assertEquals(1, list.size());
        assertEquals("Shenzhen", list.get(0).getCityName());
        assertEquals(1, list.get(0).getWeatherCode());
        assertFalse(list.get(0).isGps());
        assertEquals(1, RealmExtensionsKt.queryAll(new NewWeatherDataBean()).size());
    }

    @Test
    public void openingTheListRefreshesTheStaleWatchCityAndPushesItsForecast() throws Exception {
        NewWeatherDataBean watchCity = new NewWeatherDataBean();
        watchCity.setId(1);
        watchCity.setCityId(1795565);
        watchCity.setCityName("Shenzhen");
        watchCity.setCurrentSendWeather(true);
        watchCity.setLatitude(22.55);
        watchCity.setLongitude(114.07);
        watchCity.setDate(new Date(System.currentTimeMillis() - 3 * 60 * 60 * 1000L));
        RealmExtensionsKt.save(watchCity);
        server.answer("/data/2.5/weather", "{\"cod\":200," + city(1795565, "Shenzhen", 26.0, 500).substring(1));
        server.answer("/forecast", "{\"latitude\":22.55,\"longitude\":114.07,\"current_weather\":{\"temperature\":26.0},"
                + "\"daily\":{\"time\":[\"2030-01-01\",\"2030-01-02\"],\"weathercode\":[61,0],"
                + "\"temperature_2m_min\":[18,19],\"temperature_2m_max\":[27,28]}}");

        presenter.hideProgress();   // shows the stored list at once, then refreshes
        waitShown(2);                // shown again once the watch city and its forecast are in
        assertEquals(1, server.requestsTo("/data/2.5/weather").size());
        assertEquals(1, server.requestsTo("/forecast").size());
        assertEquals(1, pushed.size());
        assertEquals("Shenzhen", pushed.get(0)[0]);
        assertEquals(26.0, (Double) pushed.get(0)[1], 0.0);   // the refreshed weather, not the old
        assertEquals(2, ((List<?>) pushed.get(0)[5]).size());
        NewWeatherDataBean stored = RealmExtensionsKt.queryFirst(new NewWeatherDataBean());
        assertEquals(26.0, stored.getCurrTemp(), 0.0);
        assertTrue(stored.isCurrentSendWeather());
        assertFalse(stored.getFutureWeatherJson().isEmpty());
    }
}
