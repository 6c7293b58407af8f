/*
 * Saves the edited reminder record, reschedules its notification work and closes the screen when
 * the save button is clicked. Work tagged with the activity's type is cancelled first. A new
 * one-time BreastTimedTaskWork job is enqueued only while the record's open flag is set.
 */
package h.y.b.v.breast;

import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.dradanor.orunningplus.function.breast.BreastTimedTaskWork;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import app.util.AppUtils;
import app.util.AppLogger;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class BreastSaveListener implements View.OnClickListener {
    public final BreastDetectionActivity activity;

    public BreastSaveListener(BreastDetectionActivity breastDetectionActivity) {
        this.activity = breastDetectionActivity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppLogger logger = AppLogger.INSTANCE;
        StringBuilder builder = AppUtils.newBuilderString("点击保存：");
        builder.append(activity.getRecord());
        logger.log(builder.toString());
        // The record is stored before any scheduling, so turning the reminder off still saves the
        // change while the cancel below drops the old job.
        RealmExtensionsKt.save(activity.getRecord());
        WorkManager.getInstance(activity).cancelAllWorkByTag(activity.getType());
        if (activity.getRecord().isOpen()) {
            // The reminder fires the configured number of days before the chosen date
            Calendar instance = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one. Seconds and milliseconds are
            // not set here and keep the values from the current time.
            instance.set(activity.getRecord().getYear(), activity.getRecord().getMonth() - 1, activity.getRecord().getDay(), activity.getRecord().getHour(), activity.getRecord().getMinute());
            // Field 5 is Calendar.DATE. A chosen day of 10 with a getMonthlyReminder of 3 moves
            // the trigger to day 7, at the chosen hour and minute.
            instance.add(5, activity.getRecord().getMonthlyReminder() * -1);
            long time = instance.getTime().getTime();
            long currentTimeMillis = System.currentTimeMillis();
            logger.log("系统时间：" + currentTimeMillis);
            logger.log("设置的时间：" + instance.getTime() + ' ' + time);
            long delay = time - currentTimeMillis;
            logger.log("时间差值：" + delay);
            // A time already passed runs after one second
            if (delay <= 0) {
                delay = 1000;
            }
            WorkRequest build = new OneTimeWorkRequest.Builder(BreastTimedTaskWork.class).setInitialDelay(delay, TimeUnit.MILLISECONDS).addTag(activity.getType()).build();
            Intrinsics.checkNotNullExpressionValue(build, "Builder(BreastTimedTaskW…TAG)\n            .build()");
            WorkManager.getInstance(activity).enqueue((OneTimeWorkRequest) build);
        }
        activity.finish();
    }
}
