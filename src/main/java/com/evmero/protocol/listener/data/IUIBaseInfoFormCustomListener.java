package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataCustom;

/** Told the custom watch-face slot's base info. */
public interface IUIBaseInfoFormCustomListener extends IListener {
    void onBaseUiInfoFormCustom(UIDataCustom uiDataCustom);
}
