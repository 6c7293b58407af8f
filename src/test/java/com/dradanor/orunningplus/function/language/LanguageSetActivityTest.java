package com.dradanor.orunningplus.function.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.device.DeviceManager;
import app.device.sync.DeviceManager2;
import app.util.PreferenceStore;

/** Picking a language stores it, switches the app's resources, tells the watch and restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSetActivityTest {
    private final List<String> toWatch = new ArrayList<>();

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        Locale.setDefault(Locale.US);
    }

    @Test
    public void pickingALanguageSwitchesAppAndWatch() {
        DeviceManager2.getInstance().setCurrentManager((DeviceManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DeviceManager.class}, (p, m, args) -> {
                    toWatch.add(m.getName());
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        LanguageSetActivity activity = Robolectric.buildActivity(LanguageSetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_language);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(1).performClick(); // Deutsch
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("de_DE", PreferenceStore.INSTANCE.getString("APP_LANGUAGE", "auto"));
        assertEquals(Locale.GERMANY, activity.getResources().getConfiguration().getLocales().get(0));
        assertTrue(toWatch.contains("chageLanguage"));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
    }
}
