package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * A watch face kept on the phone.
 */
open class LocalDialBean(
    open var id: String? = null,
    open var adapterID: String? = null,
    open var dialName: String? = null,
    open var dialSize: String? = null,
    open var dialPreviewPath: String? = null,
    open var filePath: String? = null,
    open var appDescribe: String? = null,
    open var category: String? = null,
) : RealmObject() {
    override fun toString(): String {
        return "LocalDialBean(id=$id, adapterID=$adapterID, dialName=$dialName, dialSize=$dialSize, dialPreviewPath=$dialPreviewPath, filePath=$filePath, appDescribe=$appDescribe, category=$category)"
    }
}
