package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Told the raw light-sensor samples of a blood-oxygen measurement. */
public interface ILightDataCallBack extends IListener {
    void onGreenLightDataChange(int[] values);
}
