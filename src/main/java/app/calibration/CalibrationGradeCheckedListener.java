/*
 * Maps a choice in the calibration grade radio group to a fixed systolic/diastolic pair on the
 * activity, which CalibrationConfirmListener later saves. Picking a grade changes only the
 * activity fields; nothing is stored until the dialog is confirmed.
 */
package app.calibration;

import android.widget.RadioGroup;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.ecg.CalibrationActivity;

public final class CalibrationGradeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final CalibrationActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Preset systolic/diastolic pair for each grade
        switch (checkedId) {
            case R.id.rbtn_grade1:
                activity.setHighPressure(90);
                activity.setLowPressure(70);
                break;
            case R.id.rbtn_grade2:
                activity.setHighPressure(100);
                activity.setLowPressure(80);
                break;
            case R.id.rbtn_grade3:
                activity.setHighPressure(120);
                activity.setLowPressure(80);
                break;
            case R.id.rbtn_grade4:
                activity.setHighPressure(130);
                activity.setLowPressure(90);
                break;
            case R.id.rbtn_grade5:
                activity.setHighPressure(140);
                activity.setLowPressure(100);
                break;
            // Any other id leaves the previous pair in place: grade 3 followed by an unknown id
            // keeps 120/80.
            default:
                break;
        }
    }

    public CalibrationGradeCheckedListener(CalibrationActivity calibrationActivity) {
        this.activity = calibrationActivity;
    }
}
