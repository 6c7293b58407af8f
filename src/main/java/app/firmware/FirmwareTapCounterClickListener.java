/*
 * Click handler for a hidden tap gesture. It keeps the times of the most recent taps in a sliding
 * array, one slot per tap, and shows the file-select icon when the oldest kept tap is still inside
 * tapWindowMillis.
 */
package app.firmware;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity;

import app.core.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareTapCounterClickListener implements View.OnClickListener {
	public final FirmwareUpdateActivity activity;
	
	public FirmwareTapCounterClickListener(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		long[] tapTimes = activity.tapTimes;
		// Shifts every stored time one slot left and drops the oldest, so the newest tap can go in
		// the last slot.
		System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
		long[] shiftedTimes = activity.tapTimes;
		// uptimeMillis does not count deep sleep. Example: with 5 slots and a 2000 ms window, the
		// check below passes when the oldest of the last five taps is at most 2000 ms old.
		shiftedTimes[shiftedTimes.length - 1] = SystemClock.uptimeMillis();
		// Reveal the file picker once enough taps landed inside the time window
		if (activity.tapTimes[0] >= SystemClock.uptimeMillis() - activity.tapWindowMillis) {
			// A fresh array of tapCount zero slots clears the recorded taps.
			activity.tapTimes = new long[activity.tapCount];
			((ImageView) activity._$_findCachedViewById(ViewIds.iv_select_file)).setVisibility(View.VISIBLE);
		}
	}
}
