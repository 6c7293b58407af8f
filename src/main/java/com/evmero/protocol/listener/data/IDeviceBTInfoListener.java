package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BTInfo;

/** Told the watch's BT switch state: read, set, or reported by the watch. */
public interface IDeviceBTInfoListener extends IListener {
    void onDeviceBTFunctionNotSupport();

    void onDeviceBTInfoSettingSuccess(BTInfo btInfo);

    void onDeviceBTInfoSettingFailed();

    void onDeviceBTInfoReadSuccess(BTInfo btInfo);

    void onDeviceBTInfoReadFailed();

    void onDeviceBTInfoReport(BTInfo btInfo);
}
