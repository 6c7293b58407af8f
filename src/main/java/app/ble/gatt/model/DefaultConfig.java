/*
 * A config with no name or transport; its MTU of 0 is raised to 23.
 */
package app.ble.gatt.model;

public class DefaultConfig extends TransportConfig {
    protected DefaultConfig() {
        super(null, null, 0);
    }
}
