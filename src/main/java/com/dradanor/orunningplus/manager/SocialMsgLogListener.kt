/*
 * Logs both social-message support callbacks with the untagged logger, marking the second variant
 * with a trailing 2. The data itself is not stored or acted on.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.ISocialMsgDataListener
import com.evmero.protocol.model.datas.FunctionSocailMsgData

import app.util.AppLogger

class SocialMsgLogListener : ISocialMsgDataListener {
    override fun onSocialMsgSupportDataChange(socailMsgData: FunctionSocailMsgData) {
        AppLogger.log(" 社交信息提醒-设置:\n$socailMsgData")
    }

    override fun onSocialMsgSupportDataChange2(socailMsgData: FunctionSocailMsgData) {
        AppLogger.log(" 社交信息提醒-设置2:\n$socailMsgData")
    }
}
