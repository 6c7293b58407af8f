/* Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk; obfuscated h.b0.a.* in the app), which no registry serves: written from the app's callers, only the members they use. */
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int progress;
    private final long bytesSent;
    private final long totalBytes;

    public DfuProgressInfo(int progress, long bytesSent, long totalBytes) {
        this.progress = progress;
        this.bytesSent = bytesSent;
        this.totalBytes = totalBytes;
    }

    public int getProgress() {
        return progress;
    }
}
