/*
 * Holds two flags for the blood pressure function, supported and open, both false until their
 * setters run. Nothing ties the open flag to the supported flag.
 */
package com.evmero.protocol.model.datas;

public class BpFunctionData {

    private boolean isSupport = false;
    private boolean isOpen = false;

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    @Override
    public String toString() {
        return "BpFunctionData{" +
                "isSupport=" + isSupport +
                ",isOpen=" + isOpen +
                '}';
    }
}
