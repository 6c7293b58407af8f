/*
 * Manages watch faces on a connected watch through a single shared instance: it reads the watch's
 * FAT file list, sorts the dial files into system, server and picture groups, switches the active
 * dial and uploads a custom photo background. Dial discovery starts with listWatchList.
 * getAllWatchInfo keeps the "/watch" entries in a queue, and getWatchInfoByFatFile queries them
 * one at a time on the main thread, reporting to the listeners once the queue is empty. A photo
 * upload runs as a callback chain: path derivation, big-image conversion, thumbnail conversion,
 * switching to the picture dial, thumbnail transfer, then big-image transfer. Every step reads and
 * writes the instance's public fields, and release resets the dial groups and listeners.
 */
package com.inuker.bluetooth.library.jieli.dial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.response.TargetInfoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Singleton whose fields hold the state of the most recent discovery and photo transfer; each
 * asynchronous callback reads those fields when it runs, not when it was scheduled.
 */
public class JLWatchFaceManager {
    public static final String TAG = JLWatchFaceManager.class.getSimpleName() + "-杰理-";
    //系统表盘
    public static final String SYSTEM_DIAL = "00000000-0000-0000-0000-000000000000";
    //服务器表盘
    public static final String SERVICE_DIAL = "22222222-2222-2222-2222-222222222222";
    //照片表盘
    public static final String PIC_DIAL = "11111111-1111-1111-1111-111111111111";
    //杰理表盘大小名称
    private static final String JL_PIC_BGP_BIG = "bgp_w001";
    /**
     * Output file names for the converted images. The converter callback chooses the next step by
     * finding one of these in the lowercased output path, and startTransferPicDial puts them in
     * place of the photo's file name.
     */
    private static final String JL_PIC_BGP_SMALL = "bgp_w000";
    //图片格式转换工具
    private final BmpConvert mBmpConvert = new BmpConvert();
    //杰理手表系统初始化
    public static volatile boolean isJLFileSystemInit = false;
    //服务器表盘fats表盘文件
    public List<FatFile> serverFatFiles = new ArrayList<>();
    //系统的表盘fats表盘文件
    public List<FatFile> systemFatFiles = new ArrayList<>();
    //全部表盘文件
    public List<FatFile> allFatFile = new ArrayList<>();
    //当前的表盘属性
    public FatFile currentFatFile = null;
    //照片表盘fats表盘文件
    public FatFile picFatFile;
    //转换后的照片表盘大图路径
    public String jlBGPFilePath = null;
    //转换后的照片表盘缩略图路径
    public String jlBGPFileScalePath = null;
    //大图转换输入路径
    private String bigBgInPath;
    //大图转换输出路径
    private String bigBgOutPath;
    //缩略图转换输入路径
    private String smallBgInPath;
    //缩略图转换输出路径
    private String smallBgOutPath;
    //防止重复获取文件系统
    private volatile boolean isGettingFileSystem = false;
    /**
     * Every delayed step (per-file queries, enabling a dial) is posted here, so those steps run
     * one after another on the main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    //服务器表盘名称
    public String currentServerDialName = null;
    /**
     * Receives photo-transfer progress and results. It is set by startTransferPicDial or the
     * setter and nulled by release, so callbacks after a failure reach no listener.
     */
    private JLTransferPicDialListener listener;

    /**
     * Told when discovery finishes or the file system fails to start. Nothing in this class
     * assigns it, and release does not clear it.
     */
    public OnJLWatchFileSystemInitListener initListener;
    /**
     * Replaced by checkJLSDKAndInit and by each getWatchDialInfo call that is not blocked by the
     * in-progress guard.
     */
    public OnWatchDialInfoGetListener dialInfoGetListener;

    private JLWatchFaceManager() {

    }

    /**
     * Lazy holder: the JVM creates INSTANCE the first time getInstance touches Holder, and class
     * initialization makes that creation thread-safe.
     */
    public static final class Holder {
        private static final JLWatchFaceManager INSTANCE = new JLWatchFaceManager();
    }

