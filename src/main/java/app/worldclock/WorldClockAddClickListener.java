/*
 * Add button on the world clock list: it opens the add-clock screen and finishes the list. The add
 * screen's back and save handlers reopen the list.
 */
package app.worldclock;

import android.view.View;

import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockAddActivity;

public final class WorldClockAddClickListener implements android.view.View.OnClickListener {
	public final WorldClockActivity activity;

	@Override
	public final void onClick(View view) {
		activity.startTo(WorldClockAddActivity.class);
		activity.finish();
	}

	public WorldClockAddClickListener(WorldClockActivity activity) {
		this.activity = activity;
	}
}
