package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.Spo2hOriginData;

import java.util.List;

/** A day of stored records at once: its five-minute records, blood-oxygen values, HRV records and half hours. */
public interface IOriginData3Listener extends IOriginProgressListener {
    void onOriginFiveMinuteListDataChange(List<OriginData3> originDataList);

    void onOriginSpo2OriginListDataChange(List<Spo2hOriginData> originSpo2hDataList);

    void onOriginHRVOriginListDataChange(List<HRVOriginData> hrvOriginDataList);

    void onOriginHalfHourDataChange(OriginHalfHourData originHalfHourData);
}
