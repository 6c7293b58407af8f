package com.dradanor.orunningplus.function.main.remind;

import app.core.device.DeviceManager;
import com.dradanor.orunningplus.bean.BluetoothDeviceInfo;
import com.dradanor.orunningplus.bean.LocalWeatherBean;
import com.dradanor.orunningplus.bean.MenstruationBean;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.bean.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A connected watch family that keeps the alarms the app hands it. */
public class RecordingWatch implements DeviceManager {
    public final List<List<RemindBean>> sent = new ArrayList<>();
    public final List<RemindBean> deleted = new ArrayList<>();

    @Override public void saveReminds(List<? extends RemindBean> reminds) { sent.add(new ArrayList<>(reminds)); }
    @Override public void delReminds(RemindBean reminds) { deleted.add(reminds); }
    @Override public boolean isConnected() { return true; }

    @Override public void bindBle(BluetoothDeviceInfo bluetoothLeDevice) { }
    @Override public void disConnectBle() { }
    @Override public void registerListener() { }
    @Override public void unregisterListener() { }
    @Override public void onBTOff() { }
    @Override public void onDestroy() { }
    @Override public void reConnect() { }
    @Override public void deviceConnectedSuccess() { }
    @Override public void saveUserInfo(UserInfo userinfo) { }
    @Override public void todayQuery(Date date) { }
    @Override public void queryPower() { }
    @Override public void syncTime() { }
    @Override public void switchTimeType(boolean is12Hour) { }
    @Override public void chageLanguage() { }
    @Override public void onMetricUnitChange(boolean isMetric) { }
    @Override public void onTempChange(boolean isMetric) { }
    @Override public void SendWeather2Device(String cityName, double temp, double maxTemp, double minTemp, int weatherCode, List<? extends LocalWeatherBean> forecasList) { }
    @Override public void sendNotification(NotificationDate notification) { }
    @Override public void phoneIDLE() { }
    @Override public void findDevice() { }
    @Override public void resetWatch() { }
    @Override public void isOpenCamera(boolean open) { }
    @Override public boolean isCameraActivityTop() { return false; }
    @Override public void editDialActivity(boolean endId, boolean agree) { }
    @Override public void saveSedentaryRemidns(RemindBean reminds) { }
    @Override public void saveDrinkRemidns(RemindBean reminds) { }
    @Override public void saveHRRemidns(RemindBean reminds) { }
    @Override public void saveTempRemidns(RemindBean reminds) { }
    @Override public void saveDisturbRemidns(RemindBean reminds) { }
    @Override public void saveMenstruation(MenstruationBean menstruation) { }
    @Override public void updateFirmware(String filePath) { }
    @Override public void reConnDfuDevice(String filePath) { }
    @Override public void syncAgps() { }
    @Override public void pushDialFile(String filePath) { }
}
