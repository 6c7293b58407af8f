package com.evmero.protocol.model.enums;

/** Kind of a message pushed to the watch: call, SMS and the social apps. */
public enum ESocailMsg {
    PHONE, SMS, G15MSG, WECHAT, QQ, SINA, FACEBOOK, TWITTER, FLICKR, LINKIN, WHATS, LINE, INSTAGRAM, SNAPCHAT, SKYPE, GMAIL, DINGDING, WXWORK, TIKTOK, TELEGRAM, CONNECTED2_ME, KAKAOTALK, SHIELD_POLICE, MESSENGER, OTHER
}
