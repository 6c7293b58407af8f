package com.evmero.protocol.model.settings;

/** Starts the watch's chanting counter at a time (seconds since 1970). */
public class ChantingSetting {
    private final int timestamp;

    public ChantingSetting(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return timestamp;
    }
}
