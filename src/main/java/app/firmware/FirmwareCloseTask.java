/*
 * Runnable that finishes the firmware update activity. FirmwareUpdateCallback posts it to the UI
 * thread, so finish() runs there.
 */
package app.firmware;

import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareCloseTask implements Runnable {
	public final FirmwareUpdateActivity activity;
	
	public FirmwareCloseTask(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.finish();
	}
}
