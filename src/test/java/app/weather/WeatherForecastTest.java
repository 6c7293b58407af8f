package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.LocalWeatherBean;
import com.dradanor.orunningplus.bean.NewWeatherDataBean;
import com.dradanor.orunningplus.function.weather.WeatherUtils;

import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * The watch's city and its forecast pushed to the watch, cached unless older or farther
 * than the Remote Config thresholds, and the weather API key, against the local weather
 * server; plus the forecast's WMO code mapping.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherForecastTest {

    /** A day of the forecast API's method 2 (daily arrays, WMO weather codes). */
    private static final String METHOD_TWO = "{\"latitude\":22.5,\"longitude\":114.1,"
            + "\"current_weather\":{\"temperature\":21.5},"
            + "\"daily\":{\"time\":[\"2030-01-01\",\"2030-01-02\",\"2030-01-03\",\"2030-01-04\",\"2030-01-05\"],"
            + "\"weathercode\":[1,45,63,73,100],"
            + "\"temperature_2m_min\":[10,11,12,13,14],\"temperature_2m_max\":[20,21,22,23,24]}}";

    private WeatherServer server;
    private DeviceManager previous;
    /** What the app hands the watch: SendWeather2Device's arguments, one entry per call. */
    private final List<Object[]> pushed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RealmExtensionsKt.deleteAll(new NewWeatherDataBean());
        RealmExtensionsKt.deleteAll(new LocalWeatherBean());
        server = WeatherServer.start();
        DeviceManager watch = (DeviceManager) Proxy.newProxyInstance(DeviceManager.class.getClassLoader(),
                new Class<?>[]{DeviceManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("SendWeather2Device")) pushed.add(args);
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        previous = DeviceManager2.Companion.getInstance().getCurrentManager();
        DeviceManager2.Companion.getInstance().setCurrentManager(watch);
        Map<String, Object> config = new HashMap<>();
        config.put("weather_forecast_api", "[{\"method\":1,\"url\":\"" + server.url("/old") + "\"},"
                + "{\"method\":2,\"url\":\"" + server.url("/forecast") + "\"}]");
        config.put("weather_shielding_time_history", "2");
        config.put("weather_distance_threshold", "10");
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(config);
        server.answer("/forecast", METHOD_TWO);
    }

    @After
    public void tearDown() {
        DeviceManager2.Companion.getInstance().setCurrentManager(previous);
        server.close();
    }

    private static NewWeatherDataBean city(boolean gps, long ageMillis, double lat, double lon) {
        NewWeatherDataBean bean = new NewWeatherDataBean();
        bean.setCityId(1795565);
        bean.setCityName("Shenzhen");
        bean.setGps(gps);
        bean.setLatitude(lat);
        bean.setLongitude(lon);
        bean.setCurrTemp(25.0);
        bean.setMaxTemp(28.0);
        bean.setMinTemp(19.0);
        bean.setWeatherCode(1);
        bean.setDate(new Date(System.currentTimeMillis() - ageMillis));
        NewWeatherDataBean day = new NewWeatherDataBean();
        day.setDate(new Date(System.currentTimeMillis() + 86400000L));
        day.setMaxTemp(30.0);
        day.setWeatherCode(2);
        bean.setFutureWeatherJson(new Gson().toJson(java.util.Collections.singletonList(day)));
        return bean;
    }

    private void send(NewWeatherDataBean bean) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        WeatherUtils.INSTANCE.sendWeather(bean, () -> {
            done.countDown();
            return Unit.INSTANCE;
        }, () -> {
            done.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @SuppressWarnings("unchecked")
    private List<LocalWeatherBean> lastForecast() {
        assertEquals(1, pushed.size());
        Object[] args = pushed.get(0);
        assertEquals("Shenzhen", args[0]);
        assertEquals(25.0, (Double) args[1], 0.0);
        return (List<LocalWeatherBean>) args[5];
    }

    @Test
    public void pushUsesTheCachedForecastWhileFreshAndFetchesItWhenOld() throws Exception {
        send(city(false, 60 * 60 * 1000L, 22.5, 114.1));     // 1 h old, limit 2 h: cache
        assertTrue(server.requestsTo("/forecast").isEmpty());
        List<LocalWeatherBean> cached = lastForecast();
        assertEquals(1, cached.size());
        assertEquals(2, cached.get(0).getWeatherCode());

        pushed.clear();
        send(city(false, 3 * 60 * 60 * 1000L, 22.5, 114.1)); // 3 h old: fetched from the highest method
        String request = server.requestsTo("/forecast").get(0);
        assertTrue(request, request.contains("latitude=22.5&longitude=114.1&lat=22.5&long=114.1"));
        List<LocalWeatherBean> fetched = lastForecast();
        assertEquals(5, fetched.size());
        assertEquals("2030-01-01", fetched.get(0).getDate());
        assertEquals(20.0, fetched.get(0).getMaxTemp(), 0.0);
        assertEquals(10.0, fetched.get(0).getMinTemp(), 0.0);
    }

    /**
     * With the app's shipped Remote Config defaults the forecast comes from this
     * machine's forecast server (127.0.0.1:8765, which the JVM's HTTP proxy setting leads to this
     * test's server).
     */
    @Test
    public void theShippedDefaultsFetchTheForecastFromThisMachine() throws Exception {
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(com.benda.fitpro.R.xml.remote_config_default);
        int port = java.net.URI.create(server.url("/")).getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        try {
            send(city(false, 3 * 60 * 60 * 1000L, 22.5, 114.1));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
        assertEquals(1, server.requestsTo("/forecast").size());
        assertEquals(5, lastForecast().size());
    }

    /** With the forecast server unreachable the push ends in its failure callback, and nothing reaches the watch. */
    @Test
    public void anUnreachableForecastServerEndsInFailure() throws Exception {
        WeatherServer gone = WeatherServer.start();
        String url = gone.url("/forecast");
        gone.close();
        Map<String, Object> config = new HashMap<>();
        config.put("weather_forecast_api", "[{\"method\":2,\"url\":\"" + url + "\"}]");
        config.put("weather_shielding_time_history", "2");
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(config);
        boolean[] failed = {false};
        CountDownLatch done = new CountDownLatch(1);
        WeatherUtils.INSTANCE.sendWeather(city(false, 3 * 60 * 60 * 1000L, 22.5, 114.1), () -> {
            done.countDown();
            return Unit.INSTANCE;
        }, () -> {
            failed[0] = true;
            done.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(failed[0]);
        assertTrue(pushed.isEmpty());
    }

    /** WMO weather codes of the forecast API become the watch's 0 sunny, 1 cloudy, 2 rain, 3 snow. */
    @Test
    public void forecastWmoCodesMapToTheWatchCodes() throws Exception {
        send(city(false, 3 * 60 * 60 * 1000L, 22.5, 114.1));
        List<LocalWeatherBean> days = lastForecast();
        int[] expected = {0, 1, 2, 3, 0}; // 1 mainly clear, 45 fog, 63 rain, 73 snow, unknown 100
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], days.get(i).getWeatherCode());
    }

    /** A fresh GPS city farther than the distance threshold from the phone is refetched; a plain city is not. */
    @Test
    public void aFreshGpsCityFartherThanTheThresholdIsRefetched() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5);
        here.setLongitude(114.6);   // about 51 km east of the city, threshold 10 km
        here.setAccuracy(5f);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).simulateLocation(here);

        send(city(false, 60 * 1000L, 22.5, 114.1));
        assertTrue(server.requestsTo("/forecast").isEmpty());
        pushed.clear();
        send(city(true, 60 * 1000L, 22.5, 114.1));
        assertEquals(1, server.requestsTo("/forecast").size());
        assertEquals(5, lastForecast().size());
    }

    /** The key comes from Remote Config's list, else the cached unexpired key, else the key server. */
    @Test
    public void weatherKeyFromRemoteConfigCacheOrKeyServer() throws Exception {
        List<String> keys = new ArrayList<>();
        OSportApplication.Companion.getServerParameter().setAndroidId("abcd0006");  // 0x0006 % 4 = 2
        Map<String, Object> config = new HashMap<>();
        config.put("openweather_keys_array", "[\"k0\",\"k1\",\"k2\",\"k3\"]");
        config.put("openweather_keys_url", server.url("/keys"));
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(config);
        AppUtils.Companion.getWeatherApiKey(k -> {
            keys.add(k);
            return Unit.INSTANCE;
        });
        assertEquals("k2", keys.get(0));

        // No list: no cached key yet, so the key server is asked, and its key is kept with its expiry.
        config.put("openweather_keys_array", "");
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(config);
        long expiry = System.currentTimeMillis() / 1000 + 3600;
        server.answer("/keys", "{\"status\":\"success\",\"data\":{\"owmKey\":\"served-key\",\"expiry\":\"" + expiry + "\"}}");
        CountDownLatch got = new CountDownLatch(1);
        AppUtils.Companion.getWeatherApiKey(k -> {
            keys.add(k);
            got.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(got.await(10, TimeUnit.SECONDS));
        assertEquals("served-key", keys.get(1));
        assertEquals(1, server.requestsTo("/keys").size());
        assertTrue(server.requestsTo("/keys").get(0).contains("UUID=abcd0006"));

        // Cached and unexpired: no further request.
        Thread.sleep(200);
        AppUtils.Companion.getWeatherApiKey(k -> {
            keys.add(k);
            return Unit.INSTANCE;
        });
        assertEquals("served-key", keys.get(2));
        assertEquals(1, server.requestsTo("/keys").size());
    }
}
