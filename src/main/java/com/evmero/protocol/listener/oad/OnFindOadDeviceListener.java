package com.evmero.protocol.listener.oad;

import com.evmero.protocol.model.enums.ECPUPlatform;
import com.evmero.protocol.model.enums.ECpuType;

/** Told the address of the watch in its update mode, with its processor, or that it was not found. */
public interface OnFindOadDeviceListener {
    void findOadDevice(String oadAddress, ECpuType cpuType);

    void findOadDevice(String oadAddress, ECPUPlatform cpuPlatform);

    void unKnowCpu();
}
