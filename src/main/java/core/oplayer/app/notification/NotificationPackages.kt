package core.oplayer.app.notification

import app.util.AppUtils

/**
 * The apps whose notifications can be forwarded to the watch, as NotifiManagerActivity lists and
 * maps them to the watch's switch bits: first the phone's dialer and SMS app (the calls and SMS
 * rows' keys), then the apps. "APP_PACKAGE_OTHEER" stands for every other app; the Application
 * stores one NotificationBean per entry on first start (all on but "other").
 */
object NotificationPackages {
    @JvmField
    val APP_STRINGLIST = listOf(
        AppUtils.getCallPackageName(),
        AppUtils.getSmsPackageName(),
        "com.tencent.mobileqq",
        "com.tencent.mm",
        "com.whatsapp",
        "com.facebook.orca",
        "com.twitter.android",
        "com.linkedin.android",
        "com.instagram.android",
        "com.facebook.katana",
        "APP_PACKAGE_OTHEER",
        "jp.naver.line.android",
        "com.viber.voip",
        "com.skype.raider",
        "com.microsoft.office.outlook",
        "com.snapchat.android",
        "com.kakao.talk",
        "org.telegram.messenger.web",
        "com.discord",
        "com.zhiliaoapp.musically",
        "com.google.android.youtube",
        "com.pinterest",
        "com.reddit.frontpage",
        "com.tumblr",
        "com.google.android.gm"
    )
}
