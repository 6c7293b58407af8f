package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.BreathData;
import com.evmero.protocol.listener.base.IListener;

public interface IBreathDataListener extends IListener {
    void onDataChange(BreathData breathData);
}
