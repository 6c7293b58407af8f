/*
 * Removes the pairing of every bonded device whose address equals mac, a case-sensitive String
 * match, by calling the hidden removeBond method through reflection and logging whether it
 * returned true. With no Bluetooth adapter it returns at once. Reflection or invocation failures
 * are printed and leave the logged result false.
 */
package app.bluetooth.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothUnpairer {
    public static final String TAG = "e";

    public static void unpairDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        for (BluetoothDevice device : bondedDevices) {
            if (device.getAddress().equals(mac)) {
                Log.d(TAG, "removePairDevice:  解绑设备   " + device.getAddress() + "   name  " + device.getName() + "\n");
                boolean deleted = false;
                try {
                    Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
                    removeBondMethod.setAccessible(true);
                    //调用removeBond
                    deleted = (boolean) removeBondMethod.invoke(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "removePairDevice: remove = " + deleted);
            }
        }
    }
}
