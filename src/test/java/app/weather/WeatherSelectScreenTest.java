package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.NewWeatherDataBean;
import com.dradanor.orunningplus.function.weather.WeatherSelectActivity;
import com.dradanor.orunningplus.function.main.TodayTabs;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import io.realm.RealmConfiguration;
import standin.ShadowGifInfoHandle;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The weather cities screen: opening it lists the stored cities, and a row's delete card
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

    /** A city as OpenWeatherMap's find answers a search. */
    private static String found(int id, String name, double temp) {
        return "?({\"list\":[{\"id\":" + id + ",\"name\":\"" + name + "\",\"dt\":1700000000,\"coord\":{\"lat\":59.9,\"lon\":10.7},\"sys\":{},"
                + "\"main\":{\"temp\":" + temp + ",\"temp_min\":" + (temp - 2) + ",\"temp_max\":" + (temp + 2) + "},\"weather\":[{\"id\":800}]}]})";
    }

    /**
     * The watch city's row on the snow card (#81D4FA) shows its current temperature
     * as readable as the row's other texts, in the gray, black and white themes.
     */
    @Test
    public void theCurrentTemperatureReadsOnTheWeatherCardInEveryTheme() {
        NewWeatherDataBean snow = new NewWeatherDataBean();
        snow.setId(1);
        snow.setCityName("Oslo");
        snow.setCurrentSendWeather(true);
        snow.setWeatherCode(3);
        snow.setCurrTemp(-2.0);
        snow.setDate(new Date());
        RealmExtensionsKt.save(snow);
        for (int theme : new int[]{2, 1, 4}) {
            app.util.PreferenceStore.put("THEME", theme);
            View row = row(list(Robolectric.buildActivity(WeatherSelectActivity.class).setup().get()), "Oslo");
            int card = ((androidx.cardview.widget.CardView) row.findViewById(R.id.cv_bg)).getCardBackgroundColor().getDefaultColor();
            int temp = ((android.widget.TextView) row.findViewById(R.id.ttv_temp_curr)).getCurrentTextColor();
            assertTrue("theme " + theme, androidx.core.graphics.ColorUtils.calculateContrast(temp, card) >= 3);
        }
    }

    /** A theme with a text colour but no navigation or background colours opens the screen in white. */
    @Test
    public void aThemeWithoutNavigationOrBackgroundColoursOpensTheScreenInWhite() {
        com.dradanor.orunningplus.bean.DataColorBean theme = new com.dradanor.orunningplus.bean.DataColorBean();
        theme.setThemeName("remote");
        theme.setGlobalTextColor("#000000");
        RealmExtensionsKt.save(theme);
        int before = app.util.PreferenceStore.INSTANCE.getInt("THEME", 0);
        app.util.PreferenceStore.put("THEME", RealmExtensionsKt.queryAll(theme).size() - 1);
        try {
            WeatherSelectActivity activity = Robolectric.buildActivity(WeatherSelectActivity.class).setup().get();
            for (int id : new int[]{R.id.toolbar, R.id.ll_weather_bgk}) {
                assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) activity.findViewById(id).getBackground()).getColor());
            }
        } finally {
            app.util.PreferenceStore.put("THEME", before);
        }
    }

    /** The city search shows its icon and the typed city in the page's text colour in the gray, black and white themes. */
    @Test
    public void theCitySearchReadsInEveryTheme() throws Exception {
        for (int theme : new int[]{2, 1, 4}) {
            app.util.PreferenceStore.put("THEME", theme);
            WeatherSelectActivity activity = fromTheSettingsTab();
            SearchView search = activity.findViewById(R.id.sv_city);
            search.setQuery("Oslo", false);
            assertSearchReads(search, activity.getBackGroundColorLists().get(0), "theme " + theme);
        }
    }

    /** The search field's icon is shown, and it and the typed text stand apart from the page colour {@code page}. */
    public static void assertSearchReads(SearchView search, String page, String what) {
        int back = android.graphics.Color.parseColor(page);
        int text = ((android.widget.TextView) search.findViewById(search.getResources().getIdentifier("android:id/search_src_text", null, null))).getCurrentTextColor();
        android.widget.ImageView icon = search.findViewById(search.getResources().getIdentifier("android:id/search_mag_icon", null, null));
        assertTrue(what, androidx.core.graphics.ColorUtils.calculateContrast(text, back) >= 3 && icon.isShown()
                && androidx.core.graphics.ColorUtils.calculateContrast(icon.getImageTintList().getDefaultColor(), back) >= 3);
    }

    /** The weather servers (city weather, forecast), with Remote Config pointing the app at them. */
    private static WeatherServer server() throws Exception {
        WeatherServer server = WeatherServer.start().routeFixedHost();
        Map<String, Object> config = new HashMap<>();
        config.put("openweather_keys_array", "[\"owm-key\"]");
        config.put("weather_forecast_api", "[{\"method\":2,\"url\":\"" + server.url("/forecast") + "\"}]");
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(config);
        server.answer("/forecast", "{\"latitude\":59.9,\"longitude\":10.7,\"current_weather\":{\"temperature\":17.0},"
                + "\"daily\":{\"time\":[\"2030-01-01\"],\"weathercode\":[0],\"temperature_2m_min\":[12],\"temperature_2m_max\":[19]}}");
        return server;
    }

    private static WeatherSelectActivity fromTheSettingsTab() throws ClassNotFoundException {
        SettingsFragment tab = TodayTabs.open(new SettingsFragment());
        tab.requireView().findViewById(R.id.rl_settings_weather_novel).performClick();
        return TodayTabs.opened(tab.requireActivity());
    }

    /**
     * A new user adds Lisbon, then Oslo, by search; one tap on
     * Oslo's send icon makes it the watch's city, with one forecast request and one push.
     */
    @Test
    public void theSendIconSendsItsCityOnce() throws Exception {
        RealmConfiguration store = TodayTabs.boundWatch("weather-send.realm", "C0:00:00:00:00:32", 3);
        try (WeatherServer server = server()) {
            server.answer("/data/2.5/find", found(2267057, "Lisbon", 17.0)).answer("/data/2.5/find", found(3143244, "Oslo", 8.0));
            WeatherSelectActivity activity = fromTheSettingsTab();
            add(activity, "Lisbon");
            add(activity, "Oslo");

            row(list(activity), "Oslo").findViewById(R.id.send_flag_bt).performClick();
            idleUntil(() -> TodayTabs.watch().count("SendWeather2Device") > 0 && !activity.dialog.isShowing());

            assertEquals(1, TodayTabs.watch().count("SendWeather2Device"));
            assertEquals("Oslo", TodayTabs.watch().last("SendWeather2Device"));
            assertEquals(1, server.requestsTo("/forecast").size());
        } finally {
            TodayTabs.close(store);
        }
    }

    /** Searches city on the select screen and waits until its row is added. */
    private static void add(WeatherSelectActivity activity, String city) throws InterruptedException {
        int before = activity.weatherAdapter.getData().size();
        ((SearchView) activity.findViewById(R.id.sv_city)).setQuery(city, true);
        idleUntil(() -> activity.weatherAdapter.getData().size() > before);
    }

    /** With the shipped Remote Config, Nairobi, added seconds before Reykjavik, still shows its weather. */
    @Test
    public void aCityAddedSecondsBeforeAnotherShowsItsWeather() throws Exception {
        OSportApplication.Companion.getRemoteConfig().setDefaultsAsync(R.xml.remote_config_default);
        RealmConfiguration store = TodayTabs.boundWatch("weather-add.realm", "C0:00:00:00:00:47", 3);
        try (WeatherServer server = server()) {
            server.answer("/data/2.5/find", found(184745, "Nairobi", 20.0)).answer("/data/2.5/find", found(3413829, "Reykjavik", 4.0));
            WeatherSelectActivity activity = fromTheSettingsTab();
            add(activity, "Nairobi");
            Thread.sleep(1000);   // the user types the next city
            add(activity, "Reykjavik");
            Thread.sleep(1000);

            assertEquals(View.VISIBLE, row(list(activity), "Nairobi").findViewById(R.id.weather_info_ll).getVisibility());
        } finally {
            TodayTabs.close(store);
        }
    }

    /** Opening the screen refreshes the stale watch city; its row shows the fresh weather stored and sent. */
    @Test
    public void theRefreshedWatchCityShowsItsStoredWeather() throws Exception {
        RealmConfiguration store = TodayTabs.boundWatch("weather-refresh.realm", "C0:00:00:00:00:33", 3);
        try (WeatherServer server = server()) {
            server.answer("/data/2.5/weather", "{\"cod\":200,\"id\":1001,\"name\":\"Oslo\",\"coord\":{\"lat\":59.9,\"lon\":10.7},"
                    + "\"main\":{\"temp\":8.0,\"temp_min\":6.0,\"temp_max\":10.0},\"weather\":[{\"id\":800}]}");
            city(1, "Oslo", true, new Date(System.currentTimeMillis() - 4 * 3600_000L));
            WeatherSelectActivity activity = fromTheSettingsTab();
            idleUntil(() -> TodayTabs.watch().count("SendWeather2Device") > 0 && weather(activity).startsWith("8"));

            assertEquals(1, TodayTabs.watch().count("SendWeather2Device"));
            assertEquals("8 \u2103, 6/10 \u2103", weather(activity));
        } finally {
            TodayTabs.close(store);
        }
    }

    /** The Oslo row's current and low/high temperatures. */
    private static String weather(WeatherSelectActivity activity) {
        View row = row(list(activity), "Oslo");
        return ((android.widget.TextView) row.findViewById(R.id.ttv_temp_curr)).getText() + ", "
                + ((android.widget.TextView) row.findViewById(R.id.ttv_temp_max_min)).getText();
    }

    /** Refreshing a stale city that is not the watch's shows its new weather and sends nothing to the watch. */
    @Test
    public void refreshingAnotherCitySendsNothingToTheWatch() throws Exception {
        List<Object> pushed = watch();
        try (WeatherServer server = server()) {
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
