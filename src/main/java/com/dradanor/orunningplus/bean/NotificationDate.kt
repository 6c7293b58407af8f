/*
 * Plain, non-persisted holder for one notification's package, tag, title and text, all defaulting
 * to empty strings.
 */
package com.dradanor.orunningplus.bean

class NotificationDate(
    var pkg: String = "",
    var tag: String = "",
    var contentTitle: String = "",
    var contentText: String = ""
) {

    override fun toString(): String {
        return "NotificationDate(pkg=$pkg, tag=$tag, contentTitle=$contentTitle, contentText=$contentText)"
    }

}
