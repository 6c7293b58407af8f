package app.ble.sdk.listener;

import java.util.HashMap;

/**
 * The answer to one command sent to the watch: code 0 is success, ratio the progress of a
 * transfer, resultMap the decoded reply (null when there is none).
 */
public interface DataResponse {
    void onDataResponse(int code, float ratio, HashMap resultMap);
}
