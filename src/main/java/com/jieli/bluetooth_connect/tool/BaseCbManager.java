package com.jieli.bluetooth_connect.tool;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the callbacks registered for one kind of Bluetooth event and hands each event to all of
 * them, on the main thread. An event is a CallbackImpl that knows which callback method to call.
 */
public class BaseCbManager<T> {
    private final List<T> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** One event: calls its method on the callback given. */
    public interface CallbackImpl {
        void onCallback(Object callback);
    }

    public void registerCallback(T callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void unregisterCallback(T callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void release() {
        synchronized (callbacks) {
            callbacks.clear();
        }
    }

    /** Hands the event to every registered callback, on the main thread. */
    public void callbackEvent(CallbackImpl event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> callbackEvent(event));
            return;
        }
        List<T> targets;
        synchronized (callbacks) {
            targets = new ArrayList<>(callbacks);
        }
        for (T callback : targets) {
            event.onCallback(callback);
        }
    }
}
