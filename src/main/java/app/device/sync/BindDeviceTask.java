/*
 * Runnable that sends a bind command over the FundoManager link. It reads the stored bound address
 * and, only while the link is connected, packs the phone MAC from preferences with that address
 * and sends the bytes.
 */
package app.device.sync;

import app.util.date.ByteUtils;
import app.util.AppLogger;
import app.util.PreferenceStore;
import com.valbelia.command.BLEBluetoothManager;

public final class BindDeviceTask implements Runnable {

    // 属性
    public final FundoManager contactSyncer;

    public BindDeviceTask(FundoManager contactSyncer) {
        super();
        this.contactSyncer = contactSyncer;
    }

    @Override
    public void run() {
        AppLogger.INSTANCE.log("发送绑定指令............");

        String address = UserDataStore.getInstance().getDeviceInfo().getBleAddress();

        if (contactSyncer.isConnected()) {
            // 未绑定地址时使用广播地址
            if (!address.equals("")) {
                // The DEVICE_MAC preference string, which defaults to twelve zeros, is turned into
                // bytes by ByteUtils.toBytes before packing.
                byte[] bytes = BLEBluetoothManager.BLE_COMMAND_a2d_setBindDevice_pack(ByteUtils.toBytes(PreferenceStore.instance.getString("DEVICE_MAC", "000000000000")), address);
                contactSyncer.sendBytes(bytes);
            } else {
                byte[] bytes = BLEBluetoothManager.BLE_COMMAND_a2d_setBindDevice_pack(ByteUtils.toBytes(PreferenceStore.instance.getString("DEVICE_MAC", "000000000000")), "FF:FF:FF:FF:FF:FF");
                contactSyncer.sendBytes(bytes);
            }
        }
    }
}
