package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.listener.base.IListener;

/** Told the message kinds the watch shows (status reply, then switch reply). */
public interface ISocialMsgDataListener extends IListener {
    void onSocialMsgSupportDataChange(FunctionSocailMsgData functionSocailMsgData);

    void onSocialMsgSupportDataChange2(FunctionSocailMsgData functionSocailMsgData);
}
