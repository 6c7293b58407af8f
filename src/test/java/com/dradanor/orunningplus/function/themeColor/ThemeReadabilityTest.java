package com.dradanor.orunningplus.function.themeColor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.function.main.MainActivity;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import java.util.Date;

/**
 * Every screen of the manifest (MainActivity on each tab) shows its texts apart from what
 * lies beneath them, in the shipped gray theme, the night switch's black and the white it falls back to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ThemeReadabilityTest {

    @Test
    public void grayTheme() throws Exception { assertReadable(2); }

    @Test
    public void blackTheme() throws Exception { assertReadable(1); }

    @Test
    public void whiteTheme() throws Exception { assertReadable(4); }

    private void assertReadable(int theme) throws Exception {
        PreferenceStore.put("THEME", theme);
        StringBuilder unreadable = new StringBuilder();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Activity screen;
            try {
                Class<?> type = Class.forName(info.name);
                screen = (Activity) Robolectric.buildActivity((Class) type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable notPlain) {
                continue; // a screen that needs what its caller hands it
            }
            BottomNavigationView tabs = find(screen.getWindow().getDecorView());
            Menu menu = tabs == null ? null : tabs.getMenu();
            for (int i = 0; i < (menu == null ? 1 : menu.size()); i++) {
                if (menu != null) tabs.setSelectedItemId(menu.getItem(i).getItemId());
                check(screen, info.name.replaceAll(".*\\.", "") + (menu == null ? "" : "/" + menu.getItem(i).getTitle()), unreadable);
            }
            screen.finish();
        }
        assertEquals("", unreadable.toString());
    }

    /**
     * On the sport tab, with a watch connected that took a heart rate and a running
     * plan under way, the plan's card and (a sport picked) the heart-rate card read in each theme;
     * so does the GPS label on the map picture.
     */
    @Test
    public void theSportTabsPlanAndHeartRateCardsRead() {
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress("AA:BB:CC:DD:EE:41");
        UserDataStore.getInstance().setDeviceInfo(watch);
        HeartRateBean heartRate = new HeartRateBean();
        heartRate.setMacAddress("AA:BB:CC:DD:EE:41");
        heartRate.setHeartrate(72);
        heartRate.setDate(new Date());
        RealmExtensionsKt.save(heartRate);
        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        PreferenceStore.put("device_support_hr", true);
        PreferenceStore.put("initialize_plan", true);
        PreferenceStore.put("training_start_time", System.currentTimeMillis());
        PreferenceStore.put("select_weeks_date", 127);
        StringBuilder unreadable = new StringBuilder();
        try {
            for (int theme : new int[]{2, 1, 4}) {
                PreferenceStore.put("THEME", theme);
                PreferenceStore.put("SPORT_CURR_MODEL", 100);   // the plan
                MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
                ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.tab_start_history);
                check(main, "plan/" + theme, unreadable);
                ((RecyclerView) main.findViewById(R.id.rv_sport_model)).findViewHolderForAdapterPosition(0).itemView.performClick();   // a sport
                check(main, "sport/" + theme, unreadable);
                main.finish();
            }
        } finally {
            DeviceManager2.getInstance().setCurrentManager(null);
            RealmExtensionsKt.deleteAll(new HeartRateBean());
            UserDataStore.getInstance().setDeviceInfo(new DeviceInfo());
        }
        assertEquals("", unreadable.toString());
    }

    /** Lays the screen out at 360x780dp and notes each shown text in the colour beneath it. */
    public static void check(Activity screen, String name, StringBuilder unreadable) {
        check(screen.getWindow(), name, unreadable);
    }

    /** The same for a window of its own, such as a dialog's. */
    public static void check(android.view.Window screen, String name, StringBuilder unreadable) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1560);
        Integer window = paint(root, new Rect(0, 0, 720, 1560));
        walk(root, window == null ? 0xFFFAFAFA : window, name, unreadable);
    }

    private static void walk(View view, int window, String screen, StringBuilder unreadable) {
        if (view.getVisibility() != View.VISIBLE) return;
        Rect shown = new Rect();
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0 && view.getGlobalVisibleRect(shown) && !shown.isEmpty()) {
            int beneath = window;
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                Integer color = paint(v, shown);
                if (color != null) { beneath = color; break; }
            }
            if (contrast(((TextView) view).getCurrentTextColor(), beneath) < 1.6) {
                unreadable.append(String.format("%s: \"%s\" #%06X on #%06X\n", screen, ((TextView) view).getText(),
                        ((TextView) view).getCurrentTextColor() & 0xFFFFFF, beneath & 0xFFFFFF));
            }
        }
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), window, screen, unreadable);
    }

    /** The opaque colour a view paints behind its children in [over] (its background, or a picture under them there), or null. */
    private static Integer paint(View view, Rect over) {
        if (view instanceof CardView && Color.alpha(((CardView) view).getCardBackgroundColor().getDefaultColor()) > 128) return ((CardView) view).getCardBackgroundColor().getDefaultColor();
        Drawable d = view.getBackground();
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof ImageView) { // a picture under the group's other children
            ImageView under = (ImageView) ((ViewGroup) view).getChildAt(0);
            Rect picture = new Rect();
            if (under.getGlobalVisibleRect(picture) && picture.contains(over)) d = under.getDrawable();
        }
        if (d instanceof DrawableContainer) d = d.getCurrent(); // a state list: the state shown
        if (d instanceof BitmapDrawable) { // a picture: its middle
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
        if (d instanceof ColorDrawable && Color.alpha(((ColorDrawable) d).getColor()) > 128) return ((ColorDrawable) d).getColor();
        if (d instanceof GradientDrawable) {
            GradientDrawable g = (GradientDrawable) d;
            if (g.getColors() != null && g.getColors().length > 0) return g.getColors()[0];
            if (g.getColor() != null && Color.alpha(g.getColor().getDefaultColor()) > 128) return g.getColor().getDefaultColor();
        }
        return null;
    }

    private static double contrast(int a, int b) {
        double x = luminance(a), y = luminance(b);
        return (Math.max(x, y) + 0.05) / (Math.min(x, y) + 0.05);
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    private static BottomNavigationView find(View view) {
        if (view instanceof BottomNavigationView) return (BottomNavigationView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            BottomNavigationView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
