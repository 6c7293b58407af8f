package app.contacts.sync;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.dradanor.orunningplus.function.contact.ContactActivity;

/**
 * The add button of the contacts screen: opens the phone's contact picker on phone numbers. The
 * chosen row comes back to ContactActivity.onActivityResult under request code 0.
 */
public final class ContactAddClickListener implements View.OnClickListener {
    public final ContactActivity activity;

    public ContactAddClickListener(ContactActivity contactActivity) {
        this.activity = contactActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, 0);
    }
}
