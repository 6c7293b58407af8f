package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EOprateStauts;

/** The watch's answer to the sitting reminder setting. */
public class LongSeatData {
    private final EOprateStauts status;
    private final int threshold;
    private final boolean open;

    public LongSeatData(EOprateStauts status, int threshold, boolean open) {
        this.status = status;
        this.threshold = threshold;
        this.open = open;
    }

    public EOprateStauts getStatus() {
        return status;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public String toString() {
        return "LongSeatData{" + "status=" + status + ", threshold=" + threshold + ", open=" + open + "}";
    }
}
