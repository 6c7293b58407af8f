// Stand-in for the Jieli bluetooth_connect SDK: an error its connection layer reports (the app reads none of it).
package com.jieli.bluetooth_connect.bean;

public class ErrorInfo {
}
