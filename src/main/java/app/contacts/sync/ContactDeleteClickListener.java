/*
 * Handles a delete tap on one contact row in two stages. It first tells the adapter's remove
 * listener, if one is registered, so the list can drop the contact. Then, only when the stored
 * device type equals "DEVICE_EVMERO", it logs a fixed marker, asks EvmeroManager to send the
 * deletion to the device and removes the matching ContactBean rows from Realm.
 */
package app.contacts.sync;

import android.view.View;

import com.dradanor.orunningplus.bean.ContactBean;
import com.dradanor.orunningplus.function.contact.ContactActivity;
import com.dradanor.orunningplus.manager.EvmeroManager;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import app.device.sync.UserDataStore;
import app.util.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ContactDeleteClickListener implements View.OnClickListener {
    public final ContactActivity.ContactAdapter activity;
    public final ContactBean contact;

    public ContactDeleteClickListener(ContactActivity.ContactAdapter contactActivity, ContactBean contactBean) {
        this.activity = contactActivity;
        this.contact = contactBean;
    }

    @Override
    public final void onClick(View view) {
        ContactActivity.ContactAdapter.ContactRemoveListener contactRemoveListener = activity.getRemoveListener();
        // The remove listener is optional; with none set the list step is skipped, but the device
        // check below still runs.
        if (contactRemoveListener != null) {
            contactRemoveListener.onRemove(contact);
        }
        // Intrinsics.areEqual is null-safe, so a null device type fails the check and no device or
        // database deletion happens.
        if (Intrinsics.areEqual(UserDataStore.getInstance().getDeviceInfo().getDeviceType(), "DEVICE_EVMERO")) {
            AppLogger.INSTANCE.log("\u8f93\u51fanumberdelete$");
            EvmeroManager.Companion.getInstance().sendDeleteContacts(contact);
            // The new ContactBean only tells the Realm extension which table to query; the
            // ContactDeleteQuery built from this contact picks the rows to delete.
            RealmExtensionsKt.delete(new ContactBean(), new ContactDeleteQuery(contact));
        }
    }
}
