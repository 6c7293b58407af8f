/*
 * Enumerates four debug commands, each pairing a numeric code from 1 to 4 with a text description;
 * toString prints both values.
 */
package com.evmero.protocol.model.enums;

public enum DebugCmd {

    CMD1(1, "清除手环数据和参数，并关机"),
    CMD2(2, "清除手环数据"),
    CMD3(3,"清除手环参数"),
    CMD4(4,"关机");



    public int cmd = 0;
    public String des = "";

    DebugCmd(int cmd, String des) {
        this.cmd = cmd;
        this.des = des;
    }

    @Override
    public String toString() {
        return "DebugCmd{" +
                "cmd=" + cmd +
                ", des='" + des + '\'' +
                '}';
    }
}
