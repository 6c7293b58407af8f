package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.ReportGpsLatLongData;
import com.evmero.protocol.listener.base.IListener;

public interface IReportGpsDataListener extends IListener {
    void onReportGpsDataDataChange(ReportGpsLatLongData reportGpsLatLongData);
}
