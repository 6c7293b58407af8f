package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.dradanor.orunningplus.bean.UserInfo;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.device.sync.UserDataStore;
import app.util.PreferenceStore;

/**
 * The start command: boots the app as tapping its icon does (Robolectric builds OSportApplication
 * from the manifest, then the manifest's launcher activity is started), follows every screen the
 * app opens on its own, and saves a PNG of the screen it ends on.
 *
 *   mvn -B -q test -Dtest=StartAppTest                  (first run and later run)
 *   mvn -B -q test -Dtest=StartAppTest#firstRun         (or #laterRun)
 *
 * The PNGs go to target/start/ (override with -Dstart.out=DIR); each path is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // a fresh install first, then a run with a user saved
public class StartAppTest {

    /** First run: nothing saved yet. */
    @Test
    public void firstRun() throws IOException {
        PreferenceStore.put("IS_FIRST", true); // as installed
        start("first-run");
    }

    /** A later run: onboarding done and a user saved. */
    @Test
    public void laterRun() throws IOException {
        PreferenceStore.put("IS_FIRST", false);
        UserDataStore.getInstance().saveUserInfo(new UserInfo());
        start("later-run");
    }

    private void start(String name) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The phone's id, which every Android device has (Robolectric's has none).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c60");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest declares no launcher activity", launch);
        System.out.println("[start] " + name + ": " + app.getClass().getName() + " -> " + launch.getComponent().getClassName());

        Activity shown = open(launch);
        // The app opens its next screens itself (the splash waits, then moves on): follow them as
        // the system would, until a screen stays.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                System.out.println("[start]   opens outside the app: " + next);
                break;
            }
            System.out.println("[start]   -> " + next.getComponent().getClassName());
            shown = open(next);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("[start] " + name + " shows " + shown.getClass().getName()
                + (shown.isFinishing() ? " (finished: it opened nothing after it)" : ""));

        File png = save(shown, name);
        System.out.println("[start] screenshot: " + png.getAbsolutePath());
    }

    private static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(intent.getComponent().getClassName() + " is not in the build", e);
        }
    }

    private static File save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
