/*
 * On a world clock item tap, builds a confirmation dialog with localized title, message, cancel
 * and OK texts and styles it through the activity. It then hands the bottom-button handling to
 * WorldClockDeleteDialogListener along with the adapter and tapped position.
 */
package app.worldclock;

import android.content.Context;
import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;
import com.dradanor.orunningplus.view.CommonDialog;

public final class WorldClockDeleteClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
	public final WorldClockActivity activity;

	@Override
	public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
		OSportApplication.Companion companion = OSportApplication.Companion;
		Context titleContext = companion.getContext();
		String title = titleContext.getResources().getString(R.string.settings_world_clock);
		Context messageContext = companion.getContext();
		String message = messageContext.getResources().getString(R.string.world_clock_delete);
		// Every text is looked up from the application context's resources, each time an item is
		// tapped.
		CommonDialog dialog = activity.getDialog(activity, title, message);
		Context cancelContext = companion.getContext();
		String cancelText = cancelContext.getResources().getString(R.string.button_cancel);
		CommonDialog negtive = dialog.setNegtive(cancelText);
		Context okContext = companion.getContext();
		String okText = okContext.getResources().getString(R.string.ok);
		CommonDialog positive = negtive.setPositive(okText);
		// Styling is applied before show, so the dialog first appears already colored.
		activity.setDiologColor(positive);
		// This listener changes no data itself. It only passes the dialog, adapter, position and
		// activity to the button handler, then shows the dialog.
		positive.setOnClickBottomListener(new WorldClockDeleteDialogListener(positive, baseQuickAdapter, position, activity));
		positive.show();
	}

	public WorldClockDeleteClickListener(WorldClockActivity activity) {
		this.activity = activity;
	}
}
