package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.NightTurnWristeData;

/** Told the watch's answer to the raise-to-wake-at-night setting. */
public interface INightTurnWristeDataListener extends IListener {
    void onNightTurnWristeDataChange(NightTurnWristeData nightTurnWristeData);
}
