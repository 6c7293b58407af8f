package com.dradanor.orunningplus.bean

/**
 * The key server's answer to a key test (JSON): data.type "0" means the key is valid.
 */
class TestKeyBean {
    var errorCode = 0
    var errorMsg: String? = null
    var data: DataBean? = null

    override fun toString(): String = "TestKeyBean(errorCode=$errorCode, errorMsg=$errorMsg, data=$data)"

    class DataBean {
        var type: String? = null

        override fun toString(): String = "DataBean(type=$type)"
    }
}
