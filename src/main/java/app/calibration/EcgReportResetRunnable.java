/*
 * Sets the report activity's export-started flag back to false when run and touches no other
 * state.
 */
package app.calibration;

import com.dradanor.orunningplus.function.ecg.EcgReportActivity;

public final class EcgReportResetRunnable implements Runnable {
    public final EcgReportActivity activity;

    @Override
    public final void run() {
        this.activity.setExportStarted(false);
    }

    public EcgReportResetRunnable(EcgReportActivity ecgReportActivity) {
        this.activity = ecgReportActivity;
    }
}
