package app.weather;

import static org.junit.Assert.assertEquals;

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
import java.util.Map;

/**
 * The weather cities screen (job 4): opening it lists the stored cities, and a row's delete card
 * removes that city from the list and the database.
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
}
