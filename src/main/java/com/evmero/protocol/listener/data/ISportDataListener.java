package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SportData;

/** Told today's steps. */
public interface ISportDataListener extends IListener {
    void onSportDataChange(SportData sportData);
}
