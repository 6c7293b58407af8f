package com.evmero.protocol.listener.base;

/** Told whether the watch's notifications were opened after connecting: 0 yes, -1 no. */
public interface INotifyResponse {
    void notifyState(int state);
}
