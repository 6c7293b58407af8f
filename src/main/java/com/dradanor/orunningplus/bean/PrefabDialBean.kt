package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A preset watch face of the server.
 */
open class PrefabDialBean(
    @PrimaryKey open var id: String? = null,
    open var adapterID: String? = null,
    open var dialName: String? = null,
    open var dialSize: String? = null,
    open var dialPreviewPath: String? = null,
    open var filePath: String? = null,
    open var appDescribe: String? = null,
) : RealmObject() {
    override fun toString(): String {
        return "PrefabDialBean(id=$id, adapterID=$adapterID, dialName=$dialName, dialSize=$dialSize, dialPreviewPath=$dialPreviewPath, filePath=$filePath, appDescribe=$appDescribe)"
    }
}
