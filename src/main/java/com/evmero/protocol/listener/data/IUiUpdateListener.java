package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EUiUpdateError;

/** Told how a watch-face transfer goes: start, clearing the slot, blocks sent, success or why it failed. */
public interface IUiUpdateListener extends IListener {
    void onUiUpdateStart();
    void onStartClearCache(int total);
    void onClearCacheProgress(int progress, int total, int percent);
    void onFinishClearCache();
    void onUiUpdateProgress(int sent, int total, int percent);
    void onUiUpdateSuccess();
    void onUiUpdateFail(EUiUpdateError error);
}
