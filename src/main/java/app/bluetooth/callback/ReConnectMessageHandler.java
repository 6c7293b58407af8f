/*
 * Routes every Handler message to the reconnect helper's a method.
 */
package app.bluetooth.callback;

import android.os.Handler;
import android.os.Message;

import com.jieli.bluetooth_connect.tool.ReConnectHelper;

public record ReConnectMessageHandler(ReConnectHelper reConnectHelper)
        implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        reConnectHelper.a(msg);
        // Returning true tells Handler the message is consumed, so Handler's own handleMessage is
        // skipped.
        return true;
    }
}
