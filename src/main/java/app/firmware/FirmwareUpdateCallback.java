/*
 * Countdown task that closes the firmware update screen by posting FirmwareCloseTask to the UI
 * thread. finish() then runs on the UI thread, whatever thread the countdown calls run() from.
 */
package app.firmware;

import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;

import app.util.Countdown;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareUpdateCallback implements Countdown.ScheduledTask {
	public final FirmwareUpdateActivity activity;
	
	public FirmwareUpdateCallback(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.runOnUiThread(new FirmwareCloseTask(activity));
	}
}
