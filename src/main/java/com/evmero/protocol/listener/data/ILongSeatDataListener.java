package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.LongSeatData;

/** Told the watch's answer to the sitting reminder setting. */
public interface ILongSeatDataListener extends IListener {
    void onLongSeatDataChange(LongSeatData longSeatData);
}
