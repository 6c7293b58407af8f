package com.evmero.protocol.listener.oad;

/** Told the server's firmware version and whether it is newer than the watch's. */
public interface OnGetOadVersionListener {
    void onNetOadInfo(int deviceNumber, String deviceVersion, String des, boolean isNewVersion);
}
