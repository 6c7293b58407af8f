/*
 * Sends every Handler message to the discovery object's a method.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import com.jieli.bluetooth_connect.impl.BluetoothDiscovery;

public record DiscoveryMessageHandler(BluetoothDiscovery discovery) implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        discovery.a(msg);
        // Returning true marks the message as handled, so Handler does not call its own
        // handleMessage.
        return true;
    }
}
