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
        NewWeatherDataBean bean = new NewWeatherDataBean();
        bean.setId(id);
        bean.setCityId(1000 + id);
        bean.setCityName(name);
        bean.setCurrentSendWeather(watchCity);
        bean.setDate(new Date());   // fresh: nothing to refresh
        RealmExtensionsKt.save(bean);
    }

    @Test
    public void theScreenListsTheStoredCitiesAndDeletesOne() {
        city(1, "Shenzhen", true);
        city(2, "Lisbon", false);
        WeatherSelectActivity activity = Robolectric.buildActivity(WeatherSelectActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_weather);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());

        View lisbonRow = list.findViewHolderForAdapterPosition(1).itemView;
        lisbonRow.findViewById(R.id.delete_cd).performClick();

        assertEquals(1, activity.weatherAdapter.getData().size());
        assertEquals(1, RealmExtensionsKt.queryAll(new NewWeatherDataBean()).size());
        assertEquals("Shenzhen", RealmExtensionsKt.queryFirst(new NewWeatherDataBean()).getCityName());
    }
}
