package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.ReportGpsData;
import com.evmero.protocol.listener.base.IListener;

public interface IAppReportGpsDataListener extends IListener {
    void onReportGpsDataDataChange(ReportGpsData reportGpsData);
}
