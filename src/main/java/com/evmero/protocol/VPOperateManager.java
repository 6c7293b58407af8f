package com.evmero.protocol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.evmero.protocol.command.BatteryHandler;
import com.evmero.protocol.command.ContactCommand;
import com.evmero.protocol.command.DeviceBtInfoProtocol;
import com.evmero.protocol.command.EcgDataReader;
import com.evmero.protocol.command.G15QRCodeSender;
import com.evmero.protocol.command.OadDeviceFinder;
import com.evmero.protocol.command.OriginDataReader;
import com.evmero.protocol.command.SleepDataReader;
import com.evmero.protocol.command.SocialMsgHandler;
import com.evmero.protocol.command.TemptureDataReader;
import com.evmero.protocol.command.TimeSettingCommand;
import com.evmero.protocol.command.WomenDataReader;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IMusicControlListener;
import com.evmero.protocol.listener.data.ISportModelOriginListener;
import com.evmero.protocol.model.datas.SportModelOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginItemData;
import com.evmero.protocol.model.datas.MusicData;
import com.inuker.bluetooth.library.jieli.dial.JLWatchHolder;
import com.evmero.protocol.listener.data.AbsBloodGlucoseChangeListener;
import com.evmero.protocol.listener.data.IAlarmDataListener;
import com.evmero.protocol.listener.data.IAllSetDataListener;
import com.evmero.protocol.listener.data.IBPSettingDataListener;
import com.evmero.protocol.listener.data.ICameraDataListener;
import com.evmero.protocol.listener.data.ILanguageDataListener;
import com.evmero.protocol.listener.data.ILongSeatDataListener;
import com.evmero.protocol.listener.data.INightTurnWristeDataListener;
import com.evmero.protocol.model.datas.AllSetData;
import com.evmero.protocol.model.datas.BpSettingData;
import com.evmero.protocol.model.datas.LanguageData;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.datas.NightTurnWristeData;
import com.evmero.protocol.model.enums.ECameraStatus;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.settings.AllSetSetting;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.model.datas.AlarmData;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.listener.data.IFindDevicelistener;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.IContactOptListener;
import com.evmero.protocol.listener.data.IDeviceBTConnectionListener;
import com.evmero.protocol.listener.data.IDeviceBTInfoListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import com.evmero.protocol.listener.data.IG15QRCodeSendListener;
import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.listener.data.IMtuChangeListener;
import com.evmero.protocol.listener.data.ILightDataCallBack;
import com.evmero.protocol.listener.data.IAllHealthDataListener;
import com.evmero.protocol.listener.data.IOriginData3Listener;
import com.evmero.protocol.listener.data.IOriginDataListener;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.listener.data.IOriginProgressListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.listener.data.IResponseListener;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.listener.data.ITemptureDataListener;
import com.evmero.protocol.listener.data.ITemptureDetectDataListener;
import com.evmero.protocol.listener.data.IWeatherStatusDataListener;
import com.evmero.protocol.listener.data.IWomenDataListener;
import com.evmero.protocol.model.datas.WeatherStatusData;
import com.evmero.protocol.model.enums.EWeatherOprateStatus;
import com.evmero.protocol.model.enums.EWeatherType;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.evmero.protocol.listener.data.IUIBaseInfoListener;
import com.evmero.protocol.listener.data.IUIOprateListener;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.UiData;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.EWatchUIType;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.evmero.protocol.model.G15QRCode;
import com.evmero.protocol.model.datas.BpData;
import com.evmero.protocol.model.datas.Contact;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.datas.Spo2hData;
import com.evmero.protocol.model.datas.TemptureDetectData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.listener.oad.OnFindOadDeviceListener;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EBloodGlucoseStatus;
import com.evmero.protocol.model.enums.ECPUPlatform;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.settings.OadSetting;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EHeartStatus;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.enums.EPwdStatus;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.operate.CommandCode;
import com.evmero.protocol.operate.OperateNames;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.LogUtils;
import com.evmero.protocol.util.VpBleByteUtil;
import com.evmero.protocol.weather.WeatherDataEncoder;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.ConnectedGattManager;
import com.inuker.bluetooth.library.jieli.RcspAuthManager;
import com.inuker.bluetooth.library.jieli.dial.JLWatchFaceManager;
import com.inuker.bluetooth.library.jieli.ota.JLOTAHolder;
import com.inuker.bluetooth.library.jieli.ota.JLOTAManager;
import com.inuker.bluetooth.library.jieli.response.RcspAuthResponse;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The one entry to an Evmero watch: connects over BLE, writes the command frames (each 20 bytes,
 * the first byte naming the operation, see OperateNames) and hands each frame the watch sends back
 * to the listener of the operation named by its first byte.
 * <p>
 * Frames this class builds itself (the others are built by the command classes):
 * <ul>
 * <li>password 0xA1: pwd high, pwd low, 0x00 (confirm), 1 for a 24-hour clock else 2; the answer
 * is 0xA1, pwd high, pwd low, 0x01 (match) or 0x00, device number (low, high), version (three
 * bytes), test version (two bytes);</li>
 * <li>functions 0xA7 (asked after a matching password): days stored, two bytes of function bits
 * (see parseFunctions), packets a pushed message may take, bytes of a sender's name;</li>
 * <li>display settings 0xB8 (asked after the functions): 24-hour clock, metric units;</li>
 * <li>person 0xA3: height, weight, age, sex (1 man, 2 woman), step aim (low, high); answer 0xA3 and
 * 1 (taken) or 0;</li>
 * <li>measurements, 0x01 start / 0x00 stop in byte 1: heart 0xD0 (answer: value, state 0 normal,
 * 1 busy, 2 not worn), SpO2 0x80 (answer: value, progress, state; 0xF0 in byte 1 carries light
 * samples), blood pressure 0x90 with the model in byte 2 (answer: high, low, progress), body
 * temperature 0x87 (answer: progress, state, tenths of a degree low and high), blood glucose
 * 0x89 (answer: 1 reading / 2 stopped / 3 error, progress, tenths of mmol/L low and high, error
 * cause);</li>
 * <li>find the watch 0xAE 0x01 (answer: 0 unsupported, 1 ringing, 2 found, 3 not found).</li>
 * </ul>
 */
public class VPOperateManager {
    public static Context mContext;
    /** Set once the watch has answered the password. */
    public static boolean isPasswordConfirmBack = false;

    private static VPOperateManager instance;

    private BluetoothClient mClient;
    private String mMac;
    private final Map<Integer, Consumer<byte[]>> replyHandlers = new HashMap<>();
    private FunctionSocailMsgData functionSocailMsgData;
    private boolean autoConnectBTBySdk = true;
    private ECpuType cpuType = ECpuType.UNKNOW;
    private ECPUPlatform cpuPlatform = ECPUPlatform.UNKNOW;
    private boolean jlNotifyOpened;

