package com.dradanor.orunningplus.bean

/**
 * The firmware server's answer for a watch (JSON): the newest firmware version and its file.
 */
class FirmVersionBean {
    var errorCode = 0
    var errorMsg: String? = null
    var data: DataBean? = null

    override fun toString(): String = "FirmVersionBean(errorCode=$errorCode, errorMsg=$errorMsg, data=$data)"

    class DataBean {
        var version: String? = null
        var filePath: String? = null

        override fun toString(): String = "DataBean(version=$version, filePath=$filePath)"
    }
}
