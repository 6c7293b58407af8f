/* Stand-in for the KCT/FunDo watch SDK (com.valbelia), which no registry serves: written from the app's callers, only the members they use. */
package com.valbelia.command;

/** Builds the app-to-device (a2d) commands that carry no device state. */
public final class BLEBluetoothManager {
    private BLEBluetoothManager() {
    }

    /**
     * Bind command: 0x01, then the phone's address bytes, then the watch's address as 6 bytes
     * ("AA:BB:CC:DD:EE:FF").
     */
    public static byte[] BLE_COMMAND_a2d_setBindDevice_pack(byte[] phoneMac, String deviceAddress) {
        String[] parts = deviceAddress.split(":");
        byte[] out = new byte[1 + phoneMac.length + parts.length];
        out[0] = 0x01;
        System.arraycopy(phoneMac, 0, out, 1, phoneMac.length);
        for (int i = 0; i < parts.length; i++) {
            out[1 + phoneMac.length + i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return out;
    }
}
