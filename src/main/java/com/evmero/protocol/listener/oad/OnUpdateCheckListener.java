package com.evmero.protocol.listener.oad;

import com.evmero.protocol.model.OadFileBean;

/**
 * Told how a firmware check goes: the server's version, the file (when not fetched at once), the
 * download, and success (with the file path) or failure: 13 incomplete server answer, 14 no newer
 * version, 15 file missing, 16 file damaged (MD5).
 */
public interface OnUpdateCheckListener extends OnFindOadDeviceListener {
    void onNetVersionInfo(int deviceNumber, String deviceVersion, String des);

    void onRemoteOadFileGet(OadFileBean oadFileBean);

    void onDownLoadOadFile(float progress);

    void onCheckSuccess(String filePath);

    void onCheckFail(int errorCode);
}
