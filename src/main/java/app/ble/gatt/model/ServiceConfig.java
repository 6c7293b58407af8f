/*
 * Config for the GATT transport that also holds the service, characteristic and descriptor UUIDs
 * used to reach one endpoint.
 */
package app.ble.gatt.model;

import app.ble.gatt.transport.Transport;
import java.util.UUID;

public class ServiceConfig extends TransportConfig {
    public UUID serviceUuid;
    public UUID characteristicUuid;
    public UUID descriptorUuid;

    public ServiceConfig(
        String name,
        UUID serviceUuid,
        UUID characteristicUuid,
        UUID descriptorUuid
    ) {
        // An MTU of 517 is above the floor of 23, so it is stored unchanged.
        super(name, Transport.GATT, 517);
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.descriptorUuid = descriptorUuid;
    }
}
