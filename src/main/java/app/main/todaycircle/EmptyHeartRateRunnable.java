/*
 * Runnable that resets the heart-rate circle's center number to 0 when the captured heart-rate
 * list is empty. A non-empty list leaves the circle untouched.
 */
package app.main.todaycircle;

import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;

import app.core.ViewIds;

import java.util.List;

public final class EmptyHeartRateRunnable implements Runnable {
    /**
     * Raw list whose elements are never read. Only its emptiness is checked, at the time run()
     * executes.
     */
    public final List heartList;
    public final TodayCircleFragment todayCircleFragment;

    public EmptyHeartRateRunnable(List heartList, TodayCircleFragment todayCircleFragment) {
        this.heartList = heartList;
        this.todayCircleFragment = todayCircleFragment;
    }

    @Override
    public final void run() {
        if (heartList.isEmpty()) {
            ProgressCircle progressCircle = (ProgressCircle) todayCircleFragment._$_findCachedViewById(ViewIds.pc_heart);
            // Does nothing when the cached-view lookup returns null.
            if (progressCircle != null) {
                progressCircle.setCenterInt(0);
            }
        }
    }
}
