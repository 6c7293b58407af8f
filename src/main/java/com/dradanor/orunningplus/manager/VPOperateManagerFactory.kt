package com.dradanor.orunningplus.manager

import com.evmero.protocol.VPOperateManager

import platform.base.AppContext
import platform.base.AppHolder

/**
 * Each invocation returns whatever getMangerInstance yields for the app context, typed as a () ->
 * VPOperateManager supplier.
 */
object VPOperateManagerFactory : () -> VPOperateManager {
    override fun invoke(): VPOperateManager {
        // reads the holder before the application context is used
        AppHolder.current
        return VPOperateManager.getMangerInstance(AppContext.context)
    }
}
