/*
 * Holds one queued BLE command with its payload, callback, retry state and a creation serial. The
 * serial comes from a class-wide counter, and compareTo puts higher priority first, then lower
 * (earlier) serial.
 */
package app.ble.command;

import app.ble.sdk.listener.DataResponse;

/**
 * 等待发送的命令
 */
public class PendingCommand implements Comparable {
    public int maxRetries = 0x10;  // 最大重传次数，默认16次

    /**
     * Shared by all instances and incremented once per construction, so serials follow creation
     * order.
     */
    public static int counter = 1;

    public byte[] data;
    public int command;
    public int priority;
    public DataResponse callback;

    public int serial;
    public int retryCount;
    public int flags;
    public boolean sent;
    public int sentCount;

    @Override
    public int compareTo(Object o) {
        PendingCommand other = (PendingCommand) o;
        int p1 = this.priority;
        int p2 = other.priority;
        // For priority 3 against 1, this returns 1 - 3 = -2, so this sorts first. Equal priorities
        // fall back to serial, so the earlier command goes first.
        return p1 == p2 ? this.serial - other.serial : p2 - p1;
    }

    public PendingCommand(byte[] data, int priority, DataResponse callback) {
        this.data = data;
        this.priority = priority;
        this.callback = callback;
        this.serial = counter++;
        this.sent = false;
        this.retryCount = 0;
    }

    /**
     * 更新命令和数据，并重置重试次数
     */
    public void update(int command, byte[] data) {
        this.retryCount = 0;
        this.command = command;
        this.data = data;
    }

    @Override
    public String toString() {
        // For command 0x030C, priority 2, serial 7 and flags 0, this gives "030C-2-0007-0000".
        return String.format("%04X-%d-%04d-%04X", this.command, this.priority, this.serial, this.flags);
    }
}
