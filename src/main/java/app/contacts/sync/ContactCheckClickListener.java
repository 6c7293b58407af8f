/*
 * Click handler built for one contact row, holding that row's adapter, contact and CheckBox as
 * public final fields set once in the constructor.
 */
package app.contacts.sync;

import android.view.View;
import android.widget.CheckBox;

import com.dradanor.orunningplus.bean.ContactBean;
import com.dradanor.orunningplus.function.contact.ContactActivity;

public final class ContactCheckClickListener implements View.OnClickListener {
    public final ContactActivity.ContactAdapter activity;
    public final CheckBox checkBox;
    public final ContactBean contact;

    /**
     * Arguments are stored exactly as given, with no null checks, so null values are kept as they
     * are.
     */
    public ContactCheckClickListener(ContactActivity.ContactAdapter contactActivity, ContactBean contactBean, CheckBox checkBox2) {
        this.activity = contactActivity;
        this.contact = contactBean;
        this.checkBox = checkBox2;
    }

    @Override
    public final void onClick(View view) {
        // No action on click.
    }
}
