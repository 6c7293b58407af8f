package com.evmero.protocol.listener.oad;

/** Download progress (0..1) and its end. */
public interface OnDownLoadListener {
    void onProgress(float progress);

    void onFinish();
}
