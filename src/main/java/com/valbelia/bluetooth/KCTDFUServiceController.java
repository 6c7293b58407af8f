package com.valbelia.bluetooth;

import androidx.annotation.NonNull;

import ble.dfu.sdk.controller.DfuControl;
import ble.dfu.sdk.controller.DfuServiceProcess;

@Deprecated
public class KCTDFUServiceController implements DfuControl {
    private DfuServiceProcess dfuService;

    public KCTDFUServiceController(@NonNull DfuServiceProcess dfuService) {
        this.dfuService = dfuService;
    }


    /**
     * Aborts the upgrade process.
     */
    @Override
    public void abort() {
        dfuService.abort();
    }

    /**
     * 判断是否成功abort本次的dfu的连接和升级
     */
    public boolean isAborted(){
        // Reads the process's own flag directly, so the answer follows that process's state.
        return dfuService.aborted;
    }

    /**
     * 判断dfu通道是否暂停
     */
    public boolean isPaused() {
        return dfuService.paused;
    }

    /**
     * Pauses the upgrade process. The process may be resumed by calling {@link #resume()}.
     */
    @Override
    public void pause() {
        dfuService.pause();
    }

    /**
     * Resumes the upgrade process.
     */
    @Override
    public void resume() {
        dfuService.resume();
    }
}
