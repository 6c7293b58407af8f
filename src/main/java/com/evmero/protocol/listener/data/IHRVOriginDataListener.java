package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.HRVOriginData;

/** Each stored HRV record as it is read, and each finished day's HRV score. */
public interface IHRVOriginDataListener extends IOriginProgressListener {
    void onHRVOriginListener(HRVOriginData hrvOriginData);

    void onDayHrvScore(int day, String date, int score);
}
