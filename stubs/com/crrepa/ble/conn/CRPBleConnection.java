/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.crrepa.ble.conn.bean.CRPAlarmInfo;
import com.crrepa.ble.conn.bean.CRPContactConfigInfo;
import com.crrepa.ble.conn.bean.CRPContactInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceStoreInfo;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.crrepa.ble.conn.callback.CRPDeviceSupportWatchFaceCallback;
import com.crrepa.ble.conn.callback.CRPDeviceWatchFaceStoreCallback;
import com.crrepa.ble.conn.listener.CRPBleConnectionStateListener;
import com.crrepa.ble.conn.listener.CRPBleFirmwareUpgradeListener;
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.crrepa.ble.conn.listener.CRPBloodPressureChangeListener;
import com.crrepa.ble.conn.listener.CRPCameraOperationListener;
import com.crrepa.ble.conn.listener.CRPDeviceBatteryListener;
import com.crrepa.ble.conn.listener.CRPDeviceLanguageListener;
import com.crrepa.ble.conn.listener.CRPFileTransListener;
import com.crrepa.ble.conn.listener.CRPFindPhoneListener;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener;
import com.crrepa.ble.conn.listener.CRPQueryContactConfigListener;
import com.crrepa.ble.conn.listener.CRPSleepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepChangeListener;
import com.crrepa.ble.conn.listener.CRPWatchFaceLayoutListener;
import com.crrepa.ble.conn.listener.CRPWatchFaceTransListener;
import com.crrepa.ble.conn.listener.CRPWeatherChangeListener;
import com.crrepa.ble.conn.type.CRPHistoryDay;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import standin.StandInWatch;

/**
 * One connection to a band. Every command is written to the stand-in watch on channel "crrepa" as
 * a list [command, arguments...]; what the watch sends on that channel reaches the listeners by its
 * type: steps, sleep and heart-rate beans to the data listeners, a contact config, a watch-face
 * page or layout or the supported watch faces to the query waiting for it, a string to a firmware
 * version query, a byte to a language query, and a number to the running firmware upgrade
 * (percent; below 0 an error) or else as the battery level.
 */
public class CRPBleConnection {
    public static final String CHANNEL = "crrepa";

    private final String address;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state;
    private CRPBleConnectionStateListener stateListener;
    private CRPStepChangeListener stepListener;
    private CRPSleepChangeListener sleepListener;
    private CRPHeartRateChangeListener heartRateListener;
    private CRPBloodPressureChangeListener bloodPressureListener;
    private CRPBloodOxygenChangeListener bloodOxygenListener;
    private CRPCameraOperationListener cameraListener;
    private CRPDeviceBatteryListener batteryListener;
    private CRPWeatherChangeListener weatherListener;
    private CRPPhoneOperationListener phoneListener;
    private CRPFindPhoneListener findPhoneListener;
    private CRPQueryContactConfigListener contactConfigQuery;
    private CRPDeviceWatchFaceStoreCallback watchFaceStoreQuery;
    private CRPDeviceLanguageListener languageQuery;
    private CRPBleFirmwareUpgradeListener upgrade;
    private CRPWatchFaceLayoutListener watchFaceLayoutQuery;
    private CRPDeviceFirmwareVersionCallback firmwareVersionQuery;
    private CRPDeviceSupportWatchFaceCallback supportWatchFaceQuery;

    CRPBleConnection(String address) {
        this.address = address;
    }

    /** Connecting: the state (2 connected, 0 failed) is reported on the main thread. */
    void open() {
        StandInWatch watch = StandInWatch.get();
        watch.attach(CHANNEL, this::receive);
        write("connect", address);
        main.post(() -> changeState(watch.isConnected() ? 2 : 0));
    }

    void close() {
        StandInWatch.get().detach(CHANNEL);
        write("disconnect");
        changeState(0);
    }

    boolean isConnected() {
        return state == 2;
    }

