package com.evmero.protocol.command;

import android.content.Context;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.oad.OnFindOadDeviceListener;
import com.evmero.protocol.model.enums.ECPUPlatform;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.settings.OadSetting;

import java.util.Timer;
import java.util.TimerTask;

public class OadDeviceFinder {
    private Context context;
    private boolean oadMode;
    private String settingAddress;
    private OnFindOadDeviceListener listener;
    public int scanDelay = 3000;
    public int oadDelay = 6000;

    private String convertedAddress;//转换地址
    private String targetAddress;//最后用来对比的地址，可以是原配地址也可以是转换地址

    public OadDeviceFinder(Context context, OadSetting oadSetting, OnFindOadDeviceListener listener) {
        this.context = context;
        this.oadMode = oadSetting.isOadModel();
        this.settingAddress = oadSetting.getDeviceAddress();
        this.listener = listener;
    }

    /**
     * Starts the OAD (Over-The-Air Download) process.
     *
     * If not in OAD mode, it converts the setting address to an OAD address and enters OAD mode.
     * Otherwise, it disconnects from the device and reports the OAD device.
     */
    public void startOad() {
        if (!oadMode) {
            convertedAddress = convertAddress(settingAddress);
            targetAddress = convertedAddress;
            enterOadMode();
        } else {
            targetAddress = settingAddress;
            disconnectAndFindOad();
        }
    }

    /**
     * Increments a hexadecimal string by one and returns the result as two hex characters.
     *
     * If the string is not valid hexadecimal, the method returns the original string without modification.
     *
     * @param hexString the hexadecimal string to increment
     * @return the incremented hexadecimal string, or the original string if it's invalid
     */
    private String incrementHexSuffix(final String hexString) {
        String hex = hexString;
        try {
            int value = Integer.valueOf(hexString, 16) + 1;
            hex = Integer.toHexString(value);
            if (value <= 15) {
                hex = "0" + hex;
            }
            if (hex.length() > 2) {
                hex = hex.substring(1, 3); // Keep only two characters when the value overflows
            }
        } catch (Exception e) {
            // Keep the original string if it's invalid
        }
        return hex;
    }

    /**
     * This method disconnects from the device and reports the OAD device to the listener
     * together with the CPU type and platform of the device.
     *
     * @see VPOperateManager#disconnectWatch(IBleWriteResponse)
     * @see VPOperateManager#getCpuType()
     * @see VPOperateManager#getCPUPlatform()
     */
    private void disconnectAndFindOad() {
        VPOperateManager.getMangerInstance(context).disconnectWatch(response -> {
            // Schedule a task to report the OAD device after the given delay
            new Timer().schedule(new TimerTask() {
                public void run() {
                    // Get the CPU type and platform of the device
                    final ECpuType cpuType = VPOperateManager.getMangerInstance(context).getCpuType();
                    final ECPUPlatform cpuPlatform = VPOperateManager.getMangerInstance(context).getCPUPlatform();
                    listener.findOadDevice(targetAddress, cpuType); // Report the OAD device with the given CPU type
                    listener.findOadDevice(targetAddress, cpuPlatform); // Report the OAD device with the given CPU platform
                }
            }, scanDelay); // Schedule the task to run after the given delay
        });
    }

    /**
     * Enters OAD (Over-The-Air Download) mode.
     *
     * This method sends a command to the device to enter OAD mode, and upon successful
     * response, schedules a timer to scan for the device after a delay.
     */
    private void enterOadMode() {
        VPOperateManager.getMangerInstance(context).enterOad(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            scanForDevice();
                        }
                    }, oadDelay);
                } else {
                    listener.unKnowCpu();
                }
            }
        });
    }

    private void connectOadDevice(String address) {
        VPOperateManager.getMangerInstance(context).connectDevice(
                address,
                "deviceName",
                new IConnectResponse() {
                    @Override
                    public void connectState(int code, BleGattProfile profile, boolean isOad) {
                        if (code == 0) {
                            disconnectAndFindOad();
                        } else {
                            disconnectAndReportUnknownCpu();
                        }
                    }
                }, new INotifyResponse() {
                    @Override
                    public void notifyState(int state) {

                    }
                });
    }




    /**
     * Converts an Android MAC address to an Oad MAC address by incrementing the last two characters of the address.
     *
     * @param androidMAC The Android MAC address to convert.
     * @return The converted Oad MAC address, or an empty string if the input is null or empty.
     */
    private String convertAddress(final String androidMAC) {
        if (androidMAC == null || androidMAC.isEmpty()) return ""; // If the input is null or empty, return an empty string

        final int length = androidMAC.length();
        if (length < 2) return androidMAC; // If the input is too short, return the original string

        final String prefix = androidMAC.substring(0, length - 2); // Get the prefix of the MAC address
        final String suffix = androidMAC.substring(length - 2, length); // Get the last two characters of the MAC address

        // Increment the last two characters and concatenate the prefix and incremented suffix
        return new StringBuilder(prefix)
                .append(incrementHexSuffix(suffix))
                .toString()
                        .toUpperCase();
    }

    /**
     * Scans for an OAD (Over-The-Air Download) device and connects to it.
     */
    private void scanForDevice() {
        VPOperateManager.getMangerInstance(
                context
        ).startScanDevice(new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                if (searchResult.getAddress().equals(targetAddress)) {
                    VPOperateManager.getMangerInstance(context).stopScanDevice();
                    connectOadDevice(targetAddress); // Connect to the OAD device
                }
            }

            @Override
            public void onSearchStopped() {
            }
            @Override
            public void onSearchCanceled() {
            }

        });
    }

    /**
     * Disconnects from the device and reports an unknown CPU type.
     * <p>
     * This method is called when connecting to the OAD device fails.
     */
    private void disconnectAndReportUnknownCpu() {
        VPOperateManager.getMangerInstance(context).disconnectWatch(response -> {
            listener.unKnowCpu(); // Report an unknown CPU type
        });
    }
}
