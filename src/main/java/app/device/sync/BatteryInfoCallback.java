/*
 * Handles the reply to a device base-info query. On code 0 with a non-null map, it parses the
 * map's string form into BandBaseInfo with Gson. It then updates the stored DeviceInfo in two
 * independent steps. A non-empty battery value is saved to Realm and announced with
 * UPDATE_TYPE_BATTERY. A non-empty firmware version, together with the reply's code, is written
 * through UserDataStore and triggers FIRMWARE_CHECK_VERSION_AUTO. Both values are logged
 * afterwards, and the shared instance keeps no state.
 */
package app.device.sync;

import app.util.AppLogger;
import app.util.AppUtils;
import com.google.gson.Gson;
import com.dradanor.orunningplus.bean.BandBaseInfo;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.vicpin.krealmextensions.RealmExtensionsKt;
import org.greenrobot.eventbus.EventBus;
import app.ble.sdk.listener.DataResponse;
import app.ble.sdk.util.DeviceSettings;

import java.util.HashMap;

public final class BatteryInfoCallback implements DataResponse {
    public static final BatteryInfoCallback instance = new BatteryInfoCallback();
    @Override
    public final void onDataResponse(int code,  float ratio, HashMap resultMap) {
        // A non-zero code or a null map is ignored without any log.
        if (code == 0) {
            if (resultMap != null) {
                String resultString = String.valueOf(resultMap);
                Gson gson = new Gson();
                DeviceSettings.getSettingValue("deviceType", "");
                BandBaseInfo bandBaseInfo = gson.fromJson(resultString, BandBaseInfo.class);
                DeviceInfo deviceInfo = UserDataStore.getInstance().getDeviceInfo();
                boolean hasBattery;
                // hasBattery is true only when data exists and its battery string is non-empty, so
                // an empty string leaves the stored battery unchanged.
                BandBaseInfo.BandBaseInfoModel data = bandBaseInfo != null ? bandBaseInfo.getData() : null;
                if (data != null) {
                    String battery = data.getDeviceBatteryValue();
                    if (battery != null)
                        hasBattery = battery.length() > 0;
                    else hasBattery = false;
                } else hasBattery = false;
                if (hasBattery) {
                    Integer bat;
                    String battery;
                    if (bandBaseInfo.getData() != null && (battery = bandBaseInfo.getData().getDeviceBatteryValue()) != null) {
                        // The value must be a decimal integer string; for example "85" gives 85,
                        // and any other text makes parseInt throw NumberFormatException.
                        bat = Integer.parseInt(battery);
                    } else bat = null;
                    deviceInfo.setBattery(bat);
                    RealmExtensionsKt.save(deviceInfo);
                    AppUtils.postWarningEvent("UPDATE_TYPE_BATTERY", EventBus.getDefault());
                }
                // This branch does not depend on the battery branch, so a reply carrying only a
                // version still updates the firmware fields.
                if (bandBaseInfo != null && bandBaseInfo.getData() != null && bandBaseInfo.getData().getDeviceVersion() != null && bandBaseInfo.getData().getDeviceVersion().length() > 0) {
                    DeviceInfo deviceInfo1 = UserDataStore.getInstance().getDeviceInfo();
                    deviceInfo1.setPlatformCode(String.valueOf(bandBaseInfo.getCode()));
                    deviceInfo1.setVersion(bandBaseInfo.getData().getDeviceVersion());
                    UserDataStore.getInstance().setDeviceInfo(deviceInfo1);
                    AppUtils.postMessage("FIRMWARE_CHECK_VERSION_AUTO", EventBus.getDefault());
                }
                StringBuffer sb = AppUtils.newStringBufferAppend("。。。电量获取").append(";deviceBatteryValue=");
                String deviceVersion = null;
                // Logging reads the values again and prints null for any that are missing.
                String batteryValue = (bandBaseInfo != null && (data = bandBaseInfo.getData()) != null) ? data.getDeviceBatteryValue() : null;
                sb.append(batteryValue).append(";deviceVersion=");
                if (bandBaseInfo != null && (data = bandBaseInfo.getData()) != null) {
                 deviceVersion = data.getDeviceVersion();
                }
              sb.append(deviceVersion);
                AppLogger.instance.warn(sb.toString());
           }
        }
    }

}
