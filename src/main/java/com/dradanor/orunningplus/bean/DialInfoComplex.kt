package com.dradanor.orunningplus.bean

/**
 * The dial server's custom watch face styles for a watch (JSON): errorCode 0 means success.
 */
class DialInfoComplex {
    var errorCode = 0
    var errorMsg: String? = null
    var data: List<DataBean> = emptyList()

    override fun toString(): String = "DialInfoComplex(errorCode=$errorCode, errorMsg=$errorMsg, data=$data)"

    /** One style: its name and the file (with its size in bytes, as text) to send to the watch. */
    class DataBean {
        var name: String? = null
        var binUrl: String? = null
        var binSize: String = "0"

        override fun toString(): String = "DataBean(name=$name, binUrl=$binUrl, binSize=$binSize)"
    }
}
