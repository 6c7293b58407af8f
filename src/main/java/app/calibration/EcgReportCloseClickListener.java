/*
 * Click handler that closes the ECG report screen by finishing the activity it was built with.
 */
package app.calibration;

import android.view.View;

import com.dradanor.orunningplus.function.ecg.EcgReportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EcgReportCloseClickListener implements View.OnClickListener {
	public final EcgReportActivity activity;
	
	/**
	 * Holds the activity whose finish() runs on every click.
	 */
	public EcgReportCloseClickListener(EcgReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.finish();
	}
}
