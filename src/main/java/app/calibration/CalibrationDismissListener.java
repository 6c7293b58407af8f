/*
 * Click listener that only dismisses the dialog it was built with; it reads or saves nothing.
 */
package app.calibration;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CalibrationDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CalibrationDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
