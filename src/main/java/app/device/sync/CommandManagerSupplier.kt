/*
 * Function object that returns CommandManager.getInstance() on each invoke, holding nothing.
 */
package app.device.sync

import app.bluetooth.manager.CommandManager

object CommandManagerSupplier : () -> CommandManager {
    override fun invoke(): CommandManager {
        return CommandManager.getInstance()
    }
}
