/*
 * Holds a transport's name, kind and MTU in public mutable fields, which subclasses set through
 * this constructor.
 */
package app.ble.gatt.model;

import app.ble.gatt.transport.Transport;

public class TransportConfig {
    public String name;
    public Transport transport;
    public int mtu;

    /**
     * Example: an mtu of 0 is stored as 23, while 517 is kept.
     */
    public TransportConfig(String name, Transport transport, int mtu) {
        this.name = name;
        this.transport = transport;
        // MTU is never set below 23
        if (mtu < 23)
            this.mtu = 23;
        else
            this.mtu = mtu;
    }
}
