package com.dradanor.orunningplus.function.main.today;

import static com.dradanor.orunningplus.function.main.TodayTabs.boundWatch;
import static com.dradanor.orunningplus.function.main.TodayTabs.close;
import static com.dradanor.orunningplus.function.main.TodayTabs.open;
import static com.dradanor.orunningplus.function.main.TodayTabs.todayAt;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.device.sync.UserDataStore;
import app.util.PreferenceStore;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.MenstruationBean;
import com.dradanor.orunningplus.bean.UserInfo;
import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.realm.RealmConfiguration;

/** The Today list's women's-health card (card 15) from a stored cycle set-up. */
@RunWith(RobolectricTestRunner.class)
public class TodayCycleCardTest {
    private RealmConfiguration config;

    @After
    public void tearDown() {
        close(config);
    }

    private static String cardText(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) return ((TextView) v).getText().toString();
        }
        return null;
    }

    @Test
    public void aRecordedPeriodDayShowsAsMenstruationOnTheCycleCard() {
        config = boundWatch("todaycycle.realm", "AA:BB:CC:DD:EE:15", 2);
        Date today = todayAt(0, 0);
        UserInfo user = UserDataStore.getInstance().getUserInfo();
        user.setGender(0);
        UserDataStore.getInstance().saveUserInfo(user);
        MenstruationBean cycle = UserDataStore.getInstance().getMenstruationBean();
        cycle.setLastTimeMenstruation(today);
        cycle.setPeriod(5);
        cycle.setPeriodMenstruation(28);
        UserDataStore.getInstance().saveMenstruation(cycle);
        RealmExtensionsKt.save(new MenstruationHistoryBean("1", "", "", "", today, "1"));
        PreferenceStore.put("MENSTRUAL_CYCLE_SETTING", 1);
        PreferenceStore.put("first_womens_health_button_open", true);

        TodayFragment fragment = open(new TodayFragment());

        RecyclerView list = fragment.requireView().findViewById(R.id.crv_main);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        assertEquals(fragment.getString(R.string.zennoVia_menstruation), cardText(list, R.id.tv_female_cycle_line));
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(today), cardText(list, R.id.tv_female_cycle_time));
    }
}
