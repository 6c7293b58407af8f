package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Told the ids of the stored ECG records (null when the watch has none). */
public interface IECGReadIdListener extends IListener {
    void readIdFinish(int[] ids);
}
