/*
 * Receives the device's contact capability and keeps it on the CRPManager. It persists the
 * supported count and flag in PreferenceStore, then posts contacts_device_support.
 */
package app.device.sync;

import app.util.AppLogger;
import app.util.PreferenceStore;
import app.util.AppUtils;
import com.crrepa.ble.conn.bean.CRPContactConfigInfo;
import com.crrepa.ble.conn.callback.CRPContactConfigCallback;
import org.greenrobot.eventbus.EventBus;

public final class ContactConfigCallback implements CRPContactConfigCallback {
    public final CRPManager owner;

    public ContactConfigCallback(CRPManager service){
        this.owner=service;
    }
    @Override
    public final void onContactConfig(CRPContactConfigInfo contactInfo) {
        CRPManager manager=owner;
        manager.setContactConfig(contactInfo);
        PreferenceStore.instance.putValue("device_support_contact_number", contactInfo.getCount());
        PreferenceStore.instance.putValue("device_support_contact",contactInfo.isSupported());
        AppLogger.instance.log("showConnectsTip isSupported " + contactInfo.isSupported() + '+' + contactInfo);
        // When contacts are unsupported, no event is posted, but the preferences still record
        // false and the count.
        if (contactInfo.isSupported()) {
            AppUtils.postMessage("contacts_device_support", EventBus.getDefault());
        }

    }

}
