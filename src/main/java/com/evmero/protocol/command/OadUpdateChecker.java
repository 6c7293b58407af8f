/*
 * Checks a firmware server for a newer device version and, when asked, fetches and verifies the
 * update file before starting the OAD device search. checkUpdate fixes the download directory and
 * query parameters, then runs checkVersion on a new thread. checkVersion requests version info,
 * parses it into an OadFileBean, compares versions and reports to whichever listener the
 * constructor set. With auto-download on, a cached file with a matching MD5 is reused; otherwise
 * the file is downloaded, and verifyAndStart checks it and hands off to OadDeviceFinder. Failures
 * reach onCheckFail as codes 13 to 16.
 */
package com.evmero.protocol.command;

import android.content.Context;
import android.text.TextUtils;

import com.evmero.protocol.http.OadHttpClient;
import com.evmero.protocol.listener.oad.OnDownLoadListener;
import com.evmero.protocol.listener.oad.OnGetOadVersionListener;
import com.evmero.protocol.listener.oad.OnUpdateCheckListener;
import com.evmero.protocol.model.OadFileBean;
import com.evmero.protocol.model.settings.OadSetting;
import com.evmero.protocol.util.Md5Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OadUpdateChecker {
    public OnUpdateCheckListener updateListener;
    public OnGetOadVersionListener versionListener;
    public OadSetting oadSetting;
    private Context context;
    /**
     * Shared by all instances and reassigned at the start of every check; canPrepareFile and
     * isInsideDownloadDir resolve paths against it.
     */
    public static String downloadDir = "";

    /**
     * Only the version listener is set here, so checkVersion reports version info but never
     * downloads, because the download branch needs updateListener.
     */
    public OadUpdateChecker(Context context, OadSetting oadSetting, OnGetOadVersionListener versionListener) {
        this.context = context;
        this.oadSetting = oadSetting;
        this.versionListener = versionListener;
    }

    /**
     * The update listener receives version info, download progress, success paths and failure
     * codes.
     */
    public OadUpdateChecker(Context context, OadSetting oadSetting, OnUpdateCheckListener updateListener) {
        this.context = context;
        this.oadSetting = oadSetting;
        this.updateListener = updateListener;
    }

    /**
     * Takes the text after the last dot of the URL, so a URL ending in fw_1.2.bin gives bin. A
     * null, empty or dot-free URL falls back to zip.
     */
    private String fileExtension(String url) {
        String extension = "zip";//默认以zip格式
        if (url != null && url.length() > 0) {
            String[] ss = url.split("\\.");
            if (ss != null && ss.length > 1) {
                extension = ss[ss.length - 1];
            }
        }
        return extension;
    }

    private void downloadFirmware(String downLoadUrl, String filePath, String md5) {
        final OadHttpClient httpClient = new OadHttpClient(false);
        try {
            httpClient.download(downLoadUrl, filePath, new OnDownLoadListener() {
                @Override
                public void onProgress(float progress) {
                    if (updateListener != null) updateListener.onDownLoadOadFile(progress);
                }

                @Override
                public void onFinish() {
                    verifyAndStart(filePath,md5);
                }
            });
        } catch (IOException e) {
            // A failed download still goes through verification, so a missing file is reported as
            // code 15 and a partial one as code 16.
            e.printStackTrace();
            verifyAndStart(filePath, md5);
        }
    }

    private void checkVersion(String hwVersion, Map<String, String> map, boolean isTestVersion, String hostUrl) {
        OadHttpClient httpClient;
        String rawOadInfo;
        OadFileBean oadInfoBean;
        boolean newVersionAvailable;
        downloadDir = context.getExternalFilesDir(null) + File.separator + "vpsdk" + File.separator;//下载目录
        //是否测试版本
        if (isTestVersion) {
            // Test builds use OadHttpClient(true). Release builds use the caller's host plus /api/
            // when one is given, and the default client otherwise. request returns the reply text
            // directly, which is why checkUpdate runs this method on its own thread.
            httpClient = new OadHttpClient(true);
            rawOadInfo = httpClient.request("Version/GetVersionForSport", map);
            oadInfoBean = parseVersionJson(rawOadInfo);
        } else {
            if (!TextUtils.isEmpty(hostUrl)) {
                httpClient = new OadHttpClient(hostUrl + "/api/");
            } else {
                httpClient = new OadHttpClient();
            }
            rawOadInfo = httpClient.request("Version/GetVersionForSport", map);
            oadInfoBean = parseVersionJson(rawOadInfo);
        }
        // An empty field in the reply fails this check and leads to code 13 below.
        if (isBeanComplete(oadInfoBean)) {//Bean内容完成
            // Example: a local version of 1.0.9 becomes 109 and a remote 1.0.10 becomes 1010, so
            // an update is reported.
            newVersionAvailable = isNewerVersion(hwVersion, oadInfoBean.getDeviceVersion());//正式发布的版本号大于当前版本号
            if (updateListener != null)
                updateListener.onNetVersionInfo(this.versionToInt(oadInfoBean.getDeviceNumber()), oadInfoBean.getDeviceVersion(), oadInfoBean.getDes());
            if (versionListener != null)
                versionListener.onNetOadInfo(this.versionToInt(oadInfoBean.getDeviceNumber()), oadInfoBean.getDeviceVersion(), oadInfoBean.getDes(), newVersionAvailable);
            // Download handling needs an update listener; a caller with only a version listener
            // stops after the info callback above.
            if (newVersionAvailable && updateListener != null) {//(版本对比) && 有升级监听器
                //自动下载时先校验本地文件，否则把升级信息交给调用方
                if (oadSetting.isAutoDownload() ) {
                    String extension = fileExtension(oadInfoBean.getDownUrl());
                    String filePath = downloadDir + oadInfoBean.getDeviceNumber() + "_" + oadInfoBean.getDeviceVersion() //保存文件命名
                            + "." + extension;//保存文件后缀
                    String md5 = oadInfoBean.getMd5();//升级文件MD5
                    // The server's device number and version form the file name, so the resolved
                    // path must stay under downloadDir. Otherwise code 13 is reported and nothing
                    // is written.
                    if (!isInsideDownloadDir(filePath)) {
                        updateListener.onCheckFail(13);// 服务器返回的信息不完整
                    } else {
                        // The && skips the MD5 step when no cached file exists. A cached file with
                        // a matching MD5 is verified and used without a new download.
                        boolean isCompleted = canPrepareFile(filePath) && md5Matches(filePath, md5);
                        // 缓存文件不完整时再进行下载。
                        if (isCompleted) verifyAndStart(filePath, md5);
                        else downloadFirmware(oadInfoBean.getDownUrl(), filePath, md5);
                    }
                } else {
                    if (updateListener != null) {
                        // Without auto-download, the caller gets the bean and the download URL and
                        // does the download itself.
                        updateListener.onRemoteOadFileGet(oadInfoBean);
                        updateListener.onCheckSuccess(oadInfoBean.getDownUrl());
                    }
                }
            } else {//(版本对比)
                if (updateListener != null) updateListener.onCheckFail(14);// 没有更新的版本
            }
        } else {
            // The version listener then gets the locally configured device number and version,
            // with the update flag false.
            if (updateListener != null)
                updateListener.onCheckFail(13);// 服务器返回的信息不完整
            if (versionListener != null)
                versionListener.onNetOadInfo(oadSetting.getDeviceNumber(), oadSetting.getDeviceVersion(), "", false);
        }
    }

    /**
     * 判断是否完整
     *
     * @param oadInfoBean OadFileBean
     * @return true：完整，false：不完整
     */
    private boolean isBeanComplete(OadFileBean oadInfoBean) {
        return isNotEmpty(oadInfoBean.getDeviceNumber())
                && isNotEmpty(oadInfoBean.getDownUrl())
                && isNotEmpty(oadInfoBean.getDeviceVersion())
                && isNotEmpty(oadInfoBean.getSize())
                && isNotEmpty(oadInfoBean.getMd5());
    }

    /**
     * Requires the file to exist (otherwise code 15) and its MD5 to match (otherwise code 16). On
     * success it reports the file path and starts the OAD device search with the same setting.
     */
    private boolean verifyAndStart(String filePath, String md5) {
        boolean fileReady = canPrepareFile(filePath);
        boolean md5Matches = false;
        if (fileReady) {
            md5Matches = md5Matches(filePath, md5);
            if (md5Matches) {
                if (updateListener != null) updateListener.onCheckSuccess(filePath);
                new OadDeviceFinder(
                        context, oadSetting, updateListener
                ).startOad();
            } else {
                // md5 不匹配
                if (updateListener != null) updateListener.onCheckFail(16);
            }
        } else {
            // 本地文件不存在
            if (updateListener != null) updateListener.onCheckFail(15);
        }
        return fileReady && md5Matches;
    }

    private OadFileBean parseVersionJson(String data) {
        OadFileBean bean = new OadFileBean();
        try {

            // All six Version3 keys are read before any setter runs, so a missing key leaves every
            // field unset and isBeanComplete rejects the bean.
            JSONObject jsonObj = new JSONObject(data);
            JSONObject version3 = jsonObj.getJSONObject("Version3");

            String deviceType = version3.getString("DeviceType");
            String newVersion = version3.getString("NewVersion");
            String md5 = version3.getString("NewMD5");
            String downloadUrl = version3.getString("NewUrl");
            String newSize = version3.getString("NewSize");
            String des = version3.getString("Des");

            bean.setDeviceNumber(deviceType);
            bean.setDeviceVersion(newVersion);
            bean.setMd5(md5);
            bean.setDownUrl(downloadUrl);
            bean.setSize(newSize);
            bean.setDes(des);
            bean.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    private boolean isNewerVersion(String localHardwareVersion, String remoteHardwareVersion) {
        boolean newVersionAvailable;
        int localHardwareVersionDigit = versionToNumber(localHardwareVersion);
        int remoteHardwareVersionDigit = versionToNumber(remoteHardwareVersion);
        newVersionAvailable = remoteHardwareVersionDigit > localHardwareVersionDigit;
        return newVersionAvailable;
    }

    /**
     * Drops the dots and reads the joined digits as one number, so 2.1.3 becomes 213. Versions
     * therefore compare by their concatenated digits, not part by part.
     */
    private int versionToNumber(String version) {
        String[] segments = version.split("\\.");
        String numericVersion = "";
        for (int i = 0; i < segments.length; i++) {
            numericVersion = new StringBuilder(numericVersion).append(segments[i]).toString();
        }
        return versionToInt(numericVersion);
    }

    /**
     * 判断下载目录是否存在。判断下载的文件是否存在。
     */
    private boolean canPrepareFile(String filePath) {
        File folder = new File(downloadDir);
        // Creates only the last directory level when it is missing, then reports whether the file
        // itself exists.
        if (!folder.exists()) folder.mkdir();
        boolean fileExists = new File(filePath).exists();//文件路径存在
        if (fileExists) return true;
        return false;
    }

    private boolean md5Matches(String filePath, String md5) {
        String localFileMd5 = Md5Util.md5(filePath);
        // The comparison ignores case, so upper- and lower-case hex digests match.
        boolean ready = localFileMd5.toLowerCase().equals(md5.toLowerCase());//md5一致
        if (ready) return true;
        return false;
    }

    /**
     * Parses through Float and truncates, so "2.7" gives 2 and "1012" gives 1012. Null, empty or
     * non-numeric text gives 0.
     */
    private int versionToInt(String version) {
        if (isNotEmpty(version)) {
            try {
                float versionFloat = Float.valueOf(version);
                int versionInt = (int) versionFloat;
                return versionInt;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    private boolean isNotEmpty(String value) {
        return !(value == null || value.equals(""));
    }

    private boolean isInsideDownloadDir(String filePath) {
        try {
            // Canonical paths resolve .. segments, and the trailing separator keeps a sibling such
            // as vpsdk2 from passing the prefix test. An IOException counts as outside the
            // directory.
            String base = new File(downloadDir).getCanonicalPath() + File.separator;
            return new File(filePath).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void checkUpdate() {
        downloadDir = context.getExternalFilesDir(null) + File.separator + "vpsdk" + File.separator;//下载目录
        final Map<String, String> params = new HashMap<>();
        // Query parameters are the platform, the device number as text and the test-version value
        // from the setting.
        params.put("type", "android");
        params.put("devicetype", String.valueOf(oadSetting.getDeviceNumber()));
        params.put("testVersion", oadSetting.getDeviceTestVersion());
        // Runs on a new thread, so listener callbacks arrive on that thread rather than the
        // caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkVersion(oadSetting.getDeviceVersion(), params, oadSetting.isDebug(), oadSetting.getHostUrl());
            }
        }).start();
    }
}
