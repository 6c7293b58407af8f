package com.evmero.protocol.command;

import com.evmero.protocol.model.datas.BTInfo;

/** The case number DeviceBtInfoProtocol's report switch uses for each BT status. */
final class BtStatusMappings {
    static final int[] BT_STATUS_CASES = new int[BTInfo.BTStatus.values().length];

    static {
        BT_STATUS_CASES[BTInfo.BTStatus.CONNECTED.ordinal()] = 1;
        BT_STATUS_CASES[BTInfo.BTStatus.DISCONNECTED.ordinal()] = 2;
        BT_STATUS_CASES[BTInfo.BTStatus.BROADCASTING.ordinal()] = 3;
    }

    private BtStatusMappings() {
    }
}
