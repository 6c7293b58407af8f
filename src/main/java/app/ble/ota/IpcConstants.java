package app.ble.ota;

/**
 * Shared state of the PXI OTA transfer: what the watch reported (block index and CRC, firmware
 * size, PRN window, OTA state and object size) and the flags the GATT callback thread and the
 * transfer thread hand each other (response ready, descriptor written, upgrade done...).
 */
public final class IpcConstants {
    // Reported by the watch's init answer (command 39).
    public static volatile boolean responseReady = false;
    public static short blockIndex = 0;
    public static int blockCrc = 0;
    public static int fwSize = 0;
    public static short prnSize = 0;
    public static short prnThreshold = 0;
    public static byte resultCode = 0;
    public static byte otaState = 0;
    public static int max_object_size = 0;
    public static short chunk_size = 20;
    public static int PRN_count = 0;
    public static int PRN_value = 0;
    public static int object_index = 0;

    // Handshake flags between the GATT callbacks and the transfer.
    public static volatile boolean PRN_received = false;
    public static volatile boolean object_created = false;
    public static volatile boolean descriptorWritten = false;
    public static volatile boolean descriptorEnabled = false;
    public static volatile boolean notifyDone = false;
    public static volatile boolean validImage = false;
    public static volatile boolean upgrade_ok = false;
    public static volatile boolean upgrade_done = false;
    public static volatile boolean requestStop = false;
    public static volatile boolean cancelpending = false;
    public static volatile boolean retransmit = false;
    public static volatile boolean reconnect = false;
    public static volatile boolean running = false;
    public static volatile boolean connecting = false;
    public static String serviceFoundStatus = "";

    // The app side of a PXI upgrade (BleManager): the watch's address and where the upgrade stands.
    public static String address = "";
    public static volatile boolean otaStartEnabled = false;
    public static volatile boolean otaStarted = false;
    public static volatile boolean otaPending = false;
    public static volatile boolean stopped = false;
    public static String deviceAddress = "";

    private IpcConstants() {
    }
}
