package com.dradanor.orunningplus.bean

/**
 * Replies of the watch-face server (JSON). Every reply carries status (0 = success), msg and
 * format: format "1" lists the faces flat (WatchfaceResponse), format "2" by category
 * (WatchfaceCategoryResponse).
 */
open class WatchfaceBaseResponse {
    var status = -1
    var msg: String? = null
    var format: String? = null

    override fun toString(): String = "${javaClass.simpleName}(status=$status, msg=$msg, format=$format)"
}

/** Format "1": the faces and the wallpapers of a watch. */
class WatchfaceResponse : WatchfaceBaseResponse() {
    var data: List<WatchfaceItem> = emptyList()
    var wallpaper: List<WatchfaceItem> = emptyList()
}

/** A watch face (or wallpaper) the server offers. */
class WatchfaceItem {
    var id: String = ""
    var adapterID: String? = null
    var dialName: String? = null
    var dialSize: String? = null
    var dialPreviewPath: String? = null
    var filePath: String? = null
    var appDescribe: String? = null
    var category: String? = null

    override fun toString(): String = "WatchfaceItem(id=$id, dialName=$dialName, category=$category)"
}

/** Format "2": the faces grouped by category. */
class WatchfaceCategoryResponse : WatchfaceBaseResponse() {
    var data: List<Category> = emptyList()
}

/** A category of watch faces and its faces. */
class Category {
    var category: String? = null
    var watchfaceList: List<Watchface> = emptyList()

    override fun toString(): String = "Category(category=$category, watchfaceList=$watchfaceList)"
}

/** A watch face of a category. */
class Watchface {
    var id: String = ""
    var adapterID: String? = null
    var dialName: String? = null
    var dialSize: String? = null
    var dialPreviewPath: String? = null
    var filePath: String? = null
    var appDescribe: String? = null

    override fun toString(): String = "Watchface(id=$id, dialName=$dialName)"
}
