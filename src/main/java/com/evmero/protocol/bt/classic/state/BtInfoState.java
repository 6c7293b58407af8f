package com.evmero.protocol.bt.classic.state;

/** The last BT report of the watch: its device flag byte (byte 7 of the 0xBD reply). */
public final class BtInfoState {
    public static byte deviceFlag;

    private BtInfoState() {
    }
}
