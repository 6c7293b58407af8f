package app.common.util;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Removes a device's bond through BluetoothDevice's hidden removeBond(), looked up on the class the
 * caller gives.
 */
public final class BondUtils {

    private BondUtils() {
    }

    public static boolean removeBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        return (Boolean) removeBondMethod.invoke(device);
    }
}
