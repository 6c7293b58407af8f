package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.TemptureData;

import java.util.List;

/** Each day's stored body temperatures as a list, with the read's progress. */
public interface ITemptureDataListener extends IOriginProgressListener {
    void onTemptureDataListDataChange(List<TemptureData> temptureDataList);
}
