/*
 * Passes every relay call's command byte, key byte and payload unchanged to the owning
 * BleManager's onDeviceMessage.
 */
package app.device.sync;

public final class CommandRelay {
    public final BleManager owner;

    public final void relay(byte command, byte key, Object objects) {
        owner.onDeviceMessage(command, key, objects);
    }

    public CommandRelay(BleManager bleManager) {
        this.owner = bleManager;
    }
}
