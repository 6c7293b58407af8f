/*
 * Serialises GATT work for one BleConnection: the constructor links itself into the connection,
 * and onRequestDone, called from write and descriptor callbacks, clears busy and dispatches the
 * next queued command. Both methods synchronize on the queue.
 */
package h.y.a.ble;

import java.util.LinkedList;

/**
 * 命令队列
 */
public class CommandQueue {

    public final LinkedList<QueuedCommand> requests = new LinkedList<QueuedCommand>();
    public BleConnection bluetooth = null;

     //表示设备是否忙碌，无法立即响应新的命令
    public boolean busy = true;

    public CommandQueue(BleConnection ble) {
        bluetooth = ble;
        ble.commandQueue = this;
    }
    public final synchronized void processRequest(QueuedCommand request) {
        if (bluetooth != null) {
            switch (request.type) {
                case QueuedCommand.COMMAND_RX_NOTIFY:
                    bluetooth.enableRxNotification(false);
                    break;
                case QueuedCommand.COMMAND_WRITE:
                    // busy records whether the write started; a false result leaves busy false,
                    // since no write callback follows.
                    busy = bluetooth.writeRxCharacteristic(request.data);
                    break;
            }
        }
    }
    public synchronized void onRequestDone() {
        busy = false;
        if (!requests.isEmpty()) {
            QueuedCommand nextRequest = requests.poll();
            processRequest(nextRequest);
        }
    }
}
