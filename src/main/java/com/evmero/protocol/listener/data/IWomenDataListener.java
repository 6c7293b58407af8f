package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.WomenData;

/** Told the watch's answer to a women's-health read or setting. */
public interface IWomenDataListener extends IListener {
    void onWomenDataChange(WomenData womenData);
}
