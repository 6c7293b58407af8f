// Stand-in for the Jieli bluetooth_connect SDK: what a scan learned of a device (the app reads none of it).
package com.jieli.bluetooth_connect.bean.ble;

public class BleScanMessage {
}
