/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble;

import android.content.Context;
import com.crrepa.ble.conn.CRPBleDevice;

/** The SDK's entry: hands out one device object per band address. */
public class CRPBleClient {
    private final Context context;

    private CRPBleClient(Context context) {
        this.context = context;
    }

    public static CRPBleClient create(Context context) {
        return new CRPBleClient(context);
    }

    public CRPBleDevice getBleDevice(String address) {
        return new CRPBleDevice(address);
    }
}
