/* Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk; obfuscated h.b0.a.* in the app), which no registry serves: written from the app's callers, only the members they use. */
package com.realsil.sdk.dfu.model;

/** Bytes sent so far in an upgrade. */
public class Throughput {
    private final long bytes;

    public Throughput(long bytes) {
        this.bytes = bytes;
    }
}
