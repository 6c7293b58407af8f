package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

/** An SMS: the sender's name (if a contact), number and text. */
public class ContentSmsSetting extends ContentSetting {
    private final String contactName;
    private final String phoneNumber;

    public ContentSmsSetting(String contactName, String phoneNumber, String content) {
        super(ESocailMsg.SMS, content);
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
