/*
 * Finishes the ECG measuring activity on click, which closes that screen; it holds a direct
 * reference to the activity it ends.
 */
package app.calibration;

import android.app.Activity;
import android.view.View;

import com.dradanor.orunningplus.function.ecg.EcgMeasurActivity;

public final class EcgMeasureCloseListener implements View.OnClickListener {
    public final EcgMeasurActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public EcgMeasureCloseListener(EcgMeasurActivity ecgMeasurActivity) {
        this.activity = ecgMeasurActivity;
    }
}
