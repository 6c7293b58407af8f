/*
 * Handles the feedback Send tap. An empty message only shows a hint toast. Any other message goes
 * into a SENDTO intent with the support address, the message as body and an app-info subject,
 * which is then launched through a system chooser.
 */
package app.feedback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.help.suggestion.GiveSuggestionActivity;

import app.core.ViewIds;
import app.util.AppLogger;
import app.util.AppUtils;

/**
 * Send button on the feedback screen. It reads the typed message and hands it to an email app of
 * the user's choice, addressed (mailto:) to the support address.
 */
public final class FeedbackEmailListener implements android.view.View.OnClickListener {
	public final GiveSuggestionActivity activity;

	@Override
	public final void onClick(View view) {
		String message = ((EditText) activity._$_findCachedViewById(ViewIds.et_message)).getText().toString();
		// Empty means zero characters, so a message made only of spaces still passes and is sent.
		if (message.length() == 0) {
			activity.showToast(R.string.tip_describe);
		} else {
			Intent intent = new Intent("android.intent.action.SENDTO");
			// The address is read from remote config on each tap, so a changed config value
			// applies without reopening the screen.
			String supportEmail = OSportApplication.Companion.getRemoteConfig().getString("support_email_feedback");
			String email = supportEmail;
			AppLogger.log("sendMail " + email);
			intent.setData(Uri.parse("mailto:" + email));
			intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
			intent.putExtra("android.intent.extra.TEXT", message);
			intent.putExtra("android.intent.extra.SUBJECT", " Android " + AppUtils.getAppInfo(activity));
			// The chooser lets the user pick among the apps that accept the mailto intent built
			// above.
			Intent chooser = Intent.createChooser(intent, activity.getString(R.string.choose_email));
			activity.startActivity(chooser);
		}
	}

	public FeedbackEmailListener(GiveSuggestionActivity activity) {
		this.activity = activity;
	}
}
