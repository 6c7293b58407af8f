/*
 * Holds a Bluetooth state snapshot: a BTStatus plus four switches for BT power, auto reconnect,
 * media audio and stored pairing info. The nested BTStatus enum ties each state to an int code.
 * Its Companion turns a received code back into a constant. All fields are set by the one
 * constructor and can be changed later through the setters.
 */
package com.evmero.protocol.model.datas;

public final class BTInfo {

    private boolean isAutoCon;//是否开启自动回连
    private boolean isAudioOpen;//是否多媒体功能打开
    private boolean isBTOpen = false;//BT开关是否打开
    private boolean isHavePairInfo;//设备是否有配对信息
    private BTStatus status;//BT状态，0:未连接状态 1:BT连接状态 2:ble广播状态

    /**
     * Argument order differs from the field order: status first, then BT open, auto reconnect,
     * audio and pairing info. The isBTOpen initializer is always overwritten here.
     */
    public BTInfo(BTStatus status, boolean isBTOpen, boolean isAutoCon, boolean isAudioOpen, boolean isHavePairInfo) {
        this.status = status;
        this.isBTOpen = isBTOpen;
        this.isAutoCon = isAutoCon;
        this.isAudioOpen = isAudioOpen;
        this.isHavePairInfo = isHavePairInfo;
    }

    public final BTStatus getStatus() {
        return status;
    }

    public final void setStatus(BTStatus BTStatus) {
        status = BTStatus;
    }

    public final boolean isBTOpen() {
        return isBTOpen;
    }

    public final void setBTOpen(boolean BTOpen) {
        isBTOpen = BTOpen;
    }

    public final boolean isAutoCon() {
        return isAutoCon;
    }

    public final void setAutoCon(boolean autoCon) {
        isAutoCon = autoCon;
    }

    public final boolean isAudioOpen() {
        return isAudioOpen;
    }

    public final void setAudioOpen(boolean audioOpen) {
        isAudioOpen = audioOpen;
    }

    public final boolean isHavePairInfo() {
        return isHavePairInfo;
    }

    public final void setHavePairInfo(boolean havePairInfo) {
        this.isHavePairInfo = havePairInfo;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BTInfo(BT状态=");
        builder.append(status);
        builder.append(",\n BT开关是否打开=");
        builder.append(isBTOpen);
        builder.append(", 是否自动回连=");
        builder.append(isAutoCon);
        builder.append(",\n");
        builder.append("多媒体是否打开=");
        builder.append(isAudioOpen);
        builder.append(", 设备是否有配对信息=");
        builder.append(isHavePairInfo);
        builder.append(')');
        return builder.toString();
    }


    /**
     * Codes are 0, 1 and 2, in the order of the constants.
     */
    public enum BTStatus {
        //未连接状态
        DISCONNECTED(0),
        //BT连接状态
        CONNECTED(1),
        //ble广播状态
        BROADCASTING(2);

        public static final Companion Companion = new Companion();

        private int value;

        BTStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Changes the code on the shared enum constant, so every later lookup through
         * getBTStatusByValue uses the new code.
         */
        public void setValue(int value) {
            this.value = value;
        }

        public final static class Companion {

            private Companion() {
            }

            /**
             * 根据value获取枚举，找不到时返回DISCONNECTED
             */
            public final BTStatus getBTStatusByValue(int value) {
                // values() yields a fresh array on each call. The loop bound of 3 equals the
                // constant count, so a fourth constant would never be checked.
                BTStatus[] values = values();
                for (int i = 0; i != 3; i++) {
                    BTStatus btStatus = values[i];
                    if (btStatus.getValue() == value) {
                        return btStatus;
                    }
                }
                // Unmatched codes fall back here. A code of 2 returns BROADCASTING at the third
                // step, while 7 returns DISCONNECTED, the same result as 0.
                return DISCONNECTED;
            }
        }

    }
}
