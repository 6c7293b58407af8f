package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.ScreenStyleData;
import com.evmero.protocol.listener.base.IListener;

public interface IScreenStyleListener extends IListener {
    void onScreenStyleDataChange(ScreenStyleData screenStyleData);
}
