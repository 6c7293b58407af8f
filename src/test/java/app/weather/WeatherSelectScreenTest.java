package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.NewWeatherDataBean;
import com.dradanor.orunningplus.function.weather.WeatherSelectActivity;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.ShadowGifInfoHandle;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The weather cities screen (job 4): opening it lists the stored cities, and a row's delete card
 * removes that city from the list and the database; a row's send icon makes it the watch's city, a
 * stale row's card refreshes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = {ShadowGifInfoHandle.class, ShadowGifInfoHandle.Loader.class})
public class WeatherSelectScreenTest {

    @Before
    public void setUp() {
        RealmExtensionsKt.deleteAll(new NewWeatherDataBean());
        Map<String, Object> config = new HashMap<>();
        config.put("weather_shielding_time", "3");
        config.put("weather_shielding_time_history", "3");
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(config);
    }

    private static void city(int id, String name, boolean watchCity) {
        city(id, name, watchCity, new Date());   // fresh: nothing to refresh
    }

    private static void city(int id, String name, boolean watchCity, Date updated) {
        NewWeatherDataBean bean = new NewWeatherDataBean();
        bean.setId(id);
        bean.setCityId(1000 + id);
        bean.setCityName(name);
        bean.setCurrentSendWeather(watchCity);
        bean.setDate(updated);
        RealmExtensionsKt.save(bean);
    }

    private static RecyclerView list(WeatherSelectActivity activity) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_weather);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void theScreenListsTheStoredCitiesAndDeletesOne() {
        city(1, "Shenzhen", true);
        city(2, "Lisbon", false);
        WeatherSelectActivity activity = Robolectric.buildActivity(WeatherSelectActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        View lisbonRow = list.findViewHolderForAdapterPosition(1).itemView;
        lisbonRow.findViewById(R.id.delete_cd).performClick();

        assertEquals(1, activity.weatherAdapter.getData().size());
        assertEquals(1, RealmExtensionsKt.queryAll(new NewWeatherDataBean()).size());
        assertEquals("Shenzhen", RealmExtensionsKt.queryFirst(new NewWeatherDataBean()).getCityName());
    }

    /** A saved city not updated within weather_shielding_time hours shows no weather, only its name. */
    @Test
    public void aCityOlderThanTheShieldingTimeShowsNoWeather() {
        city(1, "Shenzhen", true);
        city(2, "Lisbon", false, new Date(System.currentTimeMillis() - 4 * 3600_000L));
        city(3, "Oslo", false, new Date(System.currentTimeMillis() - 2 * 3600_000L));
        RecyclerView list = list(Robolectric.buildActivity(WeatherSelectActivity.class).setup().get());

        assertEquals(View.VISIBLE, row(list, "Oslo").findViewById(R.id.weather_info_ll).getVisibility());
        assertEquals(View.INVISIBLE, row(list, "Lisbon").findViewById(R.id.weather_info_ll).getVisibility());
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((android.widget.TextView) row.findViewById(R.id.ttv_city)).getText().toString())) return row;
        }
        throw new AssertionError(name + " not listed");
    }

    /** The watch as the weather screens reach it: SendWeather2Device's city names, one per push. */
    private static List<Object> watch() {
        List<Object> pushed = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        app.device.sync.DeviceManager2.Companion.getInstance().setCurrentManager((app.core.device.DeviceManager) java.lang.reflect.Proxy.newProxyInstance(
                app.core.device.DeviceManager.class.getClassLoader(), new Class<?>[]{app.core.device.DeviceManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("SendWeather2Device")) pushed.add(args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }));
        return pushed;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Issue 24 job 7: one tap on a city's send icon makes it the watch's city, with one forecast request and one push. */
    @Test
    public void theSendIconSendsItsCityOnce() throws Exception {
        List<Object> pushed = watch();
        try (WeatherServer server = WeatherServer.start()) {
            OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(java.util.Collections.singletonMap("weather_forecast_api",
                    (Object) ("[{\"method\":2,\"url\":\"" + server.url("/forecast") + "\"}]")));
            server.answer("/forecast", "{\"latitude\":38.7,\"longitude\":-9.1,\"current_weather\":{\"temperature\":17.0},"
                    + "\"daily\":{\"time\":[\"2030-01-01\"],\"weathercode\":[0],\"temperature_2m_min\":[12],\"temperature_2m_max\":[19]}}");
            city(1, "Shenzhen", true);
            city(2, "Lisbon", false);
            WeatherSelectActivity activity = Robolectric.buildActivity(WeatherSelectActivity.class).setup().get();

            row(list(activity), "Lisbon").findViewById(R.id.send_flag_bt).performClick();
            idleUntil(() -> !pushed.isEmpty() && !activity.dialog.isShowing());

            assertEquals(java.util.Collections.singletonList("Lisbon"), pushed);
            assertEquals(1, server.requestsTo("/forecast").size());
        } finally {
            app.device.sync.DeviceManager2.Companion.getInstance().setCurrentManager(null);
        }
    }

    /** Issue 24 job 7: refreshing a stale city that is not the watch's shows its new weather and sends nothing to the watch. */
    @Test
    public void refreshingAnotherCitySendsNothingToTheWatch() throws Exception {
        List<Object> pushed = watch();
        try (WeatherServer server = WeatherServer.start().routeFixedHost()) {
            Map<String, Object> config = new HashMap<>();
            config.put("openweather_keys_array", "[\"owm-key\"]");
            config.put("weather_forecast_api", "[{\"method\":2,\"url\":\"" + server.url("/forecast") + "\"}]");
            OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(config);
            server.answer("/data/2.5/weather", "{\"cod\":200,\"id\":1002,\"name\":\"Lisbon\",\"coord\":{\"lat\":38.7,\"lon\":-9.1},"
                    + "\"main\":{\"temp\":17.0,\"temp_min\":12.0,\"temp_max\":19.0},\"weather\":[{\"id\":800}]}");
            city(1, "Shenzhen", true);
            city(2, "Lisbon", false, new Date(System.currentTimeMillis() - 4 * 3600_000L));
            WeatherSelectActivity activity = Robolectric.buildActivity(WeatherSelectActivity.class).setup().get();

            row(list(activity), "Lisbon").findViewById(R.id.cv_bg).performClick();
            idleUntil(() -> !server.requestsTo("/data/2.5/weather").isEmpty() && !activity.dialog.isShowing());

            assertEquals(View.VISIBLE, row(list(activity), "Lisbon").findViewById(R.id.weather_info_ll).getVisibility());
            assertTrue(pushed.isEmpty());
            assertTrue(server.requestsTo("/forecast").isEmpty());
        } finally {
            app.device.sync.DeviceManager2.Companion.getInstance().setCurrentManager(null);
        }
    }
}
