// Stand-in for Aria's DownloadReceiver (com.arialyy.aria.core.download): the per-owner handle for
// registering for download callbacks and stopping, removing or resuming the owner's tasks.
// No tasks are queued through this stand-in, so the task calls find none to act on.
package com.arialyy.aria.core.download;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class DownloadReceiver {
    private static final Map<Object, DownloadReceiver> RECEIVERS = Collections.synchronizedMap(new WeakHashMap<>());

    private boolean registered;

    public static DownloadReceiver of(Object owner) {
        return RECEIVERS.computeIfAbsent(owner, o -> new DownloadReceiver());
    }

    public void register() { registered = true; }

    public void unRegister() { registered = false; }

    public boolean isRegistered() { return registered; }

    public void stopAllTask() {}

    public void removeAllTask(boolean removeFile) {}

    public void resumeAllTask() {}
}