    public static JLWatchFaceManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 检测空字符串
     *
     * @param values 传入参数
     * @return true 不为空
     */
    private boolean checkNotNull(String... values) {
        // Returns false at the first null or empty argument. With no arguments it returns true.
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 转换图片格式
     *
     * @param inPath  传入原始图片路径
     * @param outPath 传出路径
     */
    private void convertCropFile2JLBGPFile(String inPath, String outPath) {
        // These two checks only choose a log label. The real branching happens in onStop, which
        // compares the output in lowercase.
        if (outPath.contains(JL_PIC_BGP_BIG))
            Log.i(TAG, "开始转换杰理表盘大图：inPath = " + inPath + ", outPath = " + outPath);
        if (outPath.contains(JL_PIC_BGP_SMALL))
            Log.i(TAG, "开始转换杰理表盘缩略图：inPath = " + inPath + ", outPath = " + outPath);
        Log.e(TAG, "转换为JL的图片文件格式：inPath = " + inPath + " , outPath = " + outPath);
        //未获取到设备信息时按 sdkType 9 处理
        int format = 1;
        // The format defaults to 1, the same value as sdkType 9. Any other sdkType the device
        // reports gives 0; for example sdkType 8 gives format 0.
        TargetInfoResponse targetInfoResponse = WatchManager.getInstance().getDeviceInfo(WatchManager.getInstance().getConnectedDevice());
        if (null != targetInfoResponse) {
            format = targetInfoResponse.getSdkType() == 9 ? 1 : 0;
        }
        // The conversion is asynchronous, and onStop decides the next step. The big image is
        // converted first, then the thumbnail, and only the thumbnail's completion starts the
        // transfer.
        mBmpConvert.bitmapConvert(format, inPath, outPath, new OnConvertListener() {
            @Override
            public void onStart(String s) {
                Log.e(TAG, "-bitmapConvert- 开始转换 图片 path = " + s);
            }

            @Override
            public void onStop(boolean result, String output) {
                Log.e(TAG, "-bitmapConvert-  转换完成 result = " + result + ", output = " + output);
                // A failed conversion ends the chain here without calling the transfer listener.
                if (!result) return;
                //缩略图
                if (output.toLowerCase().contains(JL_PIC_BGP_SMALL)) {
                    // The big image converted earlier already set jlBGPFilePath, so both paths are
                    // filled when transferPicDial checks them.
                    jlBGPFileScalePath = outPath;//设置缩略图路径
                    transferPicDial();
                }//原图
                else if (output.toLowerCase().contains(JL_PIC_BGP_BIG)) {
                    jlBGPFilePath = outPath;//设置原图路径
                    // Uses the thumbnail paths stored by startBmpConvert, so that method must have
                    // run first.
                    convertCropFile2JLBGPFile(smallBgInPath, smallBgOutPath);
                }

            }
        });

    }

    /**
     * 获取所有的fat表盘信息
     *
     * @param fatFiles 获取的表盘信息
     */
    private void getAllWatchInfo(ArrayList<FatFile> fatFiles) {
        Log.e(TAG, "******************开始获取所有表盘信息****************** " +
                "fatFiles :" + fatFiles.size() + "个");
        // The groups are cleared before being rebuilt so a repeat discovery does not pile up
        // entries. allFatFile also works as the queue of files still to query.
        systemFatFiles.clear();//清除系统表盘
        serverFatFiles.clear();//清除服务器表盘
        picFatFile = null;
        allFatFile.clear();//清除全部表盘
        for (FatFile fatFile : fatFiles) {
            Log.e(TAG, "获取杰理文件系统成功 fatFile = " + fatFile.toString());
            // Only paths whose lowercase form contains "/watch" are queried; for example "/WATCH1"
            // is kept and "/MUSIC/a" is dropped.
            if (fatFile.getPath().toLowerCase().contains("/watch")) {
                allFatFile.add(fatFile);
            }
        }
        // With no matching files, only a log line is written: neither initListener nor
        // dialInfoGetListener receives a success or complete callback.
        if (allFatFile.size() > 0) {
            // The first per-file query starts 100 ms later on the main thread. Each later query is
            // scheduled from the previous one's success.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWatchInfoByFatFile(allFatFile.get(0));
                }
            }, 100);
        } else {
            Log.e(TAG, "获取的文件系统为空 ");
        }
    }

    /**
     * 获取单个表盘的信息
     *
     * @param fatFile 手表文件信息
     */
    private void getWatchInfoByFatFile(FatFile fatFile) {
        String filePath = fatFile.getPath();
        // The device returns a text message for the file, and the file is classified by which
        // marker strings that message contains.
        WatchManager.getInstance().getWatchMessage(filePath, new OnWatchOpCallback<String>() {
            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "-initWatchServiceDials-JL-SDK 获取单个表盘信息失败 err:"
                        + baseError + " ,filePath = " + fatFile.getPath());
                // On failure the file stays at the head of the queue and no next query is posted,
                // so discovery stops without the success or complete callbacks.
                if (dialInfoGetListener != null)
                    dialInfoGetListener.onWatchDialInfoGetFailed(baseError);
            }

            @Override
            public void onSuccess(String message) {
                Log.e(TAG, "获取杰理文件系统成功-[getWatchMessage] = " + message);
                if (message != null) {
                    //照片表盘
                    if (message.contains(PIC_DIAL)) {
                        // One file can match several markers. If more than one file carries the
                        // picture marker, the last one queried wins.
                        picFatFile = fatFile;
                        Log.e(TAG, "获取杰理文件系统成功-[照片表盘信息] = " + picFatFile.toString());
                    }
                    //服务器表盘 设置第一个服务器表盘为当前表盘
                    if (message.contains(SERVICE_DIAL)) {
                        // The contains checks stop a file from being added twice if it is queried
                        // again before a reset.
                        if (!serverFatFiles.contains(fatFile)) {
                            serverFatFiles.add(fatFile);
                            Log.e(TAG, "获取杰理文件系统成功-[服务器表盘信息] = " + fatFile.toString());
                        }
                    }
                    // Refreshed after every file so it always names the first server dial found so
                    // far.
                    if (serverFatFiles.size() > 0) {
                        currentServerDialName = serverFatFiles.get(0).getName();//服务器表盘名称
                    }
                    //系统表盘
                    if (message.contains(SYSTEM_DIAL)) {
                        if (!systemFatFiles.contains(fatFile)) {
                            systemFatFiles.add(fatFile);
                            Log.e(TAG, "获取杰理文件系统成功-[系统表盘信息] = " + fatFile.toString());
                        }
                    }

                }
                // Removes the processed file so the head of the queue is the next file. The list's
                // remove uses equals to find the entry.
                allFatFile.remove(fatFile);
                // An empty queue means every file was handled. initListener.onSuccess runs first,
                // then the dial-info listener gets the groups and finally
                // onWatchDialInfoGetComplete.
                if (allFatFile.isEmpty()) {
                    printFatFiles();
                    if (null != initListener) {
                        initListener.onSuccess();
                    }
                    if (dialInfoGetListener != null) {
                        dialInfoGetListener.onWatchDialInfoGetSuccess(systemFatFiles, serverFatFiles, picFatFile);
                        dialInfoGetListener.onWatchDialInfoGetComplete();
                    }
                } else {

                    // The next file is queried 5 ms later. The size check skips the call if the
                    // queue was emptied before the post runs.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (allFatFile.size() > 0) {
                                getWatchInfoByFatFile(allFatFile.get(0));
                            }
                        }
                    }, 5);
                }
            }
        });
    }

    /**
     * 初始化杰理表盘工具类
     */
    private void initWatchManger() {
        Log.d(TAG, "JL-SDK 初始化文件系统====================>");
        // Result code 0 marks the file system ready and starts discovery with the stored dial-info
        // listener. Any other code reports failure to initListener.
        WatchManager.getInstance().registerOnWatchCallback(new OnWatchCallback() {
            @Override
            public void onWatchSystemInit(int code) {
                super.onWatchSystemInit(code);
                isJLFileSystemInit = (code == 0);
                Log.d(TAG, "JL-SDK 初始化文件系统====================> code = " + code);
                if (isJLFileSystemInit) {
                    Log.d(TAG, "JL-SDK 系统初始化成功");
                    getWatchDialInfo(dialInfoGetListener);
                } else {
                    if (null != initListener) {
                        initListener.onFailed(new BaseError(-1, "系统初始化失败"));
                    }
                    Log.d(TAG, "JL-SDK 系统初始化失败");
                }
            }
        });
        // The callback is registered before init so it is in place when init reports its result.
        WatchManager.getInstance().init(RcspAuthManager.getInstance().device);
    }

    /**
     * 打印系统表盘文件系统
     */
    private void printFatFiles() {
        // Only logs the discovered groups and the current server dial name; it changes no state.
        final StringBuilder sb = new StringBuilder()
                .append("杰理表盘系统更新" + "=============================" + "Start")
                .append("\t\t\t")
                .append("\n")
                .append("[照片表盘] picFatFile = " + (picFatFile == null ? "NULL" : picFatFile.getPath()));
        for (FatFile fatFile : serverFatFiles) {
            sb
                    .append("\t\t\t")
                    .append("\n")
                    .append("[服务器表盘] serverFatFile = " + (fatFile == null ? "NULL" : fatFile.getPath()));
        }
        for (FatFile fatFile : systemFatFiles) {
            sb
                    .append("\t\t\t")
                    .append("\n")
                    .append("[系统表盘] systemFatFile = " + (fatFile == null ? "NULL" : fatFile.getPath()));
        }

        sb
                .append("\t\t\t")
                .append("\n")
                .append("[当前的服务器表盘] serverFatFile = " + (currentServerDialName == null ? "【还未设置】" : currentServerDialName))
                .append("\n")
                .append("杰理表盘系统更新" + "=============================" + "End");
        Log.e(TAG, sb.toString());
    }

    /**
     * 切换到市场表盘
     */
    public static void switch2ServerDial() {
        // Takes the first server dial's name and puts "/" in front to form the dial path; for
        // example "WATCH2" becomes "/WATCH2". With no server dial the name is "" and only a log
        // line is written.
        String dialName = JLWatchFaceManager.getInstance().getCurrentServerDialName();
        if (!TextUtils.isEmpty(dialName)) {
            Log.e(TAG, "切换到市场表盘：" + dialName);
            JLWatchFaceManager.getInstance().setDial("/" + dialName);
        } else {
            Log.e(TAG, "不存在服务器表盘");
        }
    }

    /**
     * 切换到系统表盘
     */
    public static void switch2SystemDial() {
        // Requires at least one discovered system dial. With an empty list, get(0) throws
        // IndexOutOfBoundsException.
        FatFile fatFile = JLWatchFaceManager.getInstance().getSystemFatFiles().get(0);
        final String path = fatFile.getPath();
        Log.e(TAG, "切换到系统表盘：" + path);
        JLWatchFaceManager.getInstance().setDial(path);
    }

    /**
     * 传输大图
     */
    private void transferBigBGPFile() {
        //大图路径和照片表盘不能为空
        if (jlBGPFilePath == null || picFatFile == null) return;
        Log.e(TAG, "切换到照片表盘 ---》 fatFile = " + picFatFile.toString());
        // The big image is sent only after the thumbnail reports code 0, with the picture dial
        // already set as current.
        WatchManager.getInstance().createWatchFile(jlBGPFilePath, true, new OnFatFileProgressListener() {
            @Override
            public void onProgress(float v) {
                Log.e(TAG, "-createWatchFile- 大图  onProgress v = " + v);
                // Shifts progress by 50 so the big image follows the thumbnail's share; v = 40
                // reports 70.
                float progress = 50 + 0.5f * v;
                if (listener != null) listener.onTransferPicDialProgress((int) progress);
            }

            @Override
            public void onStart(String s) {
                Log.e(TAG, "-createWatchFile- 大图  onStart s = " + s);
            }

            @Override
            public void onStop(int i) {
                Log.e(TAG, "-createWatchFile- 大图  onStop i = " + i);
                StringBuilder res = new StringBuilder(String.format(Locale.CHINA, "----插入%s结束----\n结果：", "自定义背景"));
                // On success, enabling is posted 100 ms later, but onBigBGPFileTransferComplete
                // and onTransferComplete are delivered at once, before enabling has run.
                if (i == 0) { //传输完成
                    Log.e(TAG, "-传输完成- 大图  onStop i = " + i);
                    // The device file name is computed now, so the delayed task does not depend on
                    // the field still holding this path.
                    final String fileName = FatUtil.getFatFilePath(jlBGPFilePath);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enableFatFile(fileName);
                        }
                    }, 100);
                    deleteAllTempFile();//删除中间产物
                    if (listener != null) {
                        listener.onBigBGPFileTransferComplete();
                        listener.onTransferComplete();
                    }
                } else if (i == 20) {
                    // Code 20 is reported as lack of space, and other nonzero codes get the
                    // message from FatUtil. After either, release nulls the listener and clears
                    // the dial groups.
                    res.append("失败， ").append("空间不足");
                    if (listener != null)
                        listener.onTransferError(i, res.toString());
                    JLWatchFaceManager.getInstance().release();
                } else {
                    res.append("失败， ").append(i).append(" ").append(FatUtil.getFatFsErrorCodeMsg(i));
                    if (listener != null)
                        listener.onTransferError(i, res.toString());
                    JLWatchFaceManager.getInstance().release();
                }

            }
        });
    }

    /**
     * 传照片表盘缩略图
     */
    private void transferScaleBGPFile() {
        // Steps: make the picture dial current, send the thumbnail, enable it, then start the big
        // image. A failure at any step reports an error and releases the manager.
        Log.e(TAG, "-transferScaleBGPFile- jlBGPFileScalePath  = " + jlBGPFileScalePath + " , picFatFile = " + picFatFile);
        //缩略图路径和照片表盘不能为空
        if (picFatFile == null || jlBGPFileScalePath == null) {
            Log.e(TAG, "-transferScaleBGPFile- 杰理照片表盘sdk获取照片文件初始化失败  重新开始 ");
            // With no picture dial or thumbnail path, discovery is run again instead of a
            // transfer. The transfer does not restart by itself afterwards, and no listener
            // callback is made.
            initWatchServiceDials();
            return;
        }
        //设置当前表盘
        WatchManager.getInstance().setCurrentWatchInfo(picFatFile.getPath(), new OnWatchOpCallback<FatFile>() {
            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "切换到照片表盘 ---》设置失败 ---》 fatFile = " + (picFatFile == null ? " is null" : picFatFile.toString()));
                if (listener != null)
                    listener.onTransferError(-1, "切换到照片表盘失败，" + baseError.getMessage());
                JLWatchFaceManager.getInstance().release();
            }

            @Override
            public void onSuccess(FatFile fatFile) {
                // Sending the thumbnail waits until the device has accepted the picture dial as
                // current.
                Log.e(TAG, "-createWatchFile- 切换到照片表盘 ---》设置成功 ---》 fatFile = " + fatFile.toString());
                Log.e(TAG, "-createWatchFile- 切换到照片表盘 ---》设置成功 ---》 jlBGPFileScalePath = " + jlBGPFileScalePath);
                WatchManager.getInstance().createWatchFile(jlBGPFileScalePath, true, new OnFatFileProgressListener() {
                    @Override
                    public void onProgress(float v) {
                        Log.e(TAG, "-createWatchFile- 缩略图  onProgress v = " + v);
                        //缩略图0-50% 原图50%-100%
                        float progress = 0.5f * v;
                        // v = 40 reports 20, keeping the thumbnail within the first half.
                        if (listener != null) listener.onTransferPicDialProgress((int) progress);
                    }

                    @Override
                    public void onStart(String s) {
                        Log.e(TAG, "-createWatchFile- 缩略图  onStart s = " + s);
                        // Start is reported only for the thumbnail; the big image's onStart only
                        // logs.
                        if (listener != null) listener.onJLTransferPicDialStart();
                    }

                    @Override
                    public void onStop(int i) {
                        Log.e(TAG, "-createWatchFile- 缩略图   onStop i = " + i);
                        StringBuilder res = new StringBuilder(String.format(Locale.CHINA, "----插入%s结束----\n结果：", "自定义背景"));
                        if (i == 0) { //传输完成
                            // The thumbnail is enabled 100 ms later, while transferBigBGPFile
                            // starts at once, so the big image transfer begins before that enable
                            // call.
                            final String fileName = FatUtil.getFatFilePath(jlBGPFileScalePath);

                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    enableFatFile(fileName);
                                }
                            }, 100);
                            if (listener != null)
                                listener.onScaleBGPFileTransferComplete();
                            //缩略图传输完成传输大图
                            transferBigBGPFile();
                        } else if (i == 20) {
                            res.append("失败， ").append("空间不足");
                            if (listener != null)
                                listener.onTransferError(i, res.toString());
                            JLWatchFaceManager.getInstance().release();
                        } else {
                            res.append("失败， ").append(i).append(" ").append(FatUtil.getFatFsErrorCodeMsg(i));
                            if (listener != null)
                                listener.onTransferError(i, res.toString());
                            JLWatchFaceManager.getInstance().release();
                        }
                    }
                });
            }
        });
    }

    /**
     * 进入表盘 检测杰理sdk状态并初始化
     *
     * @param listener 获取系统表盘信息回调
     */
    public void checkJLSDKAndInit(OnWatchDialInfoGetListener listener) {
        // The listener is stored before its start callback. If the file system is ready and
        // authentication has passed, discovery runs at once; otherwise initWatchManger first
        // starts the file system and then runs discovery.
        dialInfoGetListener = listener;
        Log.d(TAG, "杰理---- isJLFileSystemInit = " + isJLFileSystemInit + " isJLAuthPass = " + RcspAuthManager.getInstance().isAuthPass());
        if (listener != null)
            listener.onWatchDialInfoGetStart();
        if (isJLFileSystemInit && RcspAuthManager.getInstance().isAuthPass()) {
            getWatchDialInfo(listener);
        } else {
            initWatchManger();
        }
    }

    /**
     * Same as above with no dial-info listener, so discovery results reach only initListener.
     */
    public void checkJLSDKAndInit() {
        checkJLSDKAndInit(null);
    }

    /**
     * 使能表盘
     *
     * @param fileName fatfs文件名
     */
    public void enableFatFile(String fileName) {
        Log.e(TAG, "-enableFatFile- 使能表盘成功   fatFilePath = " + fileName);
        // A failure reports an error to the transfer listener and releases everything. Success
        // only logs.
        WatchManager.getInstance().enableWatchCustomBg(fileName, new OnWatchOpCallback<FatFile>() {
            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "-enableFatFile- onFailed   baseError " + baseError.toString());
                StringBuilder res = new StringBuilder(String.format(Locale.CHINA, "----激活自定义表盘----\n结果: 失败，发送异常，%s", baseError.getMessage()));
                if (listener != null)
                    listener.onTransferError(-1, res.toString());
                JLWatchFaceManager.getInstance().release();
            }

            @Override
            public void onSuccess(FatFile fatFile) {
                if (fatFile != null)
                    Log.e(TAG, "-enableFatFile- 使能表盘成功   FatFile = " + fatFile.toString());
                else
                    Log.e(TAG, "-enableFatFile- 使能表盘成功   FatFile = null ");
            }
        });
    }

    public String getCurrentServerDialName() {
        // Returns "" rather than null when no server dial was found.
        if (serverFatFiles.isEmpty()) return "";
        return serverFatFiles.get(0).getName();
    }

    public List<FatFile> getServerFatFiles() {
        // Returns the live field, so a caller's reference sees later clears and rebuilds.
        return serverFatFiles;
    }

    public int getSystemFatFileSize() {
        return systemFatFiles.size();
    }

    public List<FatFile> getSystemFatFiles() {
        return systemFatFiles;
    }

    /**
     * 获取手表表盘信息
     *
     * @param listener 回调
     */
    public void getWatchDialInfo(OnWatchDialInfoGetListener listener) {
        // While a listing is in progress, a second caller's listener is not stored; the listener
        // already stored gets onGettingWatchDialInfo instead.
        if (isGettingFileSystem) {
            if (null != dialInfoGetListener)
                dialInfoGetListener.onGettingWatchDialInfo();
            return;
        }
        Log.e(TAG, "------开始更新表盘系统------");
        dialInfoGetListener = listener;
        Log.e(TAG, "getWatchDialInfo=====================> listWatchList");
        isGettingFileSystem = true;

        WatchManager.getInstance().listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "JL-SDK 获取表盘列表失败 222:" + baseError);
                Log.e(TAG, "获取表盘列表失败：" + baseError.toString());
                isGettingFileSystem = false;
                if (null != initListener)
                    initListener.onFailed(baseError);
                if (dialInfoGetListener != null)
                    dialInfoGetListener.onWatchDialInfoGetFailed(baseError);
                JLWatchFaceManager.getInstance().release();
            }

            @Override
            public void onSuccess(ArrayList<FatFile> fatFiles) {
                Log.e(TAG, "【getWatchDialInfo】-获取杰理文件系统成功");
                getAllWatchInfo(fatFiles);
                // The flag covers only the listing call. It is cleared once getAllWatchInfo has
                // queued the first query, while per-file queries are still pending.
                isGettingFileSystem = false;
            }
        });

    }

    /**
     * 杰理sdk手表表盘管理  初始化所有表盘
     */
    public void initWatchServiceDials() {
        Log.e(TAG, "initWatchServiceDials=====================> listWatchList");
        Log.e(TAG, "STEP.4-【START】==============================获取文件系统==============================");

        // Same listing as getWatchDialInfo, but it skips the in-progress guard and keeps the
        // current dial-info listener.
        WatchManager.getInstance().listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "STEP.4-【START】==============================获取文件系统失败==============================");
                Log.e(TAG, "获取表盘列表失败：" + baseError.toString());
                //初始化异常
                if (null != initListener)
                    initListener.onFailed(baseError);
                JLWatchFaceManager.getInstance().release();
            }

            @Override
            public void onSuccess(ArrayList<FatFile> fatFiles) {
                Log.e(TAG, "获取杰理文件系统成功");
                Log.e(TAG, "STEP.4-【START】==============================获取文件系统成功============================== 文件数:" + fatFiles.size());
                //初始化完成 开始获取fat文件
                getAllWatchInfo(fatFiles);
            }
        });
    }

    /**
     * 杰理手表文件系统是否初始化成功
     *
     * @return true 成功
     */
    public boolean isJLFatFileSystemInitSuccess() {
        // True once at least one system dial has been found; release and each new discovery empty
        // the list again.
        return systemFatFiles != null && systemFatFiles.size() > 0;
    }

    public boolean isSystemDailGetSuccess() {
        return !(systemFatFiles.size() <= 0);
    }

    /**
     * 资源回收
     */
    public void release() {
        BluetoothLog.e("【杰理】-JLWatchFaceManager-release");
        // Clearing isJLFileSystemInit makes the next checkJLSDKAndInit start the file system
        // again. currentServerDialName becomes "" rather than null.
        try {
            systemFatFiles.clear();//清除系统表盘
            serverFatFiles.clear();//清除服务器表盘
            picFatFile = null;
            currentFatFile = null;
            currentServerDialName = ""; //服务器表盘名称
            listener = null;
            dialInfoGetListener = null;
            isJLFileSystemInit = false; //杰理手表系统初始化
            WatchManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置目标表盘
     *
     * @param serverLoc ：表盘的路径，通过调用WatchManager#listWatchList接口获取的表盘信息中获取
     */
    public void setDial(String serverLoc) {
        // The result is only logged, so callers get no success or failure signal.
        WatchManager.getInstance().setCurrentWatchInfo(serverLoc, new OnWatchOpCallback<FatFile>() {
            @Override
            public void onFailed(BaseError baseError) {
                Log.e(TAG, "-setDial- onFailed   baseError " + baseError.toString());
            }

            @Override
            public void onSuccess(FatFile fatFile) {
                if (fatFile != null)
                    Log.e(TAG, "-setDial- 使能表盘成功   FatFile = " + fatFile.toString());
                else
                    Log.e(TAG, "-setDial- 使能表盘成功   FatFile = null ");
            }
        });
    }

    public void setCurrentServerDialName(String currentServerDialName) {
        this.currentServerDialName = currentServerDialName;
    }

    /**
     * 设置杰理照片表盘
     */
    public void setPicDial() {
        if (picFatFile == null) {
            Log.e(TAG, "Get picture dial failed!");
            return;
        }
        // A null callback means the result of this switch is not reported.
        WatchManager.getInstance().setCurrentWatchInfo(picFatFile.getPath(), null);
    }

    /**
     * 设置服务器表盘
     */
    public void setServiceDial() {
        if (serverFatFiles.isEmpty()) {
            Log.e(TAG, "服务器表盘列表为空");
            return;
        }
        WatchManager.getInstance().setCurrentWatchInfo(serverFatFiles.get(0).getPath(), null);
    }

    /**
     * 开始BMP转换
     *
     * @param bigBgInPath    大图输入路径
     * @param bigBgOutPath   大图输出路径
     * @param smallBgInPath  缩略图输入路径
     * @param smallBgOutPath 缩略图输出路径
     */
    public void startBmpConvert(String bigBgInPath, String bigBgOutPath,
                                String smallBgInPath, String smallBgOutPath) {
        // All four paths must be non-empty, or nothing is stored and no conversion starts.
        if (!checkNotNull(bigBgInPath, bigBgOutPath, smallBgInPath, smallBgOutPath)) {
            Log.e(TAG, "|---> error 错误 参数不能为空");
            return;
        }
        this.bigBgInPath = bigBgInPath;
        this.bigBgOutPath = bigBgOutPath;
        this.smallBgInPath = smallBgInPath;
        this.smallBgOutPath = smallBgOutPath;
        Log.d(TAG, "开始转换图片为杰理表盘格式：\n" +
                "【 bigBgInPath = " + this.bigBgInPath + " , bigBgOutPath = " + this.bigBgOutPath + " 】\n " +
                "【 smallBgInPath = " + this.smallBgInPath + " , smallBgOutPath = " + this.smallBgOutPath + " 】");
        // Only the big image is started here; the converter callback then starts the thumbnail
        // and, after it, the transfer.
        convertCropFile2JLBGPFile(this.bigBgInPath, this.bigBgOutPath);
    }

    /**
     * 开始传输杰理手表照片表盘
     * 流程：缩略图->原图
     */
    public void transferPicDial() {

        // Both converted paths must be set, which happens only after both conversions succeed.
        if (TextUtils.isEmpty(jlBGPFilePath) || TextUtils.isEmpty(jlBGPFileScalePath)) {
            Log.e(TAG, "缩略图地址和大图地址不能为空");
            return;
        }

        if (picFatFile == null) {
            Log.e(TAG, "杰理表盘获取照片表盘【FatFile】失败");
            return;
        }
        transferScaleBGPFile();
    }

    public void setPictureDial(String absolutePicPath, JLTransferPicDialListener listener) {
    }

    /**
     * 开始传输杰理照片表盘
     *
     * @param bmpPath  照片文件路径
     * @param thumbBmpPath 缩略图转换输入路径
     * @param listener 传输回调
     */
    public void startTransferPicDial(String bmpPath, String thumbBmpPath, JLTransferPicDialListener listener) {
        Log.v(TAG, "开始传输杰理照片表盘，absolutePicPath = " + bmpPath);
        if (TextUtils.isEmpty(bmpPath)) {
            Log.e(TAG, "请输入有效的照片文件地址");
            return;
        }
        // Only the main photo is checked for existence; thumbBmpPath is checked only for emptiness, in
        // startBmpConvert.
        if (!new File(bmpPath).exists()) {
            Log.e(TAG, "当前照片文件不存在，请检查当前文件是否正确。absolutePicPath = " + bmpPath);
            return;
        }
        // Stored before conversion starts, so every later step of the chain reports to this
        // listener.
        this.listener = listener;

        //输出文件与照片同目录，文件名替换为杰理表盘名称
        String picFileName = bmpPath.substring(bmpPath.lastIndexOf("/") + 1);
        //开始BMP转换
        startBmpConvert(bmpPath, bmpPath.replace(picFileName, JL_PIC_BGP_BIG),
                thumbBmpPath, bmpPath.replace(picFileName, JL_PIC_BGP_SMALL));
    }

    private void deleteAllTempFile() {
    }

    public void setJLTransferPicDialListener(JLTransferPicDialListener listener) {
        this.listener = listener;
    }
    public interface OnJLWatchFileSystemInitListener {
        void onSuccess();

        void onFailed(BaseError baseError);

        void onAuthPass();
    }
    /**
     * On success the calls arrive in this order: start, progress, thumbnail complete, big image
     * complete, overall complete. onTransferError can replace any later step.
     */
    public interface JLTransferPicDialListener {
        void onJLTransferPicDialStart();

        void onTransferPicDialProgress(int progress);

        void onTransferComplete();

        void onScaleBGPFileTransferComplete();

        void onBigBGPFileTransferComplete();

        void onTransferError(int errorCode, String errorMsg);
    }

    /**
     * Start comes first, then either the busy notice, success followed by complete, or failure.
     */
    public interface OnWatchDialInfoGetListener {
        void onWatchDialInfoGetStart();

        void onGettingWatchDialInfo();

        void onWatchDialInfoGetSuccess(List<FatFile> systemFiles, List<FatFile> serverFiles, FatFile picFatFile);

        void onWatchDialInfoGetFailed(BaseError error);

        void onWatchDialInfoGetComplete();
    }
}
