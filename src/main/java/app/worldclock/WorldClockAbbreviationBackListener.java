/*
 * Back button on the abbreviation screen: it opens the world clock list and finishes this screen,
 * so the screen is not left on the back stack.
 */
package app.worldclock;

import android.view.View;

import com.dradanor.orunningplus.function.worldClock.WorldClockAbbreviationActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;

public final class WorldClockAbbreviationBackListener implements android.view.View.OnClickListener {
	public final WorldClockAbbreviationActivity activity;

	@Override
	public final void onClick(View view) {
		activity.startTo(WorldClockActivity.class);
		activity.finish();
	}

	public WorldClockAbbreviationBackListener(WorldClockAbbreviationActivity activity) {
		this.activity = activity;
	}
}
