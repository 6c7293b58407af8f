package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

/**
 * A message pushed to the watch. allLength (packets the watch takes) and contactLength (bytes of
 * the sender's name) are the watch's limits, filled in before packing.
 */
public class ContentSetting {
    private ESocailMsg eSocailMsg;
    private String content;
    private int allLength;
    private int contactLength;

    public ContentSetting(ESocailMsg eSocailMsg, String content) {
        this.eSocailMsg = eSocailMsg;
        this.content = content;
    }

    public ESocailMsg geteSocailMsg() {
        return eSocailMsg;
    }

    public String getContent() {
        return content;
    }

    public int getAllLength() {
        return allLength;
    }

    public void setAllLength(int allLength) {
        this.allLength = allLength;
    }

    public int getContactLength() {
        return contactLength;
    }

    public void setContactLength(int contactLength) {
        this.contactLength = contactLength;
    }
}
