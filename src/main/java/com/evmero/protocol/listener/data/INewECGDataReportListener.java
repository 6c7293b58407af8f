/*
 * Callback contract with one no-argument method that reports new ECG detection data.
 */
package com.evmero.protocol.listener.data;

//new ecg
public interface INewECGDataReportListener {
    void onNewECGDetectDataReportReport();
}
