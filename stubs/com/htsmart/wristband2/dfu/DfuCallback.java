/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.dfu;

/** What a firmware, dial or resource upgrade reports while it runs. */
public interface DfuCallback {
    void onProgressChanged(int progress);

    void onSuccess();

    void onError(int errorType, int errorCode);
}
