/*
 * Wraps a callback. When a response map arrives, it reads "count" and builds a payload from a
 * command byte, the header and the body, then queues it as a 0x0308 request. The result of that
 * request goes to the wrapped callback. A null map sends nothing.
 */
package ycbt.client;

import app.ble.command.BleCommandQueue;
import app.util.BleUtils;

import app.ble.sdk.listener.DataResponse;

import java.util.HashMap;

public class SendCommand implements DataResponse {
    public final DataResponse callback;
    public final String header;
    public final String payload;
    public final int command;

    @Override
    public void onDataResponse(int status, float progress, HashMap result) {
        // If count is not positive, the header or body is null or empty, or encoding throws, an
        // empty payload is still sent.
        if (result != null) {
            int maxLength = ((Integer) result.get("count"));
            String headerStr = this.header;
            String bodyStr = this.payload;

            byte[] resultBytes;
            try {
                if (maxLength > 0 && headerStr != null &&
                        headerStr.length() > 0 &&
                        bodyStr != null &&
                        bodyStr.length() > 0) {

                    if (bodyStr.length() > maxLength) {
                        // A body longer than count characters is cut with truncateUtf8, passing
                        // count * 3 as the limit.
                        bodyStr = BleUtils.truncateUtf8(bodyStr, maxLength * 3);
                    }

                    byte[] cmdBytes = {(byte) command};
                    byte[] headBytes = headerStr.getBytes("utf-8");
                    byte[] tailBytes = {0}; // 尾部标志
                    byte[] bodyBytes = bodyStr.getBytes("utf-8");

                    // Layout is command, header, 0, body, 0. Header "AB", body "hi" and command 1
                    // give {1, 'A', 'B', 0, 'h', 'i', 0}, 7 bytes.
                    byte[] combined = BleUtils.concatBytes(cmdBytes, headBytes);
                    combined = BleUtils.concatBytes(combined, tailBytes);
                    combined = BleUtils.concatBytes(combined, bodyBytes);
                    combined = BleUtils.concatBytes(combined, tailBytes);

                    resultBytes = combined;
                } else {
                    resultBytes = new byte[0];
                }
            } catch (Exception e) {
                e.printStackTrace();
                resultBytes = new byte[0];
            }

            BleCommandQueue queue = BleCommandQueue.getInstance();
            queue.sendRequest(0x0308, resultBytes, 2, callback);
        }
    }


    public SendCommand(String header, String payload, int command, DataResponse callback) {
        this.header = header;
        this.payload = payload;
        this.command = command;
        this.callback = callback;
    }
}
