// Stand-in for the Jieli bluetooth_connect SDK: a device the app connected before (the app reads none of it).
package com.jieli.bluetooth_connect.bean.history;

public class HistoryRecord {
}
