/*
 * Shared, stateless Runnable that posts the firmware request timeout message on the default
 * EventBus through MessageHelper.
 */
package app.firmware;

import app.support.generated.outline.MessageHelper;

import org.greenrobot.eventbus.EventBus;

public final class FirmwareTimeoutReporter implements Runnable {
	public static final FirmwareTimeoutReporter INSTANCE = new FirmwareTimeoutReporter();
	
	@Override
	public final void run() {
		MessageHelper.postMessage("firmware_request_timed_out", EventBus.getDefault());
	}
}
