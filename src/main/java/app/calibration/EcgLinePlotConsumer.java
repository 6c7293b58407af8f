/*
 * Receives float values from an RxJava stream and draws a line at that position on the ECG report
 * view of the activity it was built with.
 */
package app.calibration;

import com.dradanor.orunningplus.function.ecg.EcgReportActivity;
import com.dradanor.orunningplus.view.ecg.EcgShowView;

import app.core.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class EcgLinePlotConsumer implements io.reactivex.functions.Consumer {
	public final EcgReportActivity activity;
	
	public EcgLinePlotConsumer(EcgReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void accept(Object value) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		((EcgShowView) activity.findViewById(ViewIds.ecg_peport_view)).showLine((int) ((Float) value).floatValue());
	}
}
