/*
 * Keeps the firmware image and device details for one update in a shared singleton, along with the
 * gatt link set through setGatt. It also builds the per-block checksums that the transfer code
 * uses to check a resume point reported by the device.
 */
package app.ble.ota;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import app.util.AppUtils;

public class PxiFirmware {
    /**
     * This is the single shared instance. PxiOtaTransfer reads firmwareData, version, compressed,
     * chunkCount and checksums from it.
     */
    public static final PxiFirmware instance = new PxiFirmware();
    public BluetoothGatt gatt;
    public String deviceName;
    public String vendor;
    public String model;
    public String revision;
    public int version;
    public int chunkCount;
    public int otaType;
    public int chunkIndex;
    public byte[] firmwareData;
    public boolean compressed;
    public int[] checksums;

    public String getDeviceName() {
        // A null name becomes empty, and a longer name is cut to 10 characters. The result is
        // stored back in the field, so later calls return the same value. The 10 characters match
        // the name slot in bytes 6 to 15 of the init packet.
        if (this.deviceName == null) {
            this.deviceName = "";
        } else if (this.deviceName.length() > 10) {
            this.deviceName = this.deviceName.substring(0, 10);
        }
        return this.deviceName;
    }


    public int computeChecksums() {
        int esp = 0;
        // The block count rounds up. For example, a 10000-byte image has 2 full 4096-byte blocks
        // plus 1808 bytes, so it gets 3 entries.
        int totalChunks = firmwareData.length / 4096;
        if (firmwareData.length % 4096 != 0) {
            totalChunks++;
        }
        checksums = new int[totalChunks];
        int chunk = 0;
        for (int i = 0, idx = 0; i < firmwareData.length; i++, idx++) {
            // The sum is never reset, so every entry is cumulative. Entry k covers all bytes from
            // the start through the end of block k, and the mask keeps it to 16 bits.
            esp = (esp + (firmwareData[i] & 0xFF)) & 0xFFFF;

            // Each chunk is 4096 bytes long
            if ((idx + 1) % 4096 == 0 || i == firmwareData.length - 1) {

                // Save the running checksum reached at the end of this chunk
                checksums[chunk++] = esp;
            }
        }
        AppUtils.logDebugInt("CheckSum ==>", esp, "");
        // An empty image leaves checksums empty and returns 0. Otherwise the result equals the
        // last entry.
        return esp;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
        Log.d("", AppUtils.newBuilderString("消息  UI_CMD_OTA_START_BTN_ENABLE  $gatt").append(this.gatt).toString());
    }
}
