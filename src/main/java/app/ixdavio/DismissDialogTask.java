/*
 * Runnable that closes the seat activity's progress dialog when run.
 */
package app.ixdavio;

import android.app.Dialog;

import com.dradanor.orunningplus.function.ixdaVio.IxdaVioSeatActivity;

public final class DismissDialogTask implements Runnable {
    public final IxdaVioSeatActivity activity;

    public DismissDialogTask(IxdaVioSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog dialog = activity.getProgressDialog();
        // The null check lets this run before any dialog has been created without failing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
