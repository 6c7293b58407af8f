// Stand-in for the inuker BluetoothKit's BluetoothClient (vendor-modified, not served). It talks to
// standin.StandInWatch: a write on a service goes to the channel named by the service UUID, and
// what the watch sends on that channel reaches every notification opened on that service. A connection
// opens a GATT to the watch's address, kept (as the kit keeps it) in ConnectedGattManager.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.StandInWatch;

public class BluetoothClient {
    private final Context context;
    private final Map<String, BleNotifyResponse> notifications = new LinkedHashMap<>();
    private final Set<UUID> linkedServices = new HashSet<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new LinkedHashMap<>();

    public BluetoothClient(Context context) {
        this.context = context;
        BluetoothContext.set(context);
    }

    private static StandInWatch watch() {
        return StandInWatch.get();
    }

    private static boolean reaches(String mac) {
        return mac != null && mac.equalsIgnoreCase(watch().getAddress());
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        if (!reaches(mac)) {
            response.onResponse(Constants.REQUEST_FAILED, null);
            return;
        }
        watch().setConnected(true);
        ConnectedGattManager.getInstance().putConnectedGatt(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
                .connectGatt(context, false, new BluetoothGattCallback() { }));
        synchronized (notifications) {
            // a new connection: notifications are opened again on it
            notifications.clear();
            linkedServices.clear();
        }
        response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile());
        fireStatus(mac, Constants.STATUS_CONNECTED);
    }

    public void disconnect(String mac) {
        if (reaches(mac) && watch().isConnected()) {
            watch().setConnected(false);
            ConnectedGattManager.getInstance().removeGatt(mac);
            fireStatus(mac, Constants.STATUS_DISCONNECTED);
        }
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.computeIfAbsent(mac, k -> new ArrayList<>()).add(listener);
    }

    private void fireStatus(String mac, int status) {
        for (Map.Entry<String, List<BleConnectStatusListener>> e : statusListeners.entrySet()) {
            if (e.getKey().equalsIgnoreCase(mac)) {
                for (BleConnectStatusListener l : new ArrayList<>(e.getValue())) {
                    l.onConnectStatusChanged(mac, status);
                }
            }
        }
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        if (!reaches(mac) || !watch().isConnected()) {
            if (response != null) {
                response.onResponse(Constants.REQUEST_FAILED);
            }
            return;
        }
        if (response != null) {
            response.onResponse(Constants.REQUEST_SUCCESS);
        }
        watch().write(service.toString(), value.clone());
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        if (!reaches(mac) || !watch().isConnected()) {
            response.onResponse(Constants.REQUEST_FAILED);
            return;
        }
        synchronized (notifications) {
            notifications.put(service + "/" + character, response);
            if (linkedServices.add(service)) {
                watch().detach(service.toString());
                watch().attach(service.toString(), data -> deliver(service, data));
            }
        }
        response.onResponse(Constants.REQUEST_SUCCESS);
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        synchronized (notifications) {
            notifications.remove(service + "/" + character);
        }
        response.onResponse(Constants.REQUEST_SUCCESS);
    }

    private void deliver(UUID service, Object data) {
        if (!(data instanceof byte[])) {
            return;
        }
        List<Map.Entry<String, BleNotifyResponse>> targets;
        synchronized (notifications) {
            targets = new ArrayList<>(notifications.entrySet());
        }
        String prefix = service + "/";
        for (Map.Entry<String, BleNotifyResponse> e : targets) {
            if (e.getKey().startsWith(prefix)) {
                UUID character = UUID.fromString(e.getKey().substring(prefix.length()));
                e.getValue().onNotify(service, character, ((byte[]) data).clone());
            }
        }
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        if (reaches(mac) && watch().isConnected()) {
            response.onResponse(Constants.REQUEST_SUCCESS, mtu);
        } else {
            response.onResponse(Constants.REQUEST_FAILED, null);
        }
    }

    /** Scanning finds the stand-in watch, the one device in range. */
    public void search(SearchRequest request, SearchResponse response) {
        response.onSearchStarted();
        response.onDeviceFounded(new SearchResult(watch().getAddress(), watch().getName(), -50));
        response.onSearchStopped();
    }

    public void stopSearch() {
    }
}
