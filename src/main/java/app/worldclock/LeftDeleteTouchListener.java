/*
 * While the adapter allows sliding, consumes each press-down on a world clock row and closes
 * whatever row is currently slid open.
 */
package app.worldclock;

import android.view.MotionEvent;
import android.view.View;

import com.dradanor.orunningplus.function.weather.LeftDeleteView;
import com.dradanor.orunningplus.function.worldClock.WorldClockAdapter;

public final class LeftDeleteTouchListener implements android.view.View.OnTouchListener {
	public final WorldClockAdapter adapter;

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// Action 0 is ACTION_DOWN. Any other action, or sliding being disabled, returns false so
		// the view handles the event itself.
		if (motionEvent.getAction() != 0 || !adapter.slideEnabled) {
			return false;
		}
		LeftDeleteView leftDeleteView = adapter.slideView;
		if (leftDeleteView != null) {
			leftDeleteView.reset();
		}
		return true;
	}

	public LeftDeleteTouchListener(WorldClockAdapter adapter) {
		this.adapter = adapter;
	}
}
