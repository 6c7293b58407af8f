package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.TemptureDetectData;

/** Told each body-temperature reading while measuring. */
public interface ITemptureDetectDataListener extends IListener {
    void onDataChange(TemptureDetectData temptureDetectData);
}
