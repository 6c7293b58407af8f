/*
 * Confirms the grade chosen in the calibration grade dialog. It dismisses the dialog, writes the
 * activity's current high and low pressure to the user info as "high/low", logs both values and
 * the user, saves the user info and refreshes the shown pressure. The pair comes from whatever
 * CalibrationGradeCheckedListener last set on the activity.
 */
package app.calibration;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.dradanor.orunningplus.function.ecg.CalibrationActivity;

import app.device.sync.UserDataStore;
import app.util.AppLogger;
import app.util.AndroidUtils;

public final class CalibrationConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CalibrationActivity activity;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.getUserInfo().setBloodPressure(activity.getHighPressure() + "/" + activity.getLowPressure());
        AppLogger logger = AppLogger.INSTANCE;
        // Logs "sbp .. dbp .." first, then the user with the new values
        logger.log(AndroidUtils.appendIntLogAndBegin(AndroidUtils.newStringBuilder("sbp ").append(activity.getHighPressure()).append(" dbp"), activity.getLowPressure(), logger, "user ").append(activity.getUserInfo())
                .append(' ').toString());
        // The save runs after the string is set, so the stored user info carries the new pressure.
        UserDataStore.getInstance().saveUserInfo(activity.getUserInfo());
        activity.showBloodPressure();
    }

    public CalibrationConfirmListener(AlertDialog alertDialog, CalibrationActivity calibrationActivity) {
        this.dialog = alertDialog;
        this.activity = calibrationActivity;
    }
}
