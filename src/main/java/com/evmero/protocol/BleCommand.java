package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IECGReadIdListener;
import com.evmero.protocol.model.G15QRCode;
import com.evmero.protocol.model.datas.Contact;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.HealthRemind;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.HealthRemindType;
import com.evmero.protocol.model.settings.ChantingSetting;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.model.settings.GpsLatLongSetting;
import com.evmero.protocol.model.settings.GpsLatLongSettingFromApp;
import com.evmero.protocol.model.settings.KaabaSetting;
import com.evmero.protocol.model.settings.SoldierContentSetting;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.operate.CommandCode;
import com.evmero.protocol.util.LogUtils;
import com.evmero.protocol.util.VpBleByteUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.List;

/**
 * Base of every watch command: sends a frame on the data service's write characteristic and is
 * handed the watch's replies. Each operation a command offers is declared here with no effect,
 * and the command class that owns the operation overrides it.
 */
public class BleCommand {
    public Context context;
    public Context mContext;

    public BleCommand() {
        this.context = VPOperateManager.mContext;
        this.mContext = VPOperateManager.mContext;
    }

    /** Writes one frame to the watch. */
    public void send(byte[] data, BluetoothClient client, String mac, BleWriteResponse response) {
        if (data == null || client == null || mac == null) {
            return;
        }
        LogUtils.log("send " + VpBleByteUtil.byte2HexForShow(data));
        client.write(mac, CommandCode.SERVICE_UUID, CommandCode.DATA_WRITE_UUID, data, response);
    }

    /** Writes several frames in order. */
    public void send(List<byte[]> datas, BluetoothClient client, String mac, BleWriteResponse response) {
        if (datas == null) {
            return;
        }
        for (byte[] data : datas) {
            send(data, client, mac, response);
        }
    }

    public void handler(byte[] value) {
    }

    public void handler(byte[] value, IListener listener) {
    }

    public void handleResponse(byte[] value, IListener listener) {
    }

    public void handlerResponse(byte[] value, IListener listener) {
    }

    public void handleWomenResponse(byte[] value, IListener listener) {
    }

    public void dispatchToListener(byte[] value, IListener listener) {
    }

    public void receive(byte[] value, IListener listener) {
    }

    public void writeBytes(BluetoothClient client, String mac, BleWriteResponse response, byte[] data) {
    }

    public void writeTimeSetting(BluetoothClient client, String mac, BleWriteResponse response, DeviceTimeSetting setting) {
    }

    public void readBattery(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void requestBattery(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void requestDrinkData(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void settingNoResponse(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void openBreathMode(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void closeBreathMode(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void cleanContent(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void setSocailMsgData(BluetoothClient client, String mac, BleWriteResponse response, FunctionSocailMsgData data) {
    }

    public void settingSocialMsgContent(BluetoothClient client, String mac, BleWriteResponse response, ContentSetting setting) {
    }

    public void settingSoldierSocialMsgContent(BluetoothClient client, String mac, BleWriteResponse response, SoldierContentSetting setting) {
    }

    public void addContact(Contact contact, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void addContacts(List<Contact> contacts, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void addSosContact(boolean settingSos, Contact contact, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void deleteContact(Contact contact, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void deleteContacts(List<Contact> contacts, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void moveContact(Contact from, Contact to, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readContactPage(int page, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void setSosCallTimes(int times, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readSosCallTimes(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readBTInfo(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void openBTSwitch(boolean autoConnect, boolean btBroadcast, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void settingBTInfo(boolean autoConnect, boolean btOpen, boolean btBroadcast, boolean bind, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readScreenLightTime(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void setScreenLightTime(BluetoothClient client, String mac, BleWriteResponse response, int time) {
    }

    public void readScreenStyle(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void settingScreenIndex(BluetoothClient client, String mac, BleWriteResponse response, int uiIndex) {
    }

    public void settingScreenStyle(BluetoothClient client, String mac, BleWriteResponse response, int uiIndex, EUIFromType type) {
    }

    public void sendAppGpsLatLong(BluetoothClient client, String mac, BleWriteResponse response, GpsLatLongSettingFromApp setting) {
    }

    public void setGpsLatLong(BluetoothClient client, String mac, BleWriteResponse response, GpsLatLongSetting setting) {
    }

    public void setKaaba(BluetoothClient client, String mac, BleWriteResponse response, KaabaSetting setting) {
    }

    public void setChanting(BluetoothClient client, String mac, BleWriteResponse response, ChantingSetting setting) {
    }

    public void setReportGps(BluetoothClient client, String mac, BleWriteResponse response, boolean enable) {
    }

    public void sendG15QRCode(BluetoothClient client, String mac, BleWriteResponse response, G15QRCode qrCode) {
    }

    public void sendReadEcgCommand(BluetoothClient client, String mac, BleWriteResponse response, TimeData lastDayTime, EEcgDataType ecgType, IECGReadIdListener idListener) {
    }

    public void startReadWomen(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void startSetting(BluetoothClient client, String mac, BleWriteResponse response, WomenSetting setting) {
    }

    public void setDeviceName(String deviceName, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void setDeviceNameAlt(String deviceName, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void setHealthRemind(HealthRemind healthRemind, BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readHealthRemind(HealthRemindType remindType, BluetoothClient client, String mac, BleWriteResponse response) {
    }
}
