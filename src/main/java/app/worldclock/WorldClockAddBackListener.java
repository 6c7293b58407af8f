/*
 * Back button on the add-clock screen: it opens the world clock list and finishes the add screen,
 * so going back does not return to it.
 */
package app.worldclock;

import android.view.View;

import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockAddActivity;

public final class WorldClockAddBackListener implements android.view.View.OnClickListener {
	public final WorldClockAddActivity activity;

	@Override
	public final void onClick(View view) {
		activity.startTo(WorldClockActivity.class);
		activity.finish();
	}

	public WorldClockAddBackListener(WorldClockAddActivity activity) {
		this.activity = activity;
	}
}
