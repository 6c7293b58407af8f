/*
 * Sends the device a 13-byte payload. The payload holds the stored DEVICE_MAC bytes, then the
 * given colon-separated address, then a final zero byte, and it is queued as one command on the
 * BleManager.
 */
package app.device.sync;

import app.bluetooth.manager.CommandManager;
import app.util.AppLogger;
import app.util.PreferenceStore;
import app.util.date.ByteUtils;

public final class MacAddressWriteTask implements Runnable {
    public final String address;
    public final BleManager owner;


    public MacAddressWriteTask(String address,BleManager manager){
        this.address=address;
        this.owner=manager;
    }
    @Override
    public final void run() {
      String addressStr=address;
        BleManager manager=owner;
         byte[] systemHex = ByteUtils.hexToBytes(PreferenceStore.instance.getString("DEVICE_MAC", "000000000000"));
        CommandManager commandManager = BleManager.Companion.getGetCommManager();
         byte[] address = new byte[6];
         int i = 0;
        // Each part becomes one byte; for example "A1" decodes as 0xA1 = 161 and is stored as -95,
        // and an empty part becomes 0. More than six parts overflow the six-byte array and throw
        // ArrayIndexOutOfBoundsException.
        String[] parts = addressStr.split(":");

         for (String b : parts) {
                    if (b.isEmpty()) {
                    address[i] = 0;
               } else {
                    address[i] = Integer.decode("0x" + b).byteValue();
                 }

                ++i;
            }

          byte[] passArray = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
             // The stored bytes fill the start of the payload, and any bytes past index 5 are
             // overwritten by the address copy that follows.
             System.arraycopy(systemHex, 0, passArray, 0, systemHex.length);
          System.arraycopy(address, 0, passArray, 6, address.length);
         passArray[12] = (byte) 0;
             byte[] array = commandManager.buildCommandWithData((byte)(-125), (byte)1, passArray);
             AppLogger.instance.log("连接成功 array " + ByteUtils.bytesToHex(array));
          manager.enqueueData(array);

    }

}
