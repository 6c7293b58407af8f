/*
 * Replaces the server dials on a watch with a new dial file through one shared holder. A call
 * deletes each dial in JLWatchFaceManager's server list in turn, and each deletion starts the next
 * once it reports full progress. After the last one, it waits 500 ms on the main thread and runs a
 * FatInsertWatchTask for the new file. A successful insert reloads the dial info after another 500
 * ms before completion is reported. Every step reports through the one stored listener, which each
 * run overwrites.
 */
package com.inuker.bluetooth.library.jieli.dial;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.model.base.BaseError;

import app.util.AppUtils;

import java.util.List;

public class JLWatchHolder {

    public static final String TAG = "JLWatchHolder";

    /**
     * Callbacks for one replace run: onStart once at the beginning, onProgress with the transfer
     * task's values, onComplete after the dial info reload, and onFiled when a deletion, the
     * insert or the reload fails.
     */
    public interface OnSetJLWatchDialListener {
        void onStart();

        /**
         * 表盘传输进度
         *
         * @param progress 进度值
         */
        void onProgress(int progress);

        void onComplete(String dialName);

        /**
         * @param code 错误码
         * @param msg  错误信息
         */
        void onFiled(int code, String msg);
    }

    /**
     * Set on each call to updateJLWatchServerDial and read by every later callback, so a new call
     * redirects callbacks still pending from an earlier run.
     */
    private OnSetJLWatchDialListener listener;
    /**
     * Bound to the main looper, so every posted or delayed step runs on the main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * The instance is built once, by class initialization, when InstanceHolder is first used.
     */
    public static final class InstanceHolder {
        public static final JLWatchHolder instance = new JLWatchHolder();

        private InstanceHolder() {
        }
    }

    private JLWatchHolder() {
    }

    public static JLWatchHolder getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * The listener must not be null, since onStart is called on it right away, before any
     * deletion.
     */
    public void updateJLWatchServerDial(final String newDialPath,
                                        final OnSetJLWatchDialListener listener) {
        this.listener = listener;
        deleteOldDialAndUpdate(newDialPath);
    }


    private void deleteOldDialAndUpdate(String newDialPath) {
        listener.onStart();
        // Taken once for logging; the deletion chain rereads the list's size at every step.
        needDeleteSize = JLWatchFaceManager.getInstance().getServerFatFiles().size();
        AppUtils.logDebugBuilder(AppUtils.newBuilderString("杰理文件系统---deleteOldDialAndUpdate need delete size = "), needDeleteSize, TAG);
        deleteCount = 0;
        // An empty list only logs here; deletion at index 0 then finds that 0 equals the size and
        // goes straight to the transfer.
        if(needDeleteSize == 0) {
            Log.i(TAG, "需要删除市场表盘为空");
        }
        for (FatFile fatFile : JLWatchFaceManager.getInstance().getServerFatFiles()) {
            Log.v(TAG, AppUtils.newBuilderString("杰理文件系统->>>> need delete = ").append(fatFile.getPath()).toString());
        }
        deleteServiceDialByIndex(0, newDialPath);
    }
    public int needDeleteSize = 0;
    public int deleteCount = 0;

