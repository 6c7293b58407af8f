package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EAllSetType;
import com.evmero.protocol.model.enums.EOprateStauts;

/** The watch's answer to an automatic measurement period. */
public class AllSetData {
    private final EAllSetType type;
    private final EOprateStauts status;
    private final int isOpen;

    public AllSetData(EAllSetType type, EOprateStauts status, int isOpen) {
        this.type = type;
        this.status = status;
        this.isOpen = isOpen;
    }

    public EAllSetType getType() {
        return type;
    }

    public EOprateStauts getStatus() {
        return status;
    }

    public int getIsOpen() {
        return isOpen;
    }

    @Override
    public String toString() {
        return "AllSetData{" + "type=" + type + ", status=" + status + ", isOpen=" + isOpen + "}";
    }
}
