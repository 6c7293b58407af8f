/*
 * Runnable that shows the captured sleep duration, in whole hours, in the center of the sleep
 * circle.
 */
package app.main.todaycircle;

import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;

import app.core.ViewIds;

public final class SleepCenterRunnable implements Runnable {
    public final TodayCircleFragment todayCircleFragment;
    public final int sleepMinute;

    public SleepCenterRunnable(TodayCircleFragment todayCircleFragment, int sleepMinute) {
        this.todayCircleFragment = todayCircleFragment;
        this.sleepMinute = sleepMinute;
    }

    @Override
    public final void run() {
        ProgressCircle progressCircle = (ProgressCircle) todayCircleFragment._$_findCachedViewById(ViewIds.pc_sleep);
        if (progressCircle != null) {
            // Integer division truncates toward zero. For example, 450 minutes shows 7, and 59
            // minutes shows 0.
            progressCircle.setCenterInt(sleepMinute / 60);
        }
    }
}
