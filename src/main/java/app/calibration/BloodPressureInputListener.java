/*
 * Handles the confirm tap of the dialog where the user types systolic and diastolic values. It
 * dismisses the dialog first. Only when both fields hold text does it parse them into the
 * activity's high and low pressure, store them on the user info as "high/low", save that info and
 * refresh the shown pressure. Otherwise it shows a toast instead.
 */
package app.calibration;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.ecg.CalibrationActivity;

import app.device.sync.UserDataStore;

public final class BloodPressureInputListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText sbpEditText;
    public final EditText dbpEditText;
    public final CalibrationActivity activity;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        CharSequence sbpText = sbpEditText.getText();
        if (sbpText != null && sbpText.length() != 0) {
            CharSequence dbpText = dbpEditText.getText();
            if (dbpText != null && dbpText.length() != 0) {
                // Integer.parseInt throws NumberFormatException on text that is not a whole
                // number; the emptiness checks only decide between this path and the toast.
                activity.setHighPressure(Integer.parseInt(sbpEditText.getText().toString()));
                activity.setLowPressure(Integer.parseInt(dbpEditText.getText().toString()));
                // For example, 120 and 80 are stored as "120/80".
                activity.getUserInfo().setBloodPressure(activity.getHighPressure() + "/" + activity.getLowPressure());
                UserDataStore.getInstance().saveUserInfo(activity.getUserInfo());
                activity.showBloodPressure();
                return;
            }
        }
        activity.showToast(R.string.cant_null);
    }

    public BloodPressureInputListener(AlertDialog alertDialog, EditText editText, EditText editText2, CalibrationActivity calibrationActivity) {
        this.dialog = alertDialog;
        this.sbpEditText = editText;
        this.dbpEditText = editText2;
        this.activity = calibrationActivity;
    }
}
