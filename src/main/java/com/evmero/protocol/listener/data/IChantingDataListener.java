package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.ChantingData;
import com.evmero.protocol.listener.base.IListener;

public interface IChantingDataListener extends IListener {
    void onChantingDataChange(ChantingData chantingData);
}
