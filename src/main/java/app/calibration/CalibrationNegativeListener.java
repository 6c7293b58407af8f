/*
 * Dismisses the held dialog when clicked; as the negative button of the calibration grade dialog,
 * it closes the dialog without saving any pressure.
 */
package app.calibration;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CalibrationNegativeListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CalibrationNegativeListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
