package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ESocailMsg;

/** A text pushed to soldier-edition watches: a title and text, always in the full layout. */
public class SoldierContentSetting extends ContentSocailSetting {
    public SoldierContentSetting(String title, String content) {
        super(ESocailMsg.OTHER, title, content);
    }
}