    private final BatteryHandler batteryHandler = new BatteryHandler();
    private final TimeSettingCommand timeSettingCommand = new TimeSettingCommand();
    private final OriginDataReader originDataReader = new OriginDataReader();
    private final EcgDataReader ecgDataReader = new EcgDataReader();
    private final SocialMsgHandler socialMsgHandler = new SocialMsgHandler();
    private final WomenDataReader womenDataReader = new WomenDataReader();
    private final WeatherDataEncoder weatherDataEncoder = new WeatherDataEncoder();
    private final DeviceBtInfoProtocol btInfoProtocol = new DeviceBtInfoProtocol();
    private final SleepDataReader sleepDataReader = new SleepDataReader();
    private final TemptureDataReader temptureDataReader = new TemptureDataReader();
    private final G15QRCodeSender qrCodeSender = new G15QRCodeSender();

    private VPOperateManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mClient = new BluetoothClient(mContext);
    }

    /** The manager made by init or getMangerInstance. */
    public static VPOperateManager getInstance() {
        return instance;
    }

    /** The manager of the application (a new one if the application changed). */
    public static synchronized VPOperateManager getMangerInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || mContext != app) {
            // The command fields read mContext as they are made, before the constructor runs.
            mContext = app;
            instance = new VPOperateManager(context);
        }
        return instance;
    }

    public void init(Context context) {
        getMangerInstance(context);
    }

    /** Whether the app connects the watch's classic side itself when the watch asks (default on). */
    public boolean isAutoConnectBTBySdk() {
        return autoConnectBTBySdk;
    }

    public BluetoothClient getClient() {
        return mClient;
    }

    // ---- connection ----

    public void registerConnectStatusListener(String mac, IABleConnectStatusListener listener) {
        mClient.registerConnectStatusListener(mac, listener);
    }

    /**
     * Connects, then opens the watch's notifications: connectResponse hears the connect result,
     * notifyResponse whether the notifications opened (0) or not (-1).
     */
    public void connectDevice(String mac, String deviceName, IConnectResponse connectResponse, INotifyResponse notifyResponse) {
        mMac = mac;
        isPasswordConfirmBack = false;
        BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(3).setConnectTimeout(30000).build();
        mClient.connect(mac, options, (code, profile) -> {
            connectResponse.connectState(code, profile, false);
            if (code != 0) {
                return;
            }
            mClient.notify(mac, CommandCode.SERVICE_UUID, CommandCode.DATA_NOTIFY_UUID, new BleNotifyResponse() {
                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    dispatch(value);
                }

                @Override
                public void onResponse(int code) {
                    notifyResponse.notifyState(code == 0 ? 0 : -1);
                }
            });
        });
    }

    public void disconnectWatch(IBleWriteResponse response) {
        if (mMac != null) {
            mClient.disconnect(mMac);
        }
        isPasswordConfirmBack = false;
        replyHandlers.clear();
        response.onResponse(0);
    }

    /** Hands a frame from the watch to the operation its first byte names. */
    void dispatch(byte[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        LogUtils.log("receive " + OperateNames.getOperateName(CommandCode.DATA_NOTIFY_UUID, value) + " "
                + VpBleByteUtil.byte2HexForShow(value));
        Consumer<byte[]> handler;
        synchronized (replyHandlers) {
            handler = replyHandlers.get(value[0] & 0xFF);
        }
        if (handler != null) {
            handler.accept(value);
        }
    }

    private void onReply(int code, Consumer<byte[]> handler) {
        synchronized (replyHandlers) {
            replyHandlers.put(code & 0xFF, handler);
        }
    }

    private void write(byte[] data, BleWriteResponse response) {
        mClient.write(mMac, CommandCode.SERVICE_UUID, CommandCode.DATA_WRITE_UUID, data, response);
    }

    /** Asks the watch for a larger MTU; the granted one is kept for the big transfers. */
    public void changeMTU(int mtu, IMtuChangeListener listener) {
        mClient.requestMtu(mMac, mtu, (code, granted) -> {
            if (code == 0 && granted != null) {
                VpSpSaveUtil.getVpSpVariInstance(mContext).saveMtuValue(granted);
                listener.onChangeMtuLength(granted);
            }
        });
    }

    // ---- password, functions, settings ----

    public void confirmDevicePwd(IBleWriteResponse response, IPwdDataListener pwdListener,
                                 IDeviceFuctionDataListener functionListener, ISocialMsgDataListener socialListener,
                                 ICustomSettingDataListener customListener, String pwd, boolean is24Hour) {
        int pwdValue = Integer.parseInt(pwd);
        onReply(0xA1, value -> {
            isPasswordConfirmBack = true;
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            boolean match = value.length > 10 && v[3] == 0x01;
            PwdData pwdData = new PwdData(match ? EPwdStatus.CHECK_SUCCESS : EPwdStatus.CHECK_FAIL, (v[1] << 8) | v[2],
                    match ? v[4] | (v[5] << 8) : -1,
                    match ? v[6] + "." + v[7] + "." + v[8] : null,
                    match ? v[9] + "." + v[10] : null);
            pwdListener.onPwdDataChange(pwdData);
            if (match) {
                write(CommandCode.frame(0xA7), response);
            }
        });
        onReply(0xA7, value -> {
            FunctionDeviceSupportData data = parseFunctions(value);
            functionListener.onFunctionSupportDataChange(data);
            write(CommandCode.frame(0xB8), response);
        });
        onReply(0xB8, value -> {
            if (customListener != null) {
                customListener.OnSettingDataChange(new CustomSettingData(value[1] == 1, value[2] == 1));
            }
        });
        onReply(0xAD, value -> socialMsgHandler.handlerResponse(value, socialListener));
        byte[] data = CommandCode.frame(0xA1, (pwdValue >> 8) & 0xFF, pwdValue & 0xFF, 0x00, is24Hour ? 1 : 2);
        write(data, response);
    }

    private static EFunctionStatus bit(int bits, int index) {
        return (bits & (1 << index)) != 0 ? EFunctionStatus.SUPPORT : EFunctionStatus.UNSUPPORT;
    }

    /**
     * 0xA7 answer: byte 1 days stored; byte 2 bits 0..7 new step calculation, alarms, contacts,
     * ECG, women's health, temperature (its history and its unit setting), SpO2, blood pressure;
     * byte 3 bits 0..4 camera, find
     * device, sport mode, precise sleep, SOS contacts; byte 4 packets a pushed message may take;
     * byte 5 bytes of a sender's name; byte 6 the processor (ECpuType ordinal), byte 7 the
     * platform (ECPUPlatform ordinal). Everything is kept in the protocol's preferences.
     */
    private FunctionDeviceSupportData parseFunctions(byte[] value) {
        int[] v = VpBleByteUtil.byte2HexToIntArr(value);
        int a = v[2];
        int b = v[3];
        FunctionDeviceSupportData data = new FunctionDeviceSupportData(v[1], bit(a, 0), bit(a, 1), bit(a, 2), bit(a, 3),
                bit(a, 4), bit(a, 5), bit(a, 6), bit(a, 7), bit(b, 0), bit(b, 1), bit(b, 2), bit(b, 3));
        VpSpSaveUtil save = VpSpSaveUtil.getVpSpVariInstance(mContext);
        save.saveBoolean(VpSpGetUtil.KEY_CALC_STEP_NEW, (a & 0x01) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_CONTACT, (a & 0x04) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_ECG, (a & 0x08) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_WOMEN, (a & 0x10) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_READ_TEMPTURE, (a & 0x20) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_CHECK_TEMPTURE_BY_APP, (a & 0x20) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_TEMPERATURE_UNIT, (a & 0x20) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_CAMERA, (b & 0x01) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_FIND_DEVICE, (b & 0x02) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_SPORT_MODEL, (b & 0x04) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_PRECISE_SLEEP, (b & 0x08) != 0);
        save.saveBoolean(VpSpGetUtil.KEY_SOS_CONTACT, (b & 0x10) != 0);
        if (v[4] > 0) {
            save.saveInt(VpSpGetUtil.KEY_ALL_LENGTH, v[4]);
        }
        save.saveInt(VpSpGetUtil.KEY_NICKNAME_LENGTH, v[5]);
        cpuType = v[6] < ECpuType.values().length ? ECpuType.values()[v[6]] : ECpuType.UNKNOW;
        cpuPlatform = v[7] < ECPUPlatform.values().length ? ECPUPlatform.values()[v[7]] : ECPUPlatform.UNKNOW;
        return data;
    }

    public void syncPersonInfo(IBleWriteResponse response, IPersonInfoDataListener listener, PersonInfoData person) {
        onReply(0xA3, value -> listener.OnPersoninfoDataChange(value[1] == 1 ? EOprateStauts.OPRATE_SUCCESS : EOprateStauts.OPRATE_FAIL));
        VpSpSaveUtil.getVpSpVariInstance(mContext).savePersonHeight(person.getHeight());
        write(CommandCode.frame(0xA3, person.getHeight(), person.getWeight(), person.getAge(),
                person.getESex() == ESex.MAN ? 1 : 2, person.getStepAim() & 0xFF, (person.getStepAim() >> 8) & 0xFF), response);
    }

    public void settingTime(IBleWriteResponse response, IResponseListener listener, DeviceTimeSetting setting) {
        onReply(0xA5, value -> timeSettingCommand.receive(value, listener));
        timeSettingCommand.writeTimeSetting(mClient, mMac, response, setting);
    }

    public void readBattery(IBleWriteResponse response, IBatteryDataListener listener) {
        onReply(0xA0, value -> batteryHandler.handleResponse(value, listener));
        batteryHandler.readBattery(mClient, mMac, response);
    }

    // ---- stored records ----

    /**
     * Today's steps: 0xA8 0x01; the answer is 0xA8 and the steps (4 bytes, low first). Distance
     * and calories are worked out from the wearer's height, as for the five-minute records.
     */
    public void readSportStep(IBleWriteResponse response, ISportDataListener listener) {
        onReply(0xA8, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            int steps = v[1] | (v[2] << 8) | (v[3] << 16) | (v[4] << 24);
            VpSpGetUtil sp = VpSpGetUtil.getVpSpVariInstance(mContext);
            int height = sp.getPersonHeight();
            listener.onSportDataChange(new SportData(steps, SportUtil.getDistance3(steps, height),
                    SportUtil.getKcal1(steps, height, sp.isSupportCalcStepNew())));
        });
        write(CommandCode.frame(0xA8, 0x01), response);
    }

    /** Reads the one night of day (0 = last night); readSleepData reads back to the last day the watch keeps. */
    public void readSleepDataSingleDay(IBleWriteResponse response, ISleepDataListener listener, int day, int watchDay) {
        onReply(0xE0, sleepDataReader::handler);
        sleepDataReader.startRead(mClient, mMac, response, listener, day, day);
    }

    public void readSleepData(IBleWriteResponse response, ISleepDataListener listener, int watchDay) {
        onReply(0xE0, sleepDataReader::handler);
        sleepDataReader.startRead(mClient, mMac, response, listener, 0, Math.max(0, watchDay - 1));
    }

    /** Reads the stored five-minute records of one day (0 today), from package position. */
    public void readOriginDataSingleDay(IBleWriteResponse response, IOriginProgressListener listener, int day, int position, int watchDay) {
        IOriginProgressListener target = listener instanceof IOriginData3Listener ? dayLists((IOriginData3Listener) listener) : listener;
        onReply(0xD1, value -> originDataReader.setListenerAndHandle(value, target));
        originDataReader.startRead(mClient, mMac, response, new ReadOriginSetting(day, position, true, watchDay));
    }

    /** Reads the stored records of every day the watch keeps, oldest last. */
    public void readOriginData(IBleWriteResponse response, IOriginDataListener listener, int watchDay) {
        onReply(0xD1, value -> originDataReader.setListenerAndHandle(value, listener));
        originDataReader.startRead(mClient, mMac, response, new ReadOriginSetting(0, 1, false, watchDay));
    }

    /**
     * Hands a day's records to an IOriginData3Listener as lists: the five-minute records (as
     * OriginData3) and their blood-oxygen values when the day's half hours are summed up, then
     * the half hours.
     */
    private IOriginDataListener dayLists(IOriginData3Listener listener) {
        return new IOriginDataListener() {
            private final List<OriginData3> day = new ArrayList<>();

            @Override
            public void onOringinFiveMinuteDataChange(OriginData data) {
                OriginData3 record = new OriginData3();
                record.date = data.date;
                record.allPackage = data.allPackage;
                record.packageNumber = data.packageNumber;
                record.mTime = data.mTime;
                record.dataState = data.dataState;
                record.sleepValue = data.sleepValue;
                record.stepValue = data.stepValue;
                record.rateValue = data.rateValue;
                record.highValue = data.highValue;
                record.sportValue = data.sportValue;
                record.heartValue = data.heartValue;
                record.spo2Value = data.spo2Value;
                record.calValue = data.calValue;
                record.disValue = data.disValue;
                record.calcType = data.calcType;
                day.add(record);
            }

            @Override
            public void onOringinHalfHourDataChange(OriginHalfHourData halfHours) {
                List<Spo2hOriginData> spo2 = new ArrayList<>();
                for (OriginData3 record : day) {
                    if (record.spo2Value > 0) {
                        spo2.add(new Spo2hOriginData(record.mTime, record.spo2Value));
                    }
                }
                listener.onOriginFiveMinuteListDataChange(new ArrayList<>(day));
                listener.onOriginSpo2OriginListDataChange(spo2);
                listener.onOriginHRVOriginListDataChange(Collections.emptyList());
                listener.onOriginHalfHourDataChange(halfHours);
                day.clear();
            }

            @Override
            public void onReadOriginProgressDetail(int dayIndex, String date, int allPackage, int currentPackage) {
                listener.onReadOriginProgressDetail(dayIndex, date, allPackage, currentPackage);
            }

            @Override
            public void onReadOriginProgress(float progress) {
                listener.onReadOriginProgress(progress);
            }

            @Override
            public void onReadOriginComplete() {
                listener.onReadOriginComplete();
            }
        };
    }

    /** Reads the stored body temperatures of the setting's day(s). */
    public void readTemptureDataBySetting(IBleWriteResponse response, ITemptureDataListener listener, ReadOriginSetting setting) {
        onReply(0x88, temptureDataReader::handler);
        temptureDataReader.startRead(mClient, mMac, response, listener, setting);
    }

    /** Reads every night, then every day's five-minute records, the watch keeps. */
    public void readAllHealthData(IAllHealthDataListener listener, int watchDay) {
        IBleWriteResponse ignore = code -> {
        };
        IOriginDataListener origin = new IOriginDataListener() {
            public void onOringinFiveMinuteDataChange(OriginData data) {
                listener.onOringinFiveMinuteDataChange(data);
            }

            public void onOringinHalfHourDataChange(OriginHalfHourData data) {
                listener.onOringinHalfHourDataChange(data);
            }

            public void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage) {
            }

            public void onReadOriginProgress(float progress) {
                listener.onProgress(0.5f + progress / 2);
            }

            public void onReadOriginComplete() {
                listener.onReadOriginComplete();
            }
        };
        readSleepData(ignore, new ISleepDataListener() {
            public void onSleepDataChange(String date, SleepData sleepData) {
                listener.onSleepDataChange(date, sleepData);
            }

            public void onSleepProgress(float progress) {
                listener.onProgress(progress / 2);
            }

            public void onSleepProgressDetail(String date, int state) {
            }

            public void onReadSleepComplete() {
                listener.onReadSleepComplete();
                readOriginData(ignore, origin, watchDay);
            }
        }, watchDay);
    }

    public void readECGData(IBleWriteResponse response, TimeData lastTime, EEcgDataType type, IECGReadDataListener listener) {
        onReply(0x96, ecgDataReader::handler);
        onReply(0x97, ecgDataReader::handler);
        ecgDataReader.startReadEcg(mClient, mMac, response, lastTime, type, listener, true);
    }

    // ---- contacts, messages, weather, women's health ----

    private ContactCommand contactCommand(IContactOptListener listener) {
        ContactCommand command = ContactCommand.Companion2.getInstance();
        command.setContactOptListener(listener);
        onReply(0x72, command::handler);
        return command;
    }

    /** Reads the watch's contacts; crc is the check value of the list the app holds (-1 none). */
    public void readContact(int crc, IContactOptListener listener) {
        contactCommand(listener).readContactPage(crc, mClient, mMac, code -> {
        });
    }

    public void addContact(Contact contact, IContactOptListener listener) {
        contactCommand(listener).addContact(contact, mClient, mMac, code -> {
        });
    }

    public void deleteContact(Contact contact, IContactOptListener listener) {
        contactCommand(listener).deleteContact(contact, mClient, mMac, code -> {
        });
    }

    /** Switches the message kinds the watch shows. */
    public void settingSocialMsg(IBleWriteResponse response, ISocialMsgDataListener listener, FunctionSocailMsgData data) {
        onReply(0xAD, value -> socialMsgHandler.handlerResponse(value, listener));
        socialMsgHandler.setSocailMsgData(mClient, mMac, response, data);
    }

    public void sendSocialMsgContent(IBleWriteResponse response, ContentSetting setting) {
        socialMsgHandler.settingSocialMsgContent(mClient, mMac, response, setting);
    }

    public void setFunctionSocailMsgData(FunctionSocailMsgData data) {
        this.functionSocailMsgData = data;
    }

    public FunctionSocailMsgData getFunctionSocailMsgData() {
        return functionSocailMsgData;
    }

    // ---- settings answered with 1 (done) / 0 (failed) in byte 2 ----

    private static EOprateStauts done(int[] v) {
        return v[2] == 1 ? EOprateStauts.OPRATE_SUCCESS : EOprateStauts.OPRATE_FAIL;
    }

    /** Sitting reminder: 0xE1, 1, start hour, minute, end hour, minute, minutes, on; answer 0xE1, 1, done, minutes, on. */
    public void settingLongSeat(IBleWriteResponse response, LongSeatSetting setting, ILongSeatDataListener listener) {
        onReply(0xE1, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            listener.onLongSeatDataChange(new LongSeatData(done(v), v[3], v[4] == 1));
        });
        write(CommandCode.frame(0xE1, 0x01, setting.getStartHour(), setting.getStartMinute(), setting.getEndHour(),
                setting.getEndMinute(), setting.getThreshold(), setting.isOpen() ? 1 : 0), response);
    }

    /** Automatic measurement period: 0xB3, the kind (ordinal + 1), start and end time, spare, on; answer 0xB3, kind, done, on. */
    public void settingSpo2hAutoDetect(IBleWriteResponse response, IAllSetDataListener listener, AllSetSetting setting) {
        onReply(0xB3, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            listener.onAllSetDataChangeListener(new AllSetData(setting.getType(), done(v), v[3]));
        });
        write(CommandCode.frame(0xB3, setting.getType().ordinal() + 1, setting.getStartHour(), setting.getStartMinute(),
                setting.getEndHour(), setting.getEndMinute(), setting.getRecordState(), setting.getIsOpen()), response);
    }

    /** Blood-pressure model: 0x91, 1, private model on, usual high and low; answer 0x91, 1, done, high, low. */
    public void settingDetectBP(IBleWriteResponse response, IBPSettingDataListener listener, BpSetting setting) {
        onReply(0x91, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            listener.onDataChange(new BpSettingData(done(v), v[3], v[4]));
        });
        write(CommandCode.frame(0x91, 0x01, setting.isAngioAdjuste() ? 1 : 0, setting.getHighPressure(), setting.getLowPressure()), response);
    }

    /** Raise to wake at night: 0xAA, 1, on; answer 0xAA, 1, done, on. */
    public void settingNightTurnWriste(IBleWriteResponse response, INightTurnWristeDataListener listener, boolean open) {
        onReply(0xAA, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            listener.onNightTurnWristeDataChange(new NightTurnWristeData(done(v), v[3] == 1));
        });
        write(CommandCode.frame(0xAA, 0x01, open ? 1 : 0), response);
    }

    /** Language: 0xF4, 1, the language's code (ordinal + 1); answer 0xF4, 1, done, code. */
    public void settingDeviceLanguage(IBleWriteResponse response, ILanguageDataListener listener, ELanguage language) {
        onReply(0xF4, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            ELanguage[] all = ELanguage.values();
            listener.onLanguageDataChange(new LanguageData(done(v), v[3] >= 1 && v[3] <= all.length ? all[v[3] - 1] : language));
        });
        write(CommandCode.frame(0xF4, 0x01, language.ordinal() + 1), response);
    }

    /** Camera remote: 0xB6, 1 open / 0 close; the watch answers 0xB6 and 1 opened, 2 take a photo, 0 closed. */
    public void startCamera(IBleWriteResponse response, ICameraDataListener listener) {
        onReply(0xB6, value -> {
            switch (value[1]) {
                case 1:
                    listener.OnCameraDataChange(ECameraStatus.OPEN_SUCCESS);
                    break;
                case 2:
                    listener.OnCameraDataChange(ECameraStatus.TAKEPHOTO_CAN);
                    break;
                case 0:
                    listener.OnCameraDataChange(ECameraStatus.CLOSE_SUCCESS);
                    break;
                default:
                    listener.OnCameraDataChange(ECameraStatus.OPEN_FAIL);
                    break;
            }
        });
        write(CommandCode.frame(0xB6, 0x01), response);
    }

    public void stopCamera(IBleWriteResponse response, ICameraDataListener listener) {
        onReply(0xB6, value -> listener.OnCameraDataChange(value[1] == 0 ? ECameraStatus.CLOSE_SUCCESS : ECameraStatus.OPEN_FAIL));
        write(CommandCode.frame(0xB6, 0x00), response);
    }

    /** Erases the watch's stored records: 0xC3, 1. */
    public void clearDeviceData(IBleWriteResponse response) {
        write(CommandCode.frame(0xC3, 0x01), response);
    }

    /**
     * Display and automatic-measurement settings: 0xB8, 2, metric, 24-hour clock, automatic heart
     * rate, automatic blood pressure (1 on, 0 off each), then one byte a further function (0 leave,
     * 1 on, 2 off). The watch answers like the settings read (0xB8, 24-hour clock, metric).
     */
    public void changeCustomSetting(IBleWriteResponse response, ICustomSettingDataListener listener, CustomSetting setting) {
        onReply(0xB8, value -> listener.OnSettingDataChange(new CustomSettingData(value[1] == 1, value[2] == 1)));
        byte[] data = CommandCode.frame(0xB8, 0x02, setting.isMetric() ? 1 : 0, setting.is24Hour() ? 1 : 0,
                setting.isOpenAutoHeartDetect() ? 1 : 0, setting.isOpenAutoBpDetect() ? 1 : 0);
        EFunctionStatus[] switches = setting.getFunctionSwitches();
        for (int i = 0; i < switches.length; i++) {
            data[6 + i] = (byte) (switches[i] == EFunctionStatus.SUPPORT_OPEN || switches[i] == EFunctionStatus.SUPPORT ? 1
                    : switches[i] == EFunctionStatus.SUPPORT_CLOSE ? 2 : 0);
        }
        write(data, response);
    }

    /**
     * Alarms (0xB9). Adding one: 0xB9, 1, hour, minute, the repeat days (bit 0 Monday .. bit 6
     * Sunday, from "1111100"), scene, 1 on / 0 off, the text's length and its UTF-8 bytes (at most
     * 12); the answer 0xB9, 1, 1 done / 0 failed. Reading: 0xB9, 2; the watch answers each alarm
     * as 0xB9, 2, its number, the count, id, hour, minute, repeat days, scene, on (count 0: none).
     */
    public void addTextAlarm(IBleWriteResponse response, IAlarmDataListener listener, TextAlarm2Setting alarm) {
        onAlarmReply(listener);
        byte[] text = alarm.getContent() == null ? new byte[0] : alarm.getContent().getBytes(StandardCharsets.UTF_8);
        int length = Math.min(12, text.length);
        byte[] data = CommandCode.frame(0xB9, 0x01, alarm.getAlarmHour(), alarm.getAlarmMinute(), repeatBits(alarm.getRepeatStatus()),
                alarm.getScene(), alarm.isOpen() ? 1 : 0, length);
        System.arraycopy(text, 0, data, 8, length);
        write(data, response);
    }

    public void readAlarm(IBleWriteResponse response, IAlarmDataListener listener) {
        onAlarmReply(listener);
        write(CommandCode.frame(0xB9, 0x02), response);
    }

    private static int repeatBits(String days) {
        int bits = 0;
        for (int i = 0; days != null && i < Math.min(7, days.length()); i++) {
            if (days.charAt(i) == '1') {
                bits |= 1 << i;
            }
        }
        return bits;
    }

    private final List<TextAlarm2Setting> alarmsRead = new ArrayList<>();

    private void onAlarmReply(IAlarmDataListener listener) {
        onReply(0xB9, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            if (v[1] == 0x01) {
                listener.onAlarmDataChange(new AlarmData(v[2] == 1, new ArrayList<>(alarmsRead)));
                return;
            }
            if (v[2] == 1 || v[3] == 0) {
                alarmsRead.clear();
            }
            if (v[3] > 0) {
                TextAlarm2Setting alarm = new TextAlarm2Setting();
                alarm.setAlarmId(v[4]);
                alarm.setAlarmHour(v[5]);
                alarm.setAlarmMinute(v[6]);
                StringBuilder days = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    days.append((v[7] >> i & 1) == 1 ? '1' : '0');
                }
                alarm.setRepeatStatus(days.toString());
                alarm.setScene(v[8]);
                alarm.setOpen(v[9] == 1);
                alarmsRead.add(alarm);
            }
            if (v[2] == v[3]) {
                listener.onAlarmDataChange(new AlarmData(true, new ArrayList<>(alarmsRead)));
            }
        });
    }

    /**
     * Weather on or off and its unit: 0xC8, 0x01, the CRC of the weather the app holds (low,
     * high), 1 on / 0 off, 0 Celsius / 1 Fahrenheit. The answer: 0xC8, 0x01, 1 done / 0 failed,
     * then the watch's CRC, switch and unit in the same layout.
     */
    public void settingWeatherStatusInfo(IBleWriteResponse response, WeatherStatusSetting setting, IWeatherStatusDataListener listener) {
        onReply(0xC8, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            if (v[1] != 0x01) {
                return;
            }
            listener.onWeatherDataChange(new WeatherStatusData(v[2] == 1 ? EWeatherOprateStatus.SETTING_SUCCESS
                    : EWeatherOprateStatus.SETTING_FAIL, v[3] | (v[4] << 8), v[5] == 1, v[6] == 1 ? EWeatherType.F : EWeatherType.C));
        });
        write(CommandCode.frame(0xC8, 0x01, setting.getCrc() & 0xFF, (setting.getCrc() >> 8) & 0xFF, setting.isOpen() ? 1 : 0,
                setting.geteWeather() == EWeatherType.F ? 1 : 0), response);
    }

    public void settingWeatherData(IBleWriteResponse response, WeatherData weatherData) {
        for (byte[] packet : weatherDataEncoder.splitIntoPackets(weatherData)) {
            write(packet, response);
        }
    }

    /** Sends a QR code (content, name, group, number) for the watch to show. */
    public void sendG15QRCode(IBleWriteResponse response, G15QRCode qrCode, IG15QRCodeSendListener listener) {
        onReply(0xBB, value -> qrCodeSender.handleResponse(value, listener));
        qrCodeSender.sendG15QRCode(mClient, mMac, response, qrCode);
    }

    public void settingWomenState(IBleWriteResponse response, IWomenDataListener listener, WomenSetting setting) {
        onReply(0x85, value -> womenDataReader.handleWomenResponse(value, listener));
        womenDataReader.startSetting(mClient, mMac, response, setting);
    }

    // ---- measurements ----

    public void startDetectHeart(IBleWriteResponse response, IHeartDataListener listener) {
        onReply(0xD0, value -> {
            EHeartStatus status = value[2] == 1 ? EHeartStatus.STATE_HEART_BUSY
                    : value[2] == 2 ? EHeartStatus.STATE_HEART_WEAR_ERROR : EHeartStatus.STATE_HEART_NORMAL;
            listener.onDataChange(new HeartData(value[1] & 0xFF, status));
        });
        write(CommandCode.frame(0xD0, 0x01), response);
    }

    public void stopDetectHeart(IBleWriteResponse response) {
        write(CommandCode.frame(0xD0, 0x00), response);
    }

    public void startDetectSPO2H(IBleWriteResponse response, ISpo2hDataListener listener, ILightDataCallBack lightListener) {
        onReply(0x80, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            if (v[1] == 0xF0) {
                if (lightListener != null) {
                    int[] samples = new int[v.length - 2];
                    System.arraycopy(v, 2, samples, 0, samples.length);
                    lightListener.onGreenLightDataChange(samples);
                }
                return;
            }
            EDeviceStatus state = v[3] == 0 ? EDeviceStatus.FREE : EDeviceStatus.DETECT_SP;
            listener.onSpO2HADataChange(new Spo2hData(v[1], v[2], state));
        });
        write(CommandCode.frame(0x80, 0x01), response);
    }

    public void stopDetectSPO2H(IBleWriteResponse response, ISpo2hDataListener listener) {
        write(CommandCode.frame(0x80, 0x00), response);
    }

    public void startDetectBP(IBleWriteResponse response, IBPDetectDataListener listener, EBPDetectModel model) {
        onReply(0x90, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            listener.onDataChange(new BpData(v[1], v[2], v[3], model));
        });
        write(CommandCode.frame(0x90, 0x01, model == EBPDetectModel.DETECT_MODEL_PRIVATE ? 1 : 0), response);
    }

    public void stopDetectBP(IBleWriteResponse response, EBPDetectModel model) {
        write(CommandCode.frame(0x90, 0x00, model == EBPDetectModel.DETECT_MODEL_PRIVATE ? 1 : 0), response);
    }

    public void startDetectTempture(IBleWriteResponse response, ITemptureDetectDataListener listener) {
        onReply(0x87, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            listener.onDataChange(new TemptureDetectData(v[1], v[2], (v[3] | (v[4] << 8)) / 10f));
        });
        write(CommandCode.frame(0x87, 0x01), response);
    }

    public void stopDetectTempture(IBleWriteResponse response, ITemptureDetectDataListener listener) {
        write(CommandCode.frame(0x87, 0x00), response);
    }

    /**
     * ECG: 0x94, 1 start / 0 stop, 1 with the light sensor. The watch answers with 0x93 frames:
     * byte 1 = 1 sampling (rate, drawing rate, two bytes each), 2 state (progress, leads touched,
     * heart rate, HRV, QTc two bytes, watch free 0 / busy, data kind, R-R two bytes), 3 samples (eight signed 16-bit values), 4 result (heart rate,
     * HRV, QT two bytes, then eight finding codes).
     */
    public void startDetectECG(IBleWriteResponse response, boolean withPpg, IECGDetectListener listener) {
        onReply(0x93, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            switch (v[1]) {
                case 1:
                    listener.onEcgDetectInfoChange(new EcgDetectInfo(v[2] | (v[3] << 8), v[4] | (v[5] << 8)));
                    break;
                case 2:
                    listener.onEcgDetectStateChange(new EcgDetectState(v[2], v[3], v[4], v[5], v[6] | (v[7] << 8),
                            v[8] == 0 ? EDeviceStatus.FREE : EDeviceStatus.BUSY, v[9], v[10] | (v[11] << 8)));
                    break;
                case 3:
                    int[] samples = new int[8];
                    for (int i = 0; i < 8; i++) {
                        samples[i] = (short) (v[2 + 2 * i] | (v[3 + 2 * i] << 8));
                    }
                    listener.onEcgADCChange(samples);
                    break;
                case 4:
                    listener.onEcgDetectResultChange(new EcgDetectResult(0, null, v[2], v[3], v[4] | (v[5] << 8)));
                    listener.onEcgDetectDiagnosisChange(new EcgDiagnosis(Arrays.copyOfRange(v, 6, 14)));
                    break;
                default:
                    break;
            }
        });
        write(CommandCode.frame(0x94, 0x01, withPpg ? 1 : 0), response);
    }

    public void stopDetectECG(IBleWriteResponse response, boolean withPpg, IECGDetectListener listener) {
        write(CommandCode.frame(0x94, 0x00, withPpg ? 1 : 0), response);
    }

    public void startBloodGlucoseDetect(IBleWriteResponse response, AbsBloodGlucoseChangeListener listener) {
        onReply(0x89, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            if (v[1] == 1) {
                listener.onBloodGlucoseDetect(v[2], (v[3] | (v[4] << 8)) / 10f);
            } else if (v[1] == 2) {
                listener.onBloodGlucoseStopDetect();
            } else if (v[1] == 3) {
                EBloodGlucoseStatus[] causes = EBloodGlucoseStatus.values();
                listener.onDetectError(v[2], v[5] < causes.length ? causes[v[5]] : EBloodGlucoseStatus.UNKNOW);
            }
        });
        write(CommandCode.frame(0x89, 0x01), response);
    }

    public void stopBloodGlucoseDetect(IBleWriteResponse response, AbsBloodGlucoseChangeListener listener) {
        write(CommandCode.frame(0x89, 0x00), response);
    }

    /** Makes the watch ring and light up until it is found or the watch gives up. */
    public void startFindDeviceByPhone(IBleWriteResponse response, IFindDevicelistener listener) {
        onReply(0xAE, value -> {
            switch (value[1]) {
                case 0:
                    listener.unSupportFindDeviceByPhone();
                    break;
                case 1:
                    listener.findingDevice();
                    break;
                case 2:
                    listener.findedDevice();
                    break;
                default:
                    listener.unFindDevice();
                    break;
            }
        });
        write(CommandCode.frame(0xAE, 0x01), response);
    }

    // ---- the watch's classic (BT) side ----

    private DeviceBtInfoProtocol btInfo(IBleWriteResponse response) {
        btInfoProtocol.setBleClient(mClient);
        btInfoProtocol.setMac(mMac);
        onReply(0xBD, btInfoProtocol::handler);
        return btInfoProtocol;
    }

    public void readBTInfo(IBleWriteResponse response, IDeviceBTInfoListener listener) {
        btInfo(response).setInfoListener(listener);
        btInfoProtocol.readBTInfo(mClient, mMac, response);
    }

    /** Switches the watch's BT off; the connection listener hears the disconnect the watch reports. */
    public void disconnectBT(String mac, IDeviceBTConnectionListener listener) {
        btInfo(code -> {
        }).setConnectionListener(listener);
        btInfoProtocol.sendBtSettingCmd(false, false, mClient, mac, code -> {
        });
    }

    // ---- firmware update (OAD) ----

    public ECpuType getCpuType() {
        return cpuType;
    }

    public ECPUPlatform getCPUPlatform() {
        return cpuPlatform;
    }

    /** Asks the watch to restart in its update mode (0xA2, 0x01). */
    public void enterOad(IBleWriteResponse response) {
        write(CommandCode.frame(0xA2, 0x01), response);
    }

    public void startScanDevice(SearchResponse response) {
        mClient.search(new SearchRequest(10000), response);
    }

    public void stopScanDevice() {
        mClient.stopSearch();
    }

    /** Brings the watch into its update mode (unless it is there) and tells its address there. */
    public void findOadModelDevice(OadSetting setting, OnFindOadDeviceListener listener) {
        new OadDeviceFinder(mContext, setting, listener).startOad();
    }

    // ---- big-data transfers: watch faces, AGPS, pictures ----
    //
    // Base info, settings and update mode go on the data service as 0x50 frames: 0x50, the
    // operation (1 read base info, 2 set the custom face, 3 enter update mode), the slot (see
    // uiSlot), then the operation's fields. The answer to 1 and 2 is 0x50, the operation, the
    // slot, state, receive address (4 bytes), bytes per write (2), CRC held (2), screen type; the
    // answer to 3 is 0x50, 3, the slot, status (1 = in update mode). The file itself goes on the
    // UI service: start 0x05 (1 = watch face), clear 0x01 + address + length (4 bytes each),
    // the blocks, end 0x02, CRC check 0x03 + CRC (2); the watch answers there (see UiUpdateUtil).

    private static int uiSlot(EUIFromType type) {
        return type.ordinal();
    }

    private static int le(int[] v, int from, int count) {
        int value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | v[from + i];
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private <T> void onUiInfo(IUIBaseInfoListener<T> listener) {
        onReply(0x50, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            if (v[1] == 3) {
                Consumer<byte[]> mode = uiModeHandler;
                if (mode != null) {
                    mode.accept(value);
                }
                return;
            }
            EUIFromType type = EUIFromType.values()[Math.min(v[2], EUIFromType.values().length - 1)];
            int state = v[3];
            int address = le(v, 4, 4);
            int canSend = le(v, 8, 2);
            int crc = le(v, 10, 2);
            Object data;
            switch (type) {
                case CUSTOM:
                    UIDataCustom custom = new UIDataCustom(state, address, canSend, crc);
                    custom.setCustomUIType(EWatchUIType.getEWatchUIType(v[12]));
                    data = custom;
                    break;
                case SERVER:
                    data = new UIDataServer(2, v[1], state, address, canSend, 0, v[12], crc, 0);
                    break;
                case A_GPS:
                    data = new UIDataAGPS(state, address, canSend, crc);
                    break;
                default:
                    data = new UIDataG15Img(state, address, canSend, crc);
                    break;
            }
            listener.onBaseUiInfo((T) data);
        });
    }

    private Consumer<byte[]> uiModeHandler;

    public <T> void readWatchUiInfo(IBleWriteResponse response, EUIFromType type, IUIBaseInfoListener<T> listener) {
        onUiInfo(listener);
        write(CommandCode.frame(0x50, 0x01, uiSlot(type)), response);
    }

    public void setCustomWacthUi(IBleWriteResponse response, UICustomSetData data, IUIBaseInfoListener<UIDataCustom> listener) {
        onUiInfo(listener);
        write(CommandCode.frame(0x50, 0x02, uiSlot(EUIFromType.CUSTOM), data.isDefaultBg() ? 1 : 0,
                data.getTimePosition().getValue(), data.getUpTimeType().ordinal(), data.getDownTimeType().ordinal(),
                (data.getColor() >> 16) & 0xFF, (data.getColor() >> 8) & 0xFF, data.getColor() & 0xFF), response);
    }

    private void enterUpdateMode(IBleWriteResponse response, EUIFromType type, long fileLength, int crc, long timeStamp,
                                 IUIOprateListener listener) {
        uiModeHandler = value -> listener.onUIOprateCallckback(new UiData(3, value[2] & 0xFF, value[3] & 0xFF));
        if (!replyHandlers.containsKey(0x50)) {
            onUiInfo(data -> {
            });
        }
        write(CommandCode.frame(0x50, 0x03, uiSlot(type),
                (int) fileLength & 0xFF, (int) (fileLength >> 8) & 0xFF, (int) (fileLength >> 16) & 0xFF, (int) (fileLength >> 24) & 0xFF,
                crc & 0xFF, (crc >> 8) & 0xFF,
                (int) timeStamp & 0xFF, (int) (timeStamp >> 8) & 0xFF, (int) (timeStamp >> 16) & 0xFF, (int) (timeStamp >> 24) & 0xFF), response);
    }

    /** The custom watch face's update mode. */
    public void makeDeviceIntoUpdateModeAGPS(IBleWriteResponse response, UIDataCustom data, IUIOprateListener listener) {
        enterUpdateMode(response, EUIFromType.CUSTOM, data.getFileLength(), data.getCrc(), data.getTimeStamp(), listener);
    }

    /** The AGPS file's update mode, with the file's CRC. */
    public void makeDeviceIntoUpdateModeAGPS(IBleWriteResponse response, UIDataAGPS data, int crc, IUIOprateListener listener) {
        enterUpdateMode(response, EUIFromType.A_GPS, data.getFileLength(), crc, data.getTimeStamp(), listener);
    }

    public void makeDeviceIntoUpdateModeServer(IBleWriteResponse response, UIDataServer data, IUIOprateListener listener) {
        enterUpdateMode(response, EUIFromType.SERVER, data.getDataFileLength(), data.getImgCrcId(), 0, listener);
    }

    public void makeDeviceIntoUpdateModeG15ImgAppDownloadQRCode(IBleWriteResponse response, UIDataG15Img data, IUIOprateListener listener) {
        enterUpdateMode(response, EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD, data.getFileLength(), data.getCrc(), data.getTimeStamp(), listener);
    }

    public void makeDeviceIntoUpdateModeG15ImgProfile(IBleWriteResponse response, UIDataG15Img data, IUIOprateListener listener) {
        enterUpdateMode(response, EUIFromType.G15_IMG_PROFILE, data.getFileLength(), data.getCrc(), data.getTimeStamp(), listener);
    }

    public void makeDeviceIntoUpdateModeG15ImgTheme1(IBleWriteResponse response, UIDataG15Img data, IUIOprateListener listener) {
        enterUpdateMode(response, EUIFromType.G15_IMG_THEME_1, data.getFileLength(), data.getCrc(), data.getTimeStamp(), listener);
    }

    public void makeDeviceIntoUpdateModeG15ImgTheme2(IBleWriteResponse response, UIDataG15Img data, IUIOprateListener listener) {
        enterUpdateMode(response, EUIFromType.G15_IMG_THEME_2, data.getFileLength(), data.getCrc(), data.getTimeStamp(), listener);
    }

    /** Opens the UI service's notifications: the watch's answers during a file transfer. */
    public void setOnUIDataNotify(BleNotifyResponse response) {
        mClient.notify(mMac, CommandCode.UI_SERVICE_UUID, CommandCode.UI_NOTIFY_UUID, response);
    }

    public void setOnUIDataUnNotify(BleUnnotifyResponse response) {
        mClient.unnotify(mMac, CommandCode.UI_SERVICE_UUID, CommandCode.UI_NOTIFY_UUID, response);
    }

    private void writeUi(byte[] data, BleWriteResponse response) {
        mClient.write(mMac, CommandCode.UI_SERVICE_UUID, CommandCode.UI_WRITE_UUID, data, response);
    }

    public void startUiUpdate(IBleWriteResponse response, boolean isUi) {
        writeUi(new byte[]{0x05, (byte) (isUi ? 1 : 0)}, response);
    }

    public void startClearUi(IBleWriteResponse response, int receiveAddress, long fileLength) {
        byte[] data = new byte[9];
        data[0] = 0x01;
        for (int i = 0; i < 4; i++) {
            data[1 + i] = (byte) (receiveAddress >> (8 * i));
            data[5 + i] = (byte) (fileLength >> (8 * i));
        }
        writeUi(data, response);
    }

    public void sendUiData(IBleWriteResponse response, byte[] block) {
        writeUi(block, response);
    }

    public void endUiUpdate(IBleWriteResponse response) {
        writeUi(new byte[]{0x02}, response);
    }

    public void checkUiCrc(IBleWriteResponse response, int crc) {
        writeUi(new byte[]{0x03, (byte) crc, (byte) (crc >> 8)}, response);
    }

    // ---- Jieli-based watches: authentication, watch faces, firmware ----

    private BluetoothDevice jlDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null || mMac == null ? null : adapter.getRemoteDevice(mMac);
    }

    public boolean isJLNotifyOpened() {
        return jlNotifyOpened;
    }

    /** Opens the Jieli service's notifications: what the watch sends there goes to the Jieli libraries. */
    public void openJLDataNotify(BleNotifyResponse response) {
        mClient.notify(mMac, JLOTAHolder.JL_BLE_UUID_SERVICE, JLOTAHolder.JL_BLE_UUID_NOTIFICATION, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                JLOTAManager.getInstance().handlerReceiveDeviceData(jlDevice(), value);
                response.onNotify(service, character, value);
            }

            @Override
            public void onResponse(int code) {
                jlNotifyOpened = code == 0;
                response.onResponse(code);
            }
        });
    }

    public void startJLDeviceAuth(RcspAuthResponse response) {
        response.onRcspAuthStart();
        RcspAuthManager.getInstance().setGatt(ConnectedGattManager.getInstance().getConnectedGatt(mMac));
        RcspAuthManager.getInstance().startAuth(jlDevice(), response);
    }

    /** Starts the watch's file system if needed and lists its watch faces. */
    public void listJLWatchList(JLWatchFaceManager.OnWatchDialInfoGetListener listener) {
        JLWatchFaceManager.getInstance().checkJLSDKAndInit(listener);
    }

    /** Converts a photo and sends it as the photo watch face. */
    public void setJLWatchPhotoDial(String photoPath, JLWatchFaceManager.JLTransferPicDialListener listener) {
        JLWatchFaceManager.getInstance().startTransferPicDial(photoPath, photoPath, listener);
    }

    /** Updates the watch's firmware from a zip holding the .ufw file. */
    public void startJLDeviceOTAUpgrade(String zipPath, JLOTAHolder.OnJLDeviceOTAListener listener) {
        JLOTAHolder.getInstance().checkInit2StartOTA(zipPath, listener);
    }

    // ---- contacts with the caller's write response ----

    public void readContact(int crc, IContactOptListener listener, IBleWriteResponse response) {
        contactCommand(listener).readContactPage(crc, mClient, mMac, response);
    }

    public void addContact(Contact contact, IContactOptListener listener, IBleWriteResponse response) {
        contactCommand(listener).addContact(contact, mClient, mMac, response);
    }

    public void deleteContact(Contact contact, IContactOptListener listener, IBleWriteResponse response) {
        contactCommand(listener).deleteContact(contact, mClient, mMac, response);
    }

    /**
     * Sends the weather; the watch answers the last packet with 0xC8, 0x04, 1 taken / 0 refused,
     * then its CRC of the weather (low, high).
     */
    public void settingWeatherData(IBleWriteResponse response, WeatherData weatherData, IWeatherStatusDataListener listener) {
        onReply(0xC8, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            if (v[1] == 0x04) {
                listener.onWeatherDataChange(new WeatherStatusData(v[2] == 1 ? EWeatherOprateStatus.SETTING_SUCCESS
                        : EWeatherOprateStatus.SETTING_FAIL, v[3] | (v[4] << 8), true, EWeatherType.C));
            }
        });
        settingWeatherData(response, weatherData);
    }

    // ---- sport-mode records ----

    /**
     * Reads the sport-mode records: 0xD3, 0x01. The watch answers each record's head as 0xD3,
     * 0x01, index, sport type, year - 2000, month, day, hour, minute, second, seconds run (low,
     * high), steps (low, high), distance in 10 m (low, high), kcal (low, high), average heart
     * rate, average pace in 10 s/km; its minutes as 0xD3, 0x02, index, then (minute, rate, steps)
     * triples; and 0xD3, 0xFF when all are sent.
     */
    public void readSportModelOrigin(IBleWriteResponse response, ISportModelOriginListener listener) {
        onReply(0xD3, value -> {
            int[] v = VpBleByteUtil.byte2HexToIntArr(value);
            if (v[1] == 0x01) {
                TimeData start = new TimeData(2000 + v[4], v[5], v[6], v[7], v[8], v[9]);
                listener.onHeadChangeListListener(new SportModelOriginHeadData(v[2], v[3], start, v[10] | (v[11] << 8),
                        v[12] | (v[13] << 8), (v[14] | (v[15] << 8)) / 100.0, v[16] | (v[17] << 8), v[18], v[19] * 10));
            } else if (v[1] == 0x02) {
                List<SportModelOriginItemData> items = new ArrayList<>();
                for (int i = 3; i + 2 < v.length; i += 3) {
                    if (v[i] == 0 && v[i + 1] == 0 && v[i + 2] == 0) {
                        break;
                    }
                    items.add(new SportModelOriginItemData(v[2], v[i], v[i + 1], v[i + 2]));
                }
                listener.onItemChangeListListener(items);
            } else if (v[1] == 0xFF) {
                listener.onReadOriginProgress(1f);
                listener.onReadOriginComplete();
            }
        });
        write(CommandCode.frame(0xD3, 0x01), response);
    }

    // ---- music ----

    /**
     * Shows the phone's music on the watch: 0xD8, volume (0..100), 1 playing / 2 paused, then the
     * title in UTF-8 (at most 17 bytes). The watch answers 0xD8, 0x80 taken / 0x81 refused, and
     * later sends its music keys as 0xD8, key (see IMusicControlListener).
     */
    public void settingMusicData(IBleWriteResponse response, MusicData musicData, IMusicControlListener listener) {
        onReply(0xD8, value -> onMusicKey(value[1] & 0xFF, listener));
        byte[] title = musicData.getMusicName() == null ? new byte[0] : musicData.getMusicName().getBytes(StandardCharsets.UTF_8);
        int length = Math.min(17, title.length);
        byte[] data = CommandCode.frame(0xD8, musicData.getMusicVoiceLevel(), musicData.getPalyStatus());
        System.arraycopy(title, 0, data, 3, length);
        write(data, response);
    }

    /** Sets the watch's shown volume: 0xD9, volume (0..100); answered 0xD9, 0x80 / 0x81. */
    public void settingVolume(int volume, IBleWriteResponse response, IMusicControlListener listener) {
        onReply(0xD9, value -> onMusicKey(value[1] & 0xFF, listener));
        write(CommandCode.frame(0xD9, volume), response);
    }

    private static void onMusicKey(int key, IMusicControlListener listener) {
        switch (key) {
            case 1: listener.playMusic(); break;
            case 2: listener.pauseMusic(); break;
            case 3: listener.nextMusic(); break;
            case 4: listener.previousMusic(); break;
            case 5: listener.pauseAndPlayMusic(); break;
            case 6: listener.voiceUp(); break;
            case 7: listener.voiceDown(); break;
            case 0x80: listener.oprateMusicSuccess(); break;
            case 0x81: listener.oprateMusicFail(); break;
            default: break;
        }
    }

    /** Sends a watch face file (from the dial market) into the watch's file system. */
    public void setJLWatchDial(String dialPath, JLWatchHolder.OnSetJLWatchDialListener listener) {
        JLWatchHolder.getInstance().updateJLWatchServerDial(dialPath, listener);
    }
}
