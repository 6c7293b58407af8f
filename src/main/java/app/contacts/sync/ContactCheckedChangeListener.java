package app.contacts.sync;

import android.widget.CompoundButton;

import com.dradanor.orunningplus.function.contact.ContactActivity;

/**
 * Keeps a row's check state in the adapter's checkedStates, under the adapter position the row's
 * checkbox carries in its tag.
 */
public final class ContactCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactActivity.ContactAdapter adapter;

    public ContactCheckedChangeListener(ContactActivity.ContactAdapter contactAdapter) {
        this.adapter = contactAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();
        if (tag instanceof Integer) {
            adapter.getCheckedStates().put((Integer) tag, isChecked);
        }
    }
}
