/*
 * Countdown task that posts FirmwareTimeoutReporter to the UI thread to broadcast a timeout event,
 * unless the firmware activity is already finishing.
 */
package app.firmware;

import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;

import app.util.Countdown;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareFinishCallback implements Countdown.ScheduledTask {
	public final FirmwareUpdateActivity activity;
	
	public FirmwareFinishCallback(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// Once the activity is closing, no timeout message is posted.
		if (!activity.isFinishing()) {
			activity.runOnUiThread(FirmwareTimeoutReporter.INSTANCE);
		}
	}
}
