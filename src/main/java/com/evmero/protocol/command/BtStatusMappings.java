package com.evmero.protocol.command;

import com.evmero.protocol.model.datas.BTInfo;

/** The case number DeviceBtInfoProtocol's report switch uses for each BT status. */
final class BtStatusMappings {
    static final int[] $SwitchMap$com$evmero$protocol$model$datas$BTInfo$BTStatus = new int[BTInfo.BTStatus.values().length];

    static {
        $SwitchMap$com$evmero$protocol$model$datas$BTInfo$BTStatus[BTInfo.BTStatus.CONNECTED.ordinal()] = 1;
        $SwitchMap$com$evmero$protocol$model$datas$BTInfo$BTStatus[BTInfo.BTStatus.DISCONNECTED.ordinal()] = 2;
        $SwitchMap$com$evmero$protocol$model$datas$BTInfo$BTStatus[BTInfo.BTStatus.BROADCASTING.ordinal()] = 3;
    }

    private BtStatusMappings() {
    }
}
