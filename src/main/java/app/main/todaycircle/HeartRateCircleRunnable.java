/*
 * Runnable that writes the captured bean's heart rate into the center of the heart-rate circle.
 */
package app.main.todaycircle;

import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;

import app.core.ViewIds;

public final class HeartRateCircleRunnable implements Runnable {
    public final TodayCircleFragment todayCircleFragment;
    public final HeartRateBean heartRateBean;

    public HeartRateCircleRunnable(TodayCircleFragment todayCircleFragment, HeartRateBean heartRateBean) {
        this.todayCircleFragment = todayCircleFragment;
        this.heartRateBean = heartRateBean;
    }

    @Override
    public final void run() {
        // The bean is read here when the runnable runs, not when it is built. Changes made to the
        // bean in between are therefore shown.
        ProgressCircle progressCircle = (ProgressCircle) todayCircleFragment._$_findCachedViewById(ViewIds.pc_heart);
        // Skipped quietly when the cached-view lookup finds no circle.
        if (progressCircle != null) {
            progressCircle.setCenterInt(heartRateBean.getHeartrate());
        }
    }
}
