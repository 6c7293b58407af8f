/*
 * Wraps a single isReport flag, which can be read through the public field or through the
 * accessors.
 */
package com.evmero.protocol.model.datas;

public class ReportGpsData {
    public boolean isReport;

    public ReportGpsData(boolean isReport) {
        this.isReport = isReport;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    @Override
    public String toString() {
        return "ReportGpsData{" +
                "isReport=" + isReport +
                '}';
    }
}
