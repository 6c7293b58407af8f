package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity;
import com.dradanor.orunningplus.function.main.alnoLia.SportSelectModelActivity;
import com.dradanor.orunningplus.view.gpsClickView.LongClickProgressView;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import standin.StandInWatch;
import standin.WatchGattShadow;
import ycbt.client.YcWatch;

/** A YC watch through the app's dispatcher: DeviceManager2 -> YC DeviceManager -> BleClient -> the stand-in watch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class YcManagerTest {

    /** The YC family in use, connected to the stand-in watch. */
    private static void connect() {
        YcWatch.init();
        DeviceManager manager = DeviceManager.getInstance();
        manager.registerListener();
        DeviceManager2.getInstance().setCurrentManager(manager);
        manager.connectDelayed(YcWatch.ADDRESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        YcWatch.acceptConnection();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsFindsTheWatchAndSetsItsClockOnANewTimeZone() {
        connect();
        assertEquals("CONNECTION_SUCCESS", DeviceManager2.getInstance().getStatus());
        assertTrue(DeviceManager2.getInstance().isConnected());

        StandInWatch.get().answerNext(YcWatch.CHANNEL, YcWatch.frame(0x0300, 0));
        DeviceManager2.getInstance().getCurrentManager().findDevice();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInWatch.get().written(YcWatch.CHANNEL).stream().anyMatch(o ->
                Arrays.toString(YcWatch.ints((byte[]) o)).startsWith("[3, 0, ")));

        // the time frame (0x0100): year low byte first, month, day, hour, minute, second, weekday
        int before = StandInWatch.get().written(YcWatch.CHANNEL).size();
        StandInWatch.get().answerNext(YcWatch.CHANNEL, YcWatch.frame(0x0100, 0));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String time = "[1, 0, 14, 0, " + (year & 0xFF) + ", " + (year >> 8) + ", " + (Calendar.getInstance().get(Calendar.MONTH) + 1) + ", ";
        List<Object> written = StandInWatch.get().written(YcWatch.CHANNEL);
        assertTrue(written.subList(before, written.size()).stream().anyMatch(o -> Arrays.toString(YcWatch.ints((byte[]) o)).startsWith(time)));
    }

    /**
     * A workout started from the sport list with a YC watch is timed, the watch is told and its live
     * figures are shown and saved. The watch is told the chosen sport's code (basketball 7).
     */
    @Test
    public void aWorkoutStartedFromTheSportListRunsOnTheWatchsFigures() {
        RealmExtensionsKt.deleteAll(new SportBean());
        connect();
        app.ble.sdk.util.DeviceSettings.putInt("isHasRealExerciseData", 1);
        ThemeColors.INSTANCE.applyThemeColors();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        StandInWatch watch = StandInWatch.get();

        SportSelectModelActivity list = Robolectric.buildActivity(SportSelectModelActivity.class).setup().get();
        RecyclerView sports = list.findViewById(R.id.crv_sport_mode_select);
        sports.measure(1000, 2000);
        sports.layout(0, 0, 1000, 2000);
        sports.findViewHolderForAdapterPosition(7).itemView.performClick();   // basketball
        watch.answerNext(YcWatch.CHANNEL, YcWatch.frame(0x030C, 0));
        GpsSportActivity run = Robolectric.buildActivity(GpsSportActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals("start told", YcWatch.frame(0x030C, 1, 7), (byte[]) watch.lastWritten(YcWatch.CHANNEL));

        clock.advanceTimeBy(3 + 5, TimeUnit.SECONDS);   // the countdown, then the clock runs
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(run.sportDuration > 0);
        // the watch's live figures: 600 steps, 500 m, 30 kcal, 300 s, 120 bpm
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x060D, 0x58, 0x02, 0, 0, 0xF4, 0x01, 0, 0, 30, 0, 0, 0, 0x2C, 0x01, 0, 0, 120));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.50", ((TextView) run.findViewById(R.id.ttv_center_text)).getText().toString());
        assertEquals("600", ((TextView) run.findViewById(R.id.ttv_step)).getText().toString());

        run.findViewById(R.id.iv_pause).performClick();
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        watch.answerNext(YcWatch.CHANNEL, YcWatch.frame(0x030C, 0));
        run.findViewById(R.id.lpv_long_click_end).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LongClickProgressView.HOLD_MILLIS + 100));
        SportBean saved = RealmExtensionsKt.queryAll(new SportBean()).get(0);
        assertEquals(0.5f, saved.getDistance(), 0f);
        assertEquals(600, saved.getStep());
        assertEquals(2, saved.getDeviceType());
        assertArrayEquals("end told", YcWatch.frame(0x030C, 0, 7), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        DeviceManager2.getInstance().setCurrentManager(null);
    }
}
