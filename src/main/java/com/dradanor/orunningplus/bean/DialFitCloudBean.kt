package com.dradanor.orunningplus.bean

/**
 * The dial server's list of cloud watch faces for a watch (JSON): errorCode 0 means success.
 */
class DialFitCloudBean {
    var errorCode = 0
    var errorMsg: String? = null
    var data: MutableList<DataBean>? = null

    override fun toString(): String = "DialFitCloudBean(errorCode=$errorCode, errorMsg=$errorMsg, data=$data)"

    /** One cloud watch face: its preview picture and the file to send to the watch. */
    class DataBean {
        var imgUrl: String? = null
        var binUrl: String? = null

        override fun toString(): String = "DataBean(imgUrl=$imgUrl, binUrl=$binUrl)"
    }
}
