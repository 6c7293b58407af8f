/*
 * Lists the contact operations a caller can ask for (read, set, set SOS contact, move and delete),
 * each with an English description string.
 */
package com.evmero.protocol.model.enums;

public enum EContactOpt {

    /**
     * 读取当前联系人列表和参数
     */
    READ("read contact list"),
    /**
     * 设置
     */
    SETTING("setting contact"),
    /**
     * 设置SOS联系人
     */
    SETTING_SOS("setting contact"),

    /**
     * 移动位置
     */
    MOVE("move contact position"),


    /**
     * 删除
     */
    DELETE("delete one contact");


    /**
     * SETTING and SETTING_SOS carry the same description text, so getDes alone cannot tell them
     * apart.
     */
    private String des;

    EContactOpt(String des) {
        this.des = des;
    }

    public final String getDes() {
        return des;
    }

    /**
     * Replaces the description on the shared enum constant, so every user of that constant sees
     * the new text for the rest of the process.
     */
    public final void setDes(String des) {
        this.des = des;
    }
}
