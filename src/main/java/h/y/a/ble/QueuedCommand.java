/*
 * One queued command; the constructor always makes a write of the given bytes, so
 * COMMAND_RX_NOTIFY applies only if type is reassigned.
 */
package h.y.a.ble;

/**
 * 队列命令
 */
public class QueuedCommand {
    public static final int COMMAND_RX_NOTIFY = 0;
    public static final int COMMAND_WRITE = 1;

    public int type = COMMAND_RX_NOTIFY;
    public byte[] data;

    public QueuedCommand(byte[] bytes) {
        type = COMMAND_WRITE;
        data = bytes;
    }
}
