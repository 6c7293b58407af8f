/*
 * Refreshes the home circles for steps, distance and calories from one StepBean: each circle gets
 * a centre value and a fill percent equal to that value divided by the fragment's goal. Every view
 * is looked up through the fragment's cached-view lookup and skipped when absent, so a partly
 * built layout does not fail. Distance is shown in miles with the imperial unit label when the
 * unit preference is 1, otherwise as the raw value. As a Runnable that changes views, it must run
 * on the main thread, because Android views may only be changed there.
 */
package app.main.todaycircle;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.StepBean;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;

import java.text.DecimalFormat;
import java.util.Locale;

import app.core.ViewIds;
import app.util.AppLogger;
import app.util.PreferenceStore;


/**
 * Updates the progress circles for steps, distance and calories.
 */
public final class TodayCircleProgressUpdater implements Runnable {

    public final TodayCircleFragment fragment;
    public final StepBean stepBean;

    public TodayCircleProgressUpdater(TodayCircleFragment fragment, StepBean stepBean) {
        this.fragment = fragment;
        this.stepBean = stepBean;
    }

    @Override
    public final void run() {
        int stepId = ViewIds.pc_step;
        ProgressCircle stepCircle = (ProgressCircle) fragment._$_findCachedViewById(stepId);
        if (stepCircle != null) {
            stepCircle.setCenterInt(stepBean.getStep());
        }
        ProgressCircle stepPercentCircle = (ProgressCircle) fragment._$_findCachedViewById(stepId);
        if (stepPercentCircle != null) {
            // Float division: 8000 steps against a goal of 10000 give 0.8.
            stepPercentCircle.setPercent((float) stepBean.getStep() / fragment.getStepGoal());
        }
        AppLogger.INSTANCE.log(new StringBuilder(" goalStep  ").append(fragment.getStepGoal()).append(' ').toString());
        float distance = stepBean.getDistance();
        String[] units = new String[2];
        OSportApplication.Companion app = OSportApplication.Companion;
        units[0] = app.getContext().getResources().getString(R.string.kmdistanceunit);
        units[1] = app.getContext().getResources().getString(R.string.imdistanceunit);
        // The "CURR_UNIT" preference defaults to 0, which keeps the kilometre branch.
        if (PreferenceStore.INSTANCE.getInt("CURR_UNIT", 0) == 1) {
            // Kilometres to miles
            float miles = distance * 0.6213712F;
            ProgressCircle distanceCircle = (ProgressCircle) fragment._$_findCachedViewById(ViewIds.pc_distance);
            if (distanceCircle != null) {
                // Two decimals with a dot separator whatever the device locale; 5 km gives
                // 3.106856 miles, shown as "3.11".
                DecimalFormat format = new DecimalFormat("0.00", java.text.DecimalFormatSymbols.getInstance(Locale.US));
                distanceCircle.setCenterAndBottomStr(
                        format.format(miles), units[1]);
            }
        } else {
            ProgressCircle distanceCircle = (ProgressCircle) fragment._$_findCachedViewById(ViewIds.pc_distance);
            if (distanceCircle != null) {
                distanceCircle.setCenterFloat(distance);
            }
        }
        ProgressCircle distancePercentCircle = (ProgressCircle) fragment._$_findCachedViewById(ViewIds.pc_distance);
        if (distancePercentCircle != null) {
            // The fill uses the unconverted distance in both unit modes, so the goal is always
            // compared with the kilometre value rather than the miles figure shown.
            distancePercentCircle.setPercent(stepBean.getDistance() / fragment.getDistanceGoal());
        }
        int caloriesId = ViewIds.pc_calories;
        ProgressCircle caloriesCircle = (ProgressCircle) fragment._$_findCachedViewById(caloriesId);
        if (caloriesCircle != null) {
            caloriesCircle.setCenterFloat(stepBean.getCalorie());
        }
        ProgressCircle caloriesPercentCircle = (ProgressCircle) fragment._$_findCachedViewById(caloriesId);
        if (caloriesPercentCircle != null) {
            caloriesPercentCircle.setPercent(stepBean.getCalorie() / fragment.getCaloriesGoal());
        }
    }
}
