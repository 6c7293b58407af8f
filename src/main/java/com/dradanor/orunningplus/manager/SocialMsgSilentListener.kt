/*
 * Implements both social-message support callbacks. Each formats the received data into a local
 * message string, in the same text as the logging listener.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.ISocialMsgDataListener
import com.evmero.protocol.model.datas.FunctionSocailMsgData

class SocialMsgSilentListener : ISocialMsgDataListener {
    override fun onSocialMsgSupportDataChange(socailMsgData: FunctionSocailMsgData) {
        val message = " 社交信息提醒-设置:\n$socailMsgData"
    }

    override fun onSocialMsgSupportDataChange2(socailMsgData: FunctionSocailMsgData) {
        val message = " 社交信息提醒-设置2:\n$socailMsgData"
    }
}
