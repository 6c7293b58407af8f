/*
 * Runnable that shows a failure toast on the held ContactActivity, reading the message text from
 * the application context's resources each time it runs.
 */
package app.contacts.sync;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.base.BaseActivity;
import com.dradanor.orunningplus.function.contact.ContactActivity;

public final class ContactFailedToastRunnable implements Runnable {
    public final ContactActivity activity;

    public ContactFailedToastRunnable(ContactActivity contactActivity) {
        this.activity = contactActivity;
    }

    @Override
    public final void run() {
        // The text is resolved through the application context, so the activity is used only to
        // show the toast.
        String string = OSportApplication.Companion.getContext().getResources().getString(R.string.srl_header_failed);
        activity.showToast(string);
    }
}
