package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

/** An incoming call: the caller's name (if a contact) and number. */
public class ContentPhoneSetting extends ContentSetting {
    private final String contactName;
    private final String phoneNumber;

    public ContentPhoneSetting(String contactName, String phoneNumber) {
        super(ESocailMsg.PHONE, "");
        this.contactName = contactName;
        this.phoneNumber = phoneNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
