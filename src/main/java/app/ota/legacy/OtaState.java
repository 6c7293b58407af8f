/*
 * Static settings and flags shared between the GATT callbacks, which raise the flags, and the
 * update task on the worker thread, which polls and clears them. The sizes, counts and address
 * texts are read by that task.
 */
package app.ota.legacy;

import android.os.Build;

public class OtaState {
    /**
     * Built once when the class loads, with the device's Android API level, and sent to the UI
     * when the characteristic is found.
     */
    public static String sdkInfo="Find Characteristics API "+Build.VERSION.SDK_INT;
    public static String initAddress="";
    public static String eraseAddress="";
    public static String fwAddress="";
    public static String serviceUuidSuffix="";
    public static String initFailMsg="PXI OTA Init New Fail ";
    public static String connUpdateFailMsg="PXI OTA Connecion Update Fail ";
    public static String eraseFailMsg="PXI OTA Flash Erase Fail ";
    public static String updatingFailMsg="";
    public static String setFwFailMsg="PXI OTA Set Fw Upgrade Fail ";
    public static String emptyMsg="";
    public static boolean skipInit=false;
    public static short maxPacketSize = 0;
    public static int maxObjectSize = 0;
    public static short objectCount = 0;
    /**
     * expectedCrc holds the checksum last reported by the device, and crcCurrent the running sum
     * of bytes sent; both are 16-bit and wrap.
     */
    public static short expectedCrc = 0;
    public static short crcCurrent = 0;
    public static short crcSaved = 0;
    public static short ackInterval = 0;
    public static byte otaMode = 1;
    public static boolean objectCreated = false;
    public static boolean prnReceived = false;
    public static boolean upgradeNotified = false;
    public static boolean disconnected = false;
    public static boolean descriptorWritten = false;
    public static String deviceAddress = "";
    public static boolean shouldReconnect = false;
}
