package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.LanguageData;

/** Told the watch's answer to the language setting. */
public interface ILanguageDataListener extends IListener {
    void onLanguageDataChange(LanguageData languageData);
}
