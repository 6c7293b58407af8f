// Stand-in for the Aria download library (com.arialyy.aria): the entry point the screens call.
// Aria.download(owner) gives the owner's download receiver (register/stop/remove/resume its tasks);
// the app's own downloads go through app.util.DownloadManager, so no task is ever queued here.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public final class Aria {
    private Aria() {}

    public static DownloadReceiver download(Object owner) {
        return DownloadReceiver.of(owner);
    }
}
