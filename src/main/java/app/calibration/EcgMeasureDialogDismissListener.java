/*
 * Click listener that dismisses its dialog and changes no other state, whatever view it is
 * attached to.
 */
package app.calibration;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class EcgMeasureDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public EcgMeasureDialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
