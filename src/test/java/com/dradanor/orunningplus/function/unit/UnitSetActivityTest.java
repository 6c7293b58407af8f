package com.dradanor.orunningplus.function.unit;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.benda.fitpro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.util.PreferenceStore;

/** Units: the rows store the distance and temperature units, show them and send them to the watch. */
@RunWith(RobolectricTestRunner.class)
public class UnitSetActivityTest {
    private final List<String> toWatch = new ArrayList<>();

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    @Test
    public void unitRowsSaveShowAndPushTheUnits() {
        PreferenceStore.put("CURR_UNIT", 0);
        PreferenceStore.put("CURR_UNIT_TEMP", 0);
        DeviceManager2.getInstance().setCurrentManager((DeviceManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DeviceManager.class}, (p, m, args) -> {
                    if (args != null) toWatch.add(m.getName() + Arrays.toString(args));
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        UnitSetActivity activity = Robolectric.buildActivity(UnitSetActivity.class).setup().get();

        activity.findViewById(R.id.rl_unit_imperial).performClick();
        activity.findViewById(R.id.rl_temp_fahrenheit).performClick();

        assertEquals(1, PreferenceStore.INSTANCE.getInt("CURR_UNIT", 0));
        assertEquals(1, PreferenceStore.INSTANCE.getInt("CURR_UNIT_TEMP", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_unit_imperial).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_unit_metric).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_temp_fahrenheit).getVisibility());
        assertEquals(Arrays.asList("onMetricUnitChange[false]", "onTempChange[false]"), toWatch);
    }
}
