package com.dradanor.orunningplus.manager

/**
 * Builds the EvmeroManager: the initializer of EvmeroManager.instance, which keeps the one built.
 */
object EvmeroManagerFactory : () -> EvmeroManager {
    override fun invoke(): EvmeroManager {
        return EvmeroManager()
    }
}
