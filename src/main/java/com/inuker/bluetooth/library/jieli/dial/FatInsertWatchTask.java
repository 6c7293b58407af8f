package com.inuker.bluetooth.library.jieli.dial;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.utils.FatUtil;

/** Puts one watch-face file on the watch, telling the progress (percent) and then the result. */
public class FatInsertWatchTask {
    private final WatchManager watchManager;
    private final String filePath;
    private OnJLDialTransferProgressListener progressListener;
    private INextTask nextTask;

    public interface OnJLDialTransferProgressListener {
        void onJLDialTransferProgress(int progress);
    }

    public FatInsertWatchTask(WatchManager watchManager, String filePath) {
        this.watchManager = watchManager;
        this.filePath = filePath;
    }

    public void setProgressListener(OnJLDialTransferProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setINextTask(INextTask nextTask) {
        this.nextTask = nextTask;
    }

    public void startTest() {
        watchManager.createWatchFile(filePath, false, new OnFatFileProgressListener() {
            @Override
            public void onStart(String path) {
            }

            @Override
            public void onProgress(float progress) {
                if (progressListener != null) {
                    progressListener.onJLDialTransferProgress((int) progress);
                }
            }

            @Override
            public void onStop(int code) {
                if (nextTask != null) {
                    nextTask.next(code == 0 ? TestError.SUCCESS : new TestError(code, FatUtil.getFatFsErrorCodeMsg(code)));
                }
            }
        });
    }
}