    private void deleteServiceDialByIndex(final int index, final String newDialPath) {
        Log.d(TAG, "杰理文件系统 deleteServiceDialByIndex " + "删除第 " + index + " 个表盘" + " newDialPath = " + newDialPath);
        // The size is read anew on each call. Example: with two server dials, indexes 0 and 1
        // delete, and index 2 equals the size of 2, so the transfer starts.
        if (index <= JLWatchFaceManager.getInstance().getServerFatFiles().size() - 1) {

            String dialPath = JLWatchFaceManager.getInstance().getServerFatFiles().get(index).getPath();
            Log.i(TAG, "删除表盘" + dialPath);
            WatchManager.getInstance().deleteWatchFile(dialPath, new OnFatFileProgressListener() {
                @Override
                public void onStart(final String msg) {
                    Log.i(TAG, "杰理文件系统 deleteServiceDialByIndex -[onStart] : " + msg);
                }

                @Override
                public void onProgress(final float progress) {
                    Log.i(TAG, "杰理文件系统 deleteServiceDialByIndex -[onProgress] : " + progress);
                    // Only a report of exactly 100.0 moves on to the next index; other values just
                    // log.
                    if (progress == 100.0F) {
                        Log.i(TAG, AppUtils.newBuilderString("删除表盘").append(dialPath).append("成功").toString());
                        deleteServiceDialByIndex(index + 1, newDialPath);

                    }
                }

                @Override
                public void onStop(final int code) {
                    Log.i(TAG, "杰理文件系统 deleteServiceDialByIndex -[onStop] : " + code);
                    // A failed deletion ends the chain. The new dial is not transferred, and the
                    // listener is told of the failure.
                    if(code != 0) {
                        String failure = AppUtils.newBuilderString("删除表盘").append(dialPath).append("失败").toString();
                        Log.i(TAG, failure);
                        // 如果删除表盘失败, 报告失败
                        listener.onFiled(code, failure);
                    }
                }
            });
        } else {
            // An index above the size takes neither path, so nothing further happens and the
            // listener hears nothing.
            if (index == JLWatchFaceManager.getInstance().getServerFatFiles().size()) {
                updateJLDial(newDialPath);
            }
        }
    }


    private void updateJLDial(final String filePath) {
        Log.d(TAG, "开始传输表盘");
        // Waits 500 ms after the last deletion, then creates and starts the insert task on the
        // main thread.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FatInsertWatchTask task = new FatInsertWatchTask(WatchManager.getInstance(), filePath);
                task.setProgressListener(new FatInsertWatchTask.OnJLDialTransferProgressListener() {
                    @Override
                    public void onJLDialTransferProgress(int progress) {
                        // Forwarded on whatever thread the task calls back on, without going
                        // through the handler.
                        listener.onProgress(progress);
                    }
                });
                task.setINextTask(new INextTask() {
                    @Override
                    public void next(final TestError error) {
                        // Code 0 means success, as with TestError.SUCCESS; success leads to the
                        // dial info reload, and any other code goes to onFiled on the main thread.
                        if (error.code == 0) {
                            updateDialPreViewsWithTransferDialSuccess();
                        } else {
                            Log.e(TAG, "表盘插入失败");
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != listener) {
                                        listener.onFiled(error.code, error.msg);
                                    }
                                }
                            });
                        }
                    }
                });
                task.startTest();
            }
        }, 500);
    }

    private void updateDialPreViewsWithTransferDialSuccess() {
        Log.i(TAG, "传输表盘后更新表盘");
        // Dial info is reloaded 500 ms later. Its success callback reports to the listener,
        // passing the first server dial's path, or "" when there is none; a failure reports the error.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JLWatchFaceManager.getInstance().getWatchDialInfo(new JLWatchFaceManager.OnWatchDialInfoGetListener() {
                    // This callback and the start and complete ones below are no-ops; only success
                    // and failure reach the listener.
                    @Override
                    public void onGettingWatchDialInfo() {
                    }

                    @Override
                    public void onWatchDialInfoGetSuccess(List<FatFile> watchDialsFromSD, List<FatFile> watchDialFromServer, FatFile curRunningWatchDial) {
                        Log.i(TAG, "传输表盘后更新表盘:-> 成功！");
                        JLWatchFaceManager.switch2ServerDial();
                        String dialName = "";
                        if (null != watchDialFromServer && !watchDialFromServer.isEmpty()) {
                            dialName = watchDialFromServer.get(0).getPath();
                        }
                        if (null != listener) {
                            listener.onComplete(dialName);
                        }
                    }

                    @Override
                    public void onWatchDialInfoGetFailed(BaseError error) {
                        if (null != listener) {
                            listener.onFiled(error.getCode(), error.getMessage());
                        }
                    }

                    @Override
                    public void onWatchDialInfoGetStart() {

                    }

                    @Override
                    public void onWatchDialInfoGetComplete() {
                    }
                });
            }
        }, 500);
    }
}
