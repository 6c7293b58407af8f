package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

/** A social-app notification: which app, its title (the sender) and text. */
public class ContentSocailSetting extends ContentSetting {
    private final String title;

    public ContentSocailSetting(ESocailMsg eSocailMsg, String title, String content) {
        super(eSocailMsg, content);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
