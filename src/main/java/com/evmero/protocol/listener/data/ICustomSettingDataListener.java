package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.settings.CustomSettingData;

/** Told the watch's display settings. */
public interface ICustomSettingDataListener extends IListener {
    void OnSettingDataChange(CustomSettingData customSettingData);
}
