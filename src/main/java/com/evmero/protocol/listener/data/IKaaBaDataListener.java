package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.KaaBaData;
import com.evmero.protocol.listener.base.IListener;

public interface IKaaBaDataListener extends IListener {
    void onKaaBaDataChange(KaaBaData kaaBaData);
}
