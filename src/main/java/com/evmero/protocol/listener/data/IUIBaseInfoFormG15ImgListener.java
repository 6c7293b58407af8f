package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataG15Img;

/** Told a picture slot's base info. */
public interface IUIBaseInfoFormG15ImgListener extends IListener {
    void onBaseUiInfoFormG15Img(UIDataG15Img uiDataG15Img);
}
