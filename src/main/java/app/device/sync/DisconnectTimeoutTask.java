/*
 * Countdown task that undoes the device binding on the phone side. It clears the pair flag and
 * deletes all stored DeviceInfo records. It then unpairs the stored watch address and, if the
 * feature bit is set, the saved call address.
 */
package app.device.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import app.bluetooth.manager.BluetoothUnpairer;
import app.util.AppLogger;
import app.util.Countdown;
import app.util.PreferenceStore;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.vicpin.krealmextensions.RealmExtensionsKt;

public final class DisconnectTimeoutTask implements Countdown.ScheduledTask {

    // 属性
    public final DeviceManager manager;

    public DisconnectTimeoutTask(DeviceManager manager) {
        super();
        this.manager = manager;
    }

    @Override  // app.util.Countdown$ScheduledTask
    public void run() {
        AppLogger log = AppLogger.INSTANCE;
        log.warn("startDisconnectTimerTask: 解除绑定指令超时");

        PreferenceStore pref = PreferenceStore.instance;
        pref.putValue("oplayer_device_pair", Boolean.FALSE);

        String address = UserDataStore.getInstance().getDeviceInfo().getBleAddress();

        // 删除已保存的设备信息
        RealmExtensionsKt.deleteAll(new DeviceInfo());

        log.log("address "+address);
        // Unpairing the watch needs a non-empty address and an enabled adapter; if either is
        // missing, this step is skipped without any message.
        if (address.length() > 0 ? true : false) {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                BluetoothUnpairer.unpairDevice(device.getAddress());
            }
        }

        // 处理电话联系人蓝牙解绑
        boolean hasPhoneContactFlag = (pref.getInt("oplayer_device_function", 0) >> 10 & 0x1) != 0 ? true : false;
        // Bit 10 of oplayer_device_function gates this block. For example, 1024 gives (1024>>10)&1
        // = 1, so the block runs, while 1023 and the default 0 give 0, so it is skipped.
        if (hasPhoneContactFlag) {
            String contactAddress = pref.getString("contact_call_bt_address", "");
            // The saved call address is cleared before unpairing. Unlike the watch unpair, this
            // one does not check whether the adapter is enabled.
            pref.putValue("contact_call_bt_address", "");
            if (contactAddress.length() > 0) {
                BluetoothDevice contactDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(contactAddress);
                BluetoothUnpairer.unpairDevice(contactDevice.getAddress());
            }
        }
    }
}
