/*
 * Supplies the VPOperateManager from getMangerInstance with the application context, as a
 * no-argument function object.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.VPOperateManager

import com.dradanor.orunningplus.OSportApplication

object VPOperateManagerFactory : () -> VPOperateManager {
    override fun invoke(): VPOperateManager {
        return VPOperateManager.getMangerInstance(OSportApplication.getContext())
    }
}
