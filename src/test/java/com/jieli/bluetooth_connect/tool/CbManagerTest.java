package com.jieli.bluetooth_connect.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The Jieli event managers hand each event to every registered callback, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class CbManagerTest {

    private static IBluetoothEventCallback recorder(String name, List<String> calls) {
        return (IBluetoothEventCallback) Proxy.newProxyInstance(IBluetoothEventCallback.class.getClassLoader(),
                new Class<?>[]{IBluetoothEventCallback.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : method.invoke(name, args);
                    }
                    calls.add(name + ":" + method.getName() + ":" + args[args.length - 1]);
                    return null;
                });
    }

    @Test
    public void eventsReachRegisteredCallbacksOnTheMainThread() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        List<String> calls = new ArrayList<>();
        BluetoothEventCbManager manager = new BluetoothEventCbManager();
        IBluetoothEventCallback a = recorder("a", calls);
        IBluetoothEventCallback b = recorder("b", calls);
        manager.registerCallback(a);
        manager.registerCallback(b);
        manager.registerCallback(a);

        manager.onConnection(device, 2);
        manager.unregisterCallback(a);
        Thread worker = new Thread(() -> manager.onBleDataBlockChanged(device, 7, 0));
        worker.start();
        worker.join();
        assertEquals(2, calls.size());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("a:onConnection:2", "b:onConnection:2", "b:onBleDataBlockChanged:0"), calls);
    }
}
