/*
 * Lists the health reminder kinds, each with a one-byte flag from 0 to 8 and a Chinese label, and
 * resolves a flag back to its kind. The static lookup delegates to a nested Companion holder,
 * which does the actual search.
 */
package com.evmero.protocol.model.enums;

public enum HealthRemindType {
    /**
     * 所有提醒
     */
    ALL((byte) 0, "所有提醒"),
    /**
     * 久坐
     */
    SEDENTARY((byte) 1, "久坐"),
    /**
     * 喝水
     */
    DRINK_WATER((byte) 2, "喝水"),
    /**
     * 远眺
     */
    OVERLOOK((byte) 3, "远眺"),
    /**
     * 运动
     */
    SPORTS((byte) 4, "运动"),
    /**
     * 吃药
     */
    TAKE_MEDICINE((byte) 5, "吃药"),
    /**
     * 看书
     */
    READING((byte) 6, "看书"),
    /**
     * 出行
     */
    GOING_OUT((byte) 7, "出行"),
    /**
     * 洗手
     */
    WASH((byte) 8, "洗手"),

    ;

    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final Companion Companion = new Companion();

    private String des;

    private final byte flag;

    public final String getDes() {
        return this.des;
    }

    public final byte getFlag() {
        return this.flag;
    }

    /**
     * Changes the label on the shared constant, which every user of it then sees.
     */
    public final void setDes(String des) {
        this.des = des;
    }

    /**
     * Delegates to Companion, so both lookup paths always give the same result.
     */
    public static HealthRemindType getHealthRemindTypeByFlag(byte b) {
        return Companion.getHealthRemindTypeByFlag(b);
    }

    HealthRemindType(byte flag, String des) {
        this.flag = flag;
        this.des = des;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Linear search over the constants by flag. A flag outside 0 to 8, for example 9, returns
         * SEDENTARY rather than null or ALL.
         */
        public final HealthRemindType getHealthRemindTypeByFlag(byte b) {
            for (HealthRemindType healthRemindType : HealthRemindType.values()) {
                if (healthRemindType.getFlag() == b) {
                    return healthRemindType;
                }
            }
            return HealthRemindType.SEDENTARY;
        }
    }
}
