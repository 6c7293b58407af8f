package com.dradanor.orunningplus.manager

/**
 * Every invocation builds a new EvmeroManager; nothing is cached.
 */
object EvmeroManagerFactory : () -> EvmeroManager {
    override fun invoke(): EvmeroManager {
        return EvmeroManager()
    }
}
