/*
 * Dismisses the held dialog when clicked and does nothing else, so no measurement state is
 * touched.
 */
package app.calibration;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class EcgMeasureCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public EcgMeasureCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
