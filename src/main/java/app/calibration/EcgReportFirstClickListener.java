/*
 * Click handler that starts a report export on the ECG report activity it was built with.
 */
package app.calibration;

import android.view.View;

import com.dradanor.orunningplus.function.ecg.EcgReportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EcgReportFirstClickListener implements View.OnClickListener {
	public final EcgReportActivity activity;
	
	public EcgReportFirstClickListener(EcgReportActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Acts the same as EcgReportSecondClickListener: each click calls exportReport(), so two views
	 * share one export path.
	 */
	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.exportReport();
	}
}
