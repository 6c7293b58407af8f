package app.calibration;

import android.widget.RadioGroup;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.ecg.CalibrationActivity;

/**
 * Maps the chosen grade to a systolic/diastolic pair. Nothing is saved until Confirm.
 */
public final class CalibrationGradeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final CalibrationActivity activity;

    /**
     * Any other id leaves sbp and dbp as they were.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        CalibrationActivity activity = this.activity;
        // Preset systolic/diastolic pair for each grade
        switch (checkedId) {
            case R.id.rbtn_grade1:
                activity.sbp = 90;
                activity.dbp = 70;
                break;
            case R.id.rbtn_grade2:
                activity.sbp = 100;
                activity.dbp = 80;
                break;
            case R.id.rbtn_grade3:
                activity.sbp = 120;
                activity.dbp = 80;
                break;
            case R.id.rbtn_grade4:
                activity.sbp = 130;
                activity.dbp = 90;
                break;
            case R.id.rbtn_grade5:
                activity.sbp = 140;
                activity.dbp = 100;
                break;
            default:
                break;
        }
    }

    public CalibrationGradeCheckedListener(CalibrationActivity calibrationActivity) {
        this.activity = calibrationActivity;
    }
}
