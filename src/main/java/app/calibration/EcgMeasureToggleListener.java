/*
 * Flips the activity's measuring flag on each click, then refreshes the start button to match; two
 * clicks return the flag to its first value.
 */
package app.calibration;

import android.view.View;

import com.dradanor.orunningplus.function.ecg.EcgMeasurActivity;

public final class EcgMeasureToggleListener implements View.OnClickListener {
    public final EcgMeasurActivity activity;

    @Override
    public final void onClick(View view) {
        activity.isMeasuring ^= true;
        activity.updateStartButton();
    }

    public EcgMeasureToggleListener(EcgMeasurActivity ecgMeasurActivity) {
        this.activity = ecgMeasurActivity;
    }
}