    private void changeState(int newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onConnectionStateChange(newState);
        }
    }

    private void write(String command, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(command);
        call.addAll(Arrays.asList(args));
        StandInWatch.get().write(CHANNEL, call);
    }

    private void receive(Object data) {
        if (data instanceof CRPStepInfo) {
            if (stepListener != null) {
                stepListener.onStepChange((CRPStepInfo) data);
            }
        } else if (data instanceof CRPSleepInfo) {
            if (sleepListener != null) {
                sleepListener.onSleepChange((CRPSleepInfo) data);
            }
        } else if (data instanceof CRPHeartRateInfo) {
            if (heartRateListener != null) {
                heartRateListener.on24HourMeasureResult((CRPHeartRateInfo) data);
            }
        } else if (data instanceof CRPContactConfigInfo) {
            CRPQueryContactConfigListener query = contactConfigQuery;
            contactConfigQuery = null;
            if (query != null) {
                query.onQueryContactConfigComplete((CRPContactConfigInfo) data);
            }
        } else if (data instanceof CRPWatchFaceStoreInfo) {
            CRPDeviceWatchFaceStoreCallback query = watchFaceStoreQuery;
            watchFaceStoreQuery = null;
            if (query != null) {
                query.onWatchFaceStoreChange((CRPWatchFaceStoreInfo) data);
            }
        } else if (data instanceof CRPWatchFaceLayoutInfo) {
            CRPWatchFaceLayoutListener query = watchFaceLayoutQuery;
            watchFaceLayoutQuery = null;
            if (query != null) {
                query.onWatchFaceLayoutChange((CRPWatchFaceLayoutInfo) data);
            }
        } else if (data instanceof CRPSupportWatchFaceInfo) {
            CRPDeviceSupportWatchFaceCallback query = supportWatchFaceQuery;
            supportWatchFaceQuery = null;
            if (query != null) {
                query.onSupportWatchFace((CRPSupportWatchFaceInfo) data);
            }
        } else if (data instanceof String) {
            CRPDeviceFirmwareVersionCallback query = firmwareVersionQuery;
            firmwareVersionQuery = null;
            if (query != null) {
                query.onDeviceFirmwareVersion((String) data);
            }
        } else if (data instanceof Byte) {
            CRPDeviceLanguageListener query = languageQuery;
            languageQuery = null;
            if (query != null) {
                query.onDeviceLanguage((Byte) data);
            }
        } else if (data instanceof Integer) {
            int value = (Integer) data;
            if (upgrade != null) {
                upgradeProgress(value);
            } else if (batteryListener != null) {
                batteryListener.onDeviceBattery(value);
            }
        }
    }

    private void upgradeProgress(int percent) {
        CRPBleFirmwareUpgradeListener listener = upgrade;
        if (percent < 0) {
            upgrade = null;
            listener.onError(percent, "upgrade failed");
            return;
        }
        listener.onUpgradeProgressChanged(percent, 0f);
        if (percent >= 100) {
            upgrade = null;
            listener.onUpgradeCompleted();
        }
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener listener) {
        stateListener = listener;
    }

    public void setStepChangeListener(CRPStepChangeListener listener) {
        stepListener = listener;
    }

    public void setSleepChangeListener(CRPSleepChangeListener listener) {
        sleepListener = listener;
    }

    public void setHeartRateChangeListener(CRPHeartRateChangeListener listener) {
        heartRateListener = listener;
    }

    public void setBloodPressureChangeListener(CRPBloodPressureChangeListener listener) {
        bloodPressureListener = listener;
    }

    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener listener) {
        bloodOxygenListener = listener;
    }

    public void setCameraOperationListener(CRPCameraOperationListener listener) {
        cameraListener = listener;
    }

    public void setDeviceBatteryListener(CRPDeviceBatteryListener listener) {
        batteryListener = listener;
    }

    public void setWeatherChangeListener(CRPWeatherChangeListener listener) {
        weatherListener = listener;
    }

    public void setPhoneOperationListener(CRPPhoneOperationListener listener) {
        phoneListener = listener;
    }

    public void setFindPhoneListener(CRPFindPhoneListener listener) {
        findPhoneListener = listener;
    }

    public void queryContactConfig(CRPQueryContactConfigListener listener) {
        contactConfigQuery = listener;
        write("queryContactConfig");
    }

    public void queryWatchFaceStore(List<Integer> watchFaceList, String version, int pageSize, int pageIndex,
                                    CRPDeviceWatchFaceStoreCallback callback) {
        watchFaceStoreQuery = callback;
        write("queryWatchFaceStore", watchFaceList, version, pageSize, pageIndex);
    }

    public void queryFirmwareVersion(CRPDeviceFirmwareVersionCallback callback) {
        firmwareVersionQuery = callback;
        write("queryFirmwareVersion");
    }

    public void querySupportWatchFace(CRPDeviceSupportWatchFaceCallback callback) {
        supportWatchFaceQuery = callback;
        write("querySupportWatchFace");
    }

    public void queryDeviceLanguage(CRPDeviceLanguageListener listener) {
        languageQuery = listener;
        write("queryDeviceLanguage");
    }

    public void queryDeviceBattery() {
        write("queryDeviceBattery");
    }

    public void reset() {
        write("reset");
    }

    public void findDevice() {
        write("findDevice");
    }

    /** Sets the band's clock to the phone's time. */
    public void syncTime() {
        write("syncTime", System.currentTimeMillis());
    }

    public void sendTimeSystem(byte system) {
        write("sendTimeSystem", system);
    }

    public void sendMetricSystem(byte system) {
        write("sendMetricSystem", system);
    }

    public void sendTempUnit(byte unit) {
        write("sendTempUnit", unit);
    }

    public void sendUserInfo(CRPUserInfo info) {
        write("sendUserInfo", info);
    }

    public void sendNewAlarm(CRPAlarmInfo alarm) {
        write("sendNewAlarm", alarm);
    }

    public void sendSedentaryReminder(boolean enable) {
        write("sendSedentaryReminder", enable);
    }

    public void sendDrinkWaterReminder(CRPDrinkWaterPeriodInfo info) {
        write("sendDrinkWaterReminder", info);
    }

    public void sendDoNotDistrubTime(CRPPeriodTimeInfo info) {
        write("sendDoNotDistrubTime", info);
    }

    public void sendQuickView(boolean enable) {
        write("sendQuickView", enable);
    }

    public void sendQuickViewTime(CRPPeriodTimeInfo info) {
        write("sendQuickViewTime", info);
    }

    public void enableTimingMeasureHeartRate(int interval) {
        write("enableTimingMeasureHeartRate", interval);
    }

    public void disableTimingMeasureHeartRate() {
        write("disableTimingMeasureHeartRate");
    }

    public void enterCameraView() {
        write("enterCameraView");
    }

    public void exitCameraView() {
        write("exitCameraView");
    }

    public void syncStep() {
        write("syncStep");
    }

    public void syncSleep() {
        write("syncSleep");
    }

    public void syncRemSleep() {
        write("syncRemSleep");
    }

    public void queryHistoryStep(CRPHistoryDay day) {
        write("queryHistoryStep", day);
    }

    public void queryHistorySleep(CRPHistoryDay day) {
        write("queryHistorySleep", day);
    }

    public void queryStepsCategory(int category) {
        write("queryStepsCategory", category);
    }

    public void queryTodayHeartRate(int type) {
        write("queryTodayHeartRate", type);
    }

    public void queryLastDynamicRate(CRPHistoryDynamicRateType type) {
        write("queryLastDynamicRate", type);
    }

    public void queryMovementHeartRate() {
        write("queryMovementHeartRate");
    }

    public void sendTodayWeather(CRPTodayWeatherInfo info) {
        write("sendTodayWeather", info);
    }

    public void sendFutureWeather(CRPFutureWeatherInfo info) {
        write("sendFutureWeather", info);
    }

    public void sendMessage(CRPMessageInfo info) {
        write("sendMessage", info);
    }

    public void sendCall0ffHook() {
        write("sendCall0ffHook");
    }

    public void clearContact() {
        write("clearContact");
    }

    public void sendContact(CRPContactInfo contact) {
        write("sendContact", contact);
    }

    /** The avatar goes to the watch in one write; the transfer then reports its end. */
    public void sendContactAvatar(int id, Bitmap avatar, int timeout, CRPFileTransListener listener) {
        listener.onTransProgressStarting();
        write("sendContactAvatar", id, avatar, timeout);
        listener.onTransProgressChanged(100);
        listener.onTransCompleted();
    }

    /** The upgrade runs on the watch: it reports progress as numbers (see receive). */
    public void startFirmwareUpgrade(boolean fromServer, CRPBleFirmwareUpgradeListener listener) {
        upgrade = listener;
        write("startFirmwareUpgrade", fromServer);
        listener.onUpgradeProgressStarting(true);
    }

    /** The band answers with its watch-face layout (see receive). */
    public void queryWatchFaceLayout(CRPWatchFaceLayoutListener listener) {
        watchFaceLayoutQuery = listener;
        write("queryWatchFaceLayout");
    }

    /** The background image goes to the watch in one write; the transfer then reports its end. */
    public void sendWatchFaceBackground(Bitmap background, CRPWatchFaceTransListener listener) {
        listener.onTransProgressStarting();
        write("sendWatchFaceBackground", background);
        listener.onTransProgressChanged(100);
        listener.onTransCompleted();
    }

    /** A watch-face file goes to the watch in one write; the transfer then reports its end (error 1: the file cannot be read). */
    public void sendWatchFace(File file, CRPWatchFaceTransListener listener) {
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            listener.onError(1);
            return;
        }
        listener.onTransProgressStarting();
        write("sendWatchFace", data);
        listener.onTransProgressChanged(100);
        listener.onTransCompleted();
    }
}
