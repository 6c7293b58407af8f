package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.PwdData;

/** Told the watch's answer to the password. */
public interface IPwdDataListener extends IListener {
    void onPwdDataChange(PwdData pwdData);
}
