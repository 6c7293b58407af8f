package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EOprateStauts;

/** The watch's answer to the raise-to-wake-at-night setting. */
public class NightTurnWristeData {
    private final EOprateStauts status;
    private final boolean open;

    public NightTurnWristeData(EOprateStauts status, boolean open) {
        this.status = status;
        this.open = open;
    }

    public EOprateStauts getStatus() {
        return status;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public String toString() {
        return "NightTurnWristeData{" + "status=" + status + ", open=" + open + "}";
    }
}
