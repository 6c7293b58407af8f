/*
 * Holds the service UUID and the two characteristic UUIDs BleConnection looks up: writes go to
 * rxCharUuid, notifications arrive on txCharUuid. The static block parses two further strings
 * without keeping them.
 */
package h.y.a.ble;

import java.util.UUID;

/**
 * 一个名为“uartservice”的服务，
 * 具有一个名为“rx”的特征，表示“接收”，
 * 具有一个名为“tx”的特征，表示“传输”
 */
public final class BleUuids {

    // 仅解析，结果未保存
    static {
        UUID.fromString("0000BAA0-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00000156-0000-1000-8000-00805f9b34fb");
    }

    public static final UUID serviceUuid = UUID.fromString("4cdabaa0-2cea-c0c1-b38d-a0481ae60a97");//UART_SERVICE_UUID
    public static final UUID rxCharUuid = UUID.fromString("4cdabaa1-2cea-c0c1-b38d-a0481ae60a97");//RX_CHAR_UUID

    public static final UUID txCharUuid = UUID.fromString("4cdabaa2-2cea-c0c1-b38d-a0481ae60a97");//TX_CHAR_UUID
}
