/*
 * Forwards each Handler message to the pair object's a method.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import com.jieli.bluetooth_connect.impl.BluetoothPair;

public record PairMessageHandler(BluetoothPair pair) implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        pair.a(msg);
        // Returning false lets Handler go on to its own handleMessage after pair.a has run.
        return false;
    }
}
