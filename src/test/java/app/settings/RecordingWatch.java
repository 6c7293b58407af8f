package app.settings;

import com.dradanor.orunningplus.bean.BluetoothDeviceInfo;
import com.dradanor.orunningplus.bean.LocalWeatherBean;
import com.dradanor.orunningplus.bean.MenstruationBean;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.bean.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.device.DeviceManager;

/**
 * A connected watch family for the screens' tests while no family is in the build: records what
 * the app asks of the watch (name of the call and its argument).
 */
public final class RecordingWatch implements DeviceManager {
    public final List<String> calls = new ArrayList<>();
    public final List<Object> args = new ArrayList<>();

    private void record(String call, Object arg) {
        calls.add(call);
        args.add(arg);
    }

    /** How many times the app made this call. */
    public int count(String call) {
        int n = 0;
        for (String c : calls) if (c.equals(call)) n++;
        return n;
    }

    public Object last(String call) {
        int i = calls.lastIndexOf(call);
        return i < 0 ? null : args.get(i);
    }

    @Override public void bindBle(BluetoothDeviceInfo info) { record("bindBle", info); }
    @Override public void disConnectBle() { record("disConnectBle", null); }
    @Override public boolean isConnected() { return true; }
    @Override public void registerListener() { }
    @Override public void unregisterListener() { }
    @Override public void onBTOff() { }
    @Override public void onDestroy() { }
    @Override public void reConnect() { }
    @Override public void deviceConnectedSuccess() { }
    @Override public void saveUserInfo(UserInfo userinfo) { record("saveUserInfo", userinfo); }
    @Override public void todayQuery(Date date) { record("todayQuery", date); }
    @Override public void queryPower() { }
    @Override public void syncTime() { }
    @Override public void switchTimeType(boolean is12Hour) { record("switchTimeType", is12Hour); }
    @Override public void chageLanguage() { record("chageLanguage", null); }
    @Override public void onMetricUnitChange(boolean isMetric) { record("onMetricUnitChange", isMetric); }
    @Override public void onTempChange(boolean isMetric) { record("onTempChange", isMetric); }
    @Override public void SendWeather2Device(String cityName, double temp, double maxTemp, double minTemp, int weatherCode, List<? extends LocalWeatherBean> forecasList) { record("SendWeather2Device", cityName); }
    @Override public void sendNotification(NotificationDate notification) { record("sendNotification", notification); }
    @Override public void phoneIDLE() { }
    @Override public void findDevice() { record("findDevice", null); }
    @Override public void resetWatch() { record("resetWatch", null); }
    @Override public void isOpenCamera(boolean open) { }
    @Override public boolean isCameraActivityTop() { return false; }
    @Override public void editDialActivity(boolean endId, boolean agree) { record("editDialActivity", agree); }
    @Override public void saveReminds(List<? extends RemindBean> reminds) { record("saveReminds", new ArrayList<>(reminds)); }
    @Override public void delReminds(RemindBean reminds) { record("delReminds", reminds); }
    @Override public void saveSedentaryRemidns(RemindBean reminds) { record("saveSedentaryRemidns", reminds); }
    @Override public void saveDrinkRemidns(RemindBean reminds) { record("saveDrinkRemidns", reminds); }
    @Override public void saveHRRemidns(RemindBean reminds) { record("saveHRRemidns", reminds); }
    @Override public void saveTempRemidns(RemindBean reminds) { record("saveTempRemidns", reminds); }
    @Override public void saveDisturbRemidns(RemindBean reminds) { record("saveDisturbRemidns", reminds); }
    @Override public void saveMenstruation(MenstruationBean menstruation) { record("saveMenstruation", menstruation); }
    @Override public void updateFirmware(String filePath) { record("updateFirmware", filePath); }
    @Override public void reConnDfuDevice(String filePath) { }
    @Override public void syncAgps() { }
    @Override public void pushDialFile(String filePath) { record("pushDialFile", filePath); }
    @Override public void sendSportStatus(int status) { record("sendSportStatus", status); }
}
