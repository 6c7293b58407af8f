/*
 * Click listener that opens the contact screen from the system settings page, but only while a
 * device is connected.
 */
package app.ui.settings;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.contact.ContactActivity;
import com.dradanor.orunningplus.function.settings.SystemSetActivity;

import app.device.sync.DeviceManager2;

public final class ContactPageClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public ContactPageClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        // The connection is checked at click time, so a disconnect after the page loads still
        // yields the "device_state_not_conn" toast instead of navigation.
        if (DeviceManager2.getInstance().isConnected()) {
            activity.startTo(ContactActivity.class);
        } else {
            activity.showToast(R.string.device_state_not_conn);
        }
    }
}
