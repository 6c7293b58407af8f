package com.evmero.protocol.util;

import java.util.Arrays;

/**
 * Cuts a file into the blocks written one by one to the watch: as many bytes as one write carries
 * at the MTU (MTU - 3 for the ATT header, at least 17), the last block shorter.
 */
public class UiBlockSplitter {
    private final byte[] data;
    private final int blockSize;

    public UiBlockSplitter(byte[] data, int mtu) {
        this.data = data;
        this.blockSize = Math.max(17, mtu - 3);
    }

    public int getBlockCount() {
        return (data.length + blockSize - 1) / blockSize;
    }

    /** Block index (from 0), or an empty block past the end. */
    public byte[] getBlock(int index) {
        int from = index * blockSize;
        if (from >= data.length) {
            return new byte[0];
        }
        return Arrays.copyOfRange(data, from, Math.min(data.length, from + blockSize));
    }
}
