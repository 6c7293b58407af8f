package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.weather.sync.WeatherObserver;
import app.weather.sync.WeatherRefresher;

import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.LocalWeatherBean;
import com.dradanor.orunningplus.bean.NewWeatherDataBean;
import com.dradanor.orunningplus.bean.WeatherEntity;
import com.google.gson.Gson;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * One city's current weather refreshed from OpenWeatherMap (https://api.openweathermap.org,
 * reached through the JVM's proxy and trust-store settings), with the OWM condition ids mapped to
 * the watch's codes; a rate-limited (429) answer stores nothing and switches the key.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRefreshTest {

    private WeatherServer server;
    private final List<NewWeatherDataBean> refreshed = java.util.Collections.synchronizedList(new ArrayList<>());
    private volatile int failures;

    @Before
    public void setUp() throws Exception {
        RealmExtensionsKt.deleteAll(new NewWeatherDataBean());
        RealmExtensionsKt.deleteAll(new LocalWeatherBean());
        server = WeatherServer.start().routeFixedHost();
        Map<String, Object> config = new HashMap<>();
        config.put("openweather_keys_array", "[\"owm-key\"]");
        config.put("weather_shielding_time", "1");
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(config);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String owm(int cod, int conditionId, double temp) {
        return "{\"cod\":" + cod + ",\"id\":1795565,\"name\":\"Shenzhen\",\"dt\":1700000000,"
                + "\"coord\":{\"lat\":22.55,\"lon\":114.07},\"sys\":{\"country\":\"CN\"},"
                + "\"main\":{\"temp\":" + temp + ",\"temp_min\":18.0,\"temp_max\":27.0},"
                + "\"weather\":[{\"id\":" + conditionId + ",\"main\":\"Rain\",\"description\":\"light rain\"}]}";
    }

    private static NewWeatherDataBean storedCity(long ageMillis) {
        NewWeatherDataBean bean = new NewWeatherDataBean();
        bean.setId(1);
        bean.setCityId(1795565);
        bean.setCityName("Shenzhen");
        bean.setCurrentSendWeather(true);
        bean.setCurrTemp(10.0);
        bean.setDate(new Date(System.currentTimeMillis() - ageMillis));
        RealmExtensionsKt.save(bean);
        return bean;
    }

    /** Runs the app's refresher and waits for its answer, running the main looper meanwhile. */
    private void refresh() throws InterruptedException {
        refresh(200);
    }

    private void refresh(int waits) throws InterruptedException {
        int before = refreshed.size() + failures;
        new Thread(new WeatherRefresher(b -> {
            refreshed.add(b);
            return Unit.INSTANCE;
        }, () -> {
            failures++;
            return Unit.INSTANCE;
        })).start();
        for (int i = 0; i < waits && refreshed.size() + failures == before; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private NewWeatherDataBean stored() {
        return RealmExtensionsKt.queryFirst(new NewWeatherDataBean());
    }

    @Test
    public void staleCityIsRefreshedByIdAndItsConditionMapped() throws Exception {
        storedCity(2 * 60 * 60 * 1000L);            // 2 h old, limit 1 h
        server.answer("/data/2.5/weather", owm(200, 500, 24.5));
        refresh();
        assertEquals(1, refreshed.size());
        String request = server.requestsTo("/data/2.5/weather").get(0);
        assertTrue(request, request.contains("id=1795565") && request.contains("units=metric")
                && request.contains("APPID=owm-key"));
        assertTrue(server.requests.contains("CONNECT api.openweathermap.org:443"));
        NewWeatherDataBean row = stored();
        assertEquals(24.5, row.getCurrTemp(), 0.0);
        assertEquals(2, row.getWeatherCode());        // OWM 500 light rain -> rain
        assertTrue(row.isCurrentSendWeather());
    }

    @Test
    public void freshCityIsNotFetched() throws Exception {
        storedCity(10 * 60 * 1000L);                  // 10 min old
        refresh();
        assertEquals(1, refreshed.size());
        assertTrue(server.requestsTo("/data/2.5/weather").isEmpty());
    }

    /** OWM condition ids -> 0 sunny, 1 cloudy (clouds, mist/fog), 2 rain/drizzle/thunder, 3 snow; others kept. */
    @Test
    public void owmConditionIdsMapToTheWatchCodes() {
        int[][] cases = {{800, 0}, {803, 1}, {741, 1}, {211, 2}, {311, 2}, {601, 3}, {900, 900}};
        for (int[] c : cases) {
            List<NewWeatherDataBean> got = new ArrayList<>();
            WeatherEntity entity = new Gson().fromJson(owm(200, c[0], 20.0), WeatherEntity.class);
            new WeatherObserver(b -> {
                got.add(b);
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE).onNext(entity);
            assertEquals("OWM " + c[0], c[1], got.get(0).getWeatherCode());
        }
    }

    /** A 429 (too many requests) for the GPS city stores nothing and switches the key; the next refresh gets through. */
    @Test
    public void rateLimitedGpsRefreshStoresNothingAndTheNextOneSucceeds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.55);
        here.setLongitude(114.07);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).simulateLocation(here);
        NewWeatherDataBean gps = storedCity(2 * 60 * 60 * 1000L);
        gps.setGps(true);
        RealmExtensionsKt.save(gps);

        server.answer("/data/2.5/weather", owm(429, 500, 30.0)).answer("/data/2.5/weather", owm(200, 800, 31.0));
        refresh(20); // 429: no callback, nothing stored
        for (int i = 0; i < 200 && server.requestsTo("/data/2.5/weather").isEmpty(); i++) {
            Thread.sleep(50);   // no callback to wait for: wait for the request itself
        }
        assertEquals(1, server.requestsTo("/data/2.5/weather").size());
        assertTrue(server.requestsTo("/data/2.5/weather").get(0).contains("lat=22.55&lon=114.07"));
        assertTrue(refreshed.isEmpty());
        assertEquals(10.0, stored().getCurrTemp(), 0.0);

        refresh();
        assertEquals(1, refreshed.size());
        NewWeatherDataBean row = RealmExtensionsKt.queryFirst(new NewWeatherDataBean(), q -> {
            q.equalTo("isGps", true);
            return Unit.INSTANCE;
        });
        assertEquals(31.0, row.getCurrTemp(), 0.0);
        assertEquals(0, row.getWeatherCode());
    }
}
