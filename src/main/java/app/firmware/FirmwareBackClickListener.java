/*
 * Back-button handler for the firmware update screen that lets the user leave only while the check
 * button is enabled, and otherwise shows a tip toast.
 */
package app.firmware;

import android.view.View;
import android.widget.Button;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;
import com.dradanor.orunningplus.function.main.MainActivity;

import app.core.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareBackClickListener implements View.OnClickListener {
	public final FirmwareUpdateActivity activity;
	
	public FirmwareBackClickListener(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// The enabled state of the check button alone decides whether leaving is allowed.
		if (((Button) activity._$_findCachedViewById(ViewIds.bt_firmware_check)).isEnabled()) {
			// When isUnfinished() is true, MainActivity is started in a new task before this
			// screen closes.
			if (activity.isUnfinished()) {
				activity.startToNewTask(MainActivity.class);
			}
			activity.finish();
		} else {
			activity.showToast(R.string.firm_send_tip);
		}
	}
}
