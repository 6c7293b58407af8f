package com.dradanor.orunningplus.bean

/**
 * The dial server's list of watch faces for a watch (JSON): errorCode 0 means success.
 */
class DialBean {
    var errorCode = 0
    var errorMsg: String? = null
    var data: MutableList<DataBean>? = null

    override fun toString(): String = "DialBean(errorCode=$errorCode, errorMsg=$errorMsg, data=$data)"

    /** One watch face: its preview and the file to send to the watch. */
    class DataBean {
        var id: String? = null
        var adapterID: String? = null
        var dialSize: String? = null
        var appDescribe: String? = null
        var dialName: String? = null
        var dialPreviewPath: String? = null
        var filePath: String? = null

        override fun toString(): String = "DataBean(dialName=$dialName, filePath=$filePath)"
    }
}
