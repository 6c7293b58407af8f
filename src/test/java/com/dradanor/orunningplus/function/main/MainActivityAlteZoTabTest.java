package com.dradanor.orunningplus.function.main;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.main.alteZo.AlteZoFragment;
import com.dradanor.orunningplus.function.main.remind.RemindFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;
import app.util.ThemeColors;

/** The reminders tab holds the text-reminder page when the watch said it takes text reminders. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAlteZoTabTest {

    @After
    public void tearDown() {
        PreferenceStore.put("text_alarm_clock", false);
        UserDataStore.getInstance().setDeviceInfo(new DeviceInfo());
    }

    private static Object remindTabPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.tab_remind);
        ViewPager pager = main.findViewById(R.id.nsv_main);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void theRemindersTabShowsTextRemindersWhenTheWatchTakesThem() {
        ThemeColors.INSTANCE.applyThemeColors();
        DeviceManager2.getInstance().setCurrentManager(null);
        DeviceInfo fundo = new DeviceInfo();
        fundo.setDeviceType("DEVICE_FUNDO");
        UserDataStore.getInstance().setDeviceInfo(fundo);

        assertTrue(remindTabPage() instanceof RemindFragment);
        PreferenceStore.put("text_alarm_clock", true);
        assertTrue(remindTabPage() instanceof AlteZoFragment);
    }
}
