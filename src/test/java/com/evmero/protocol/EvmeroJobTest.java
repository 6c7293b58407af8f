package com.evmero.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.event.MessageEvent;

import com.dradanor.orunningplus.manager.BloodGlucoseListener;
import com.dradanor.orunningplus.manager.HeartDataListener;
import com.dradanor.orunningplus.manager.TemperatureDataListener;
import com.evmero.protocol.listener.data.IContactOptListener;
import com.evmero.protocol.listener.data.IDeviceBTConnectionListener;
import com.evmero.protocol.listener.data.IDeviceBTInfoListener;
import com.evmero.protocol.listener.data.IG15QRCodeSendListener;
import com.evmero.protocol.model.G15QRCode;
import com.evmero.protocol.model.datas.BTInfo;
import com.evmero.protocol.listener.data.IOriginData3Listener;
import com.evmero.protocol.listener.data.IOriginDataListener;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.model.datas.AlarmData;
import com.evmero.protocol.model.enums.ECameraStatus;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.datas.NightTurnWristeData;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.listener.data.ITemptureDataListener;
import com.evmero.protocol.model.datas.TemptureData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.WomenData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ESocailMsg;
import com.evmero.protocol.model.enums.EWomenOprateStatus;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.ContentSocailSetting;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.evmero.protocol.model.datas.WeatherStatusData;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.enums.EWeatherType;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.model.datas.Contact;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EContactOpt;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.ETimeMode;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.operate.CommandCode;
import com.evmero.protocol.shareprence.VpSpGetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.StandInWatch;

/** The Evmero jobs against the stand-in watch, through VPOperateManager and the app's listeners. */
@RunWith(RobolectricTestRunner.class)
public class EvmeroJobTest {
    private static final String CH = CommandCode.SERVICE_UUID.toString();
    private final StandInWatch watch = StandInWatch.get();
    private VPOperateManager manager;
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void connect() {
        watch.reset();
        manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        int[] states = new int[2];
        manager.connectDevice(watch.getAddress(), watch.getName(), (code, profile, oad) -> states[0] = code + 10,
                state -> states[1] = state + 10);
        assertArrayEquals(new int[]{10, 10}, states);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static void assertArrayEquals(int[] expected, int[] actual) {
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }

    private static byte[] frame(int... head) {
        return CommandCode.frame(head);
    }

    @Test
    public void passwordThenFunctionsThenTimeAndPersonInfo() {
        watch.answerNext(CH, frame(0xA1, 0, 0, 0x01, 0x2C, 0x01, 1, 2, 3, 4, 5));
        watch.answerNext(CH, frame(0xA7, 3, 0b00001101, 0b00010000, 6, 16));
        watch.answerNext(CH, frame(0xB8, 1, 0));
        List<Object> told = new ArrayList<>();
        manager.confirmDevicePwd(code -> { }, told::add, told::add, null, told::add, "0000", true);

        assertEquals(3, told.size());
        PwdData pwd = (PwdData) told.get(0);
        assertEquals(300, pwd.getDeviceNumber());
        assertEquals("1.2.3", pwd.getDeviceVersion());
        assertEquals(3, ((FunctionDeviceSupportData) told.get(1)).getWathcDay());
        assertTrue(((CustomSettingData) told.get(2)).isIs24Hour());
        VpSpGetUtil sp = VpSpGetUtil.getVpSpVariInstance(RuntimeEnvironment.getApplication());
        assertTrue(sp.isSupportECG() && sp.isSupportSOSContactFunction() && sp.isSupportCalcStepNew());
        assertEquals(Arrays.toString(frame(0xA1, 0, 0, 0, 1)), Arrays.toString((byte[]) watch.written(CH).get(0)));

        watch.answerNext(CH, frame(0xA5, 1));
        int[] timeResult = {-1};
        manager.settingTime(code -> { }, state -> timeResult[0] = state, new DeviceTimeSetting(2025, 1, 2, 3, 4, 5, ETimeMode.MODE_24));
        assertEquals(1, timeResult[0]);
        byte[] time = (byte[]) watch.lastWritten(CH);
        assertEquals(Arrays.toString(new byte[]{(byte) 0xA5, 0x07, (byte) 0xE9, 1, 2, 3, 4, 5, 2}),
                Arrays.toString(Arrays.copyOf(time, 9)));

        watch.answerNext(CH, frame(0xA3, 1));
        EOprateStauts[] person = new EOprateStauts[1];
        manager.syncPersonInfo(code -> { }, status -> person[0] = status, new PersonInfoData(ESex.MAN, 178, 60, 20, 8000));
        assertEquals(EOprateStauts.OPRATE_SUCCESS, person[0]);
        assertEquals(Arrays.toString(frame(0xA3, 178, 60, 20, 1, 0x40, 0x1F)), Arrays.toString((byte[]) watch.lastWritten(CH)));
    }

    /** A five-minute record frame of today (see OriginDataReader.parseOriginData). */
    private static byte[] originFrame(int pkg, int all, int hour, int minute, int steps, int heart) {
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return frame(0xD1, pkg, 0, all, 0, 0, 0, dayOfMonth, hour, minute, steps >> 8, steps & 0xFF, 0, 0,
                OriginData.STATE_HEART, heart, 0, 0, 0, 0);
    }

    @Test
    public void originDataOfOneDayArrivesAsFiveMinuteAndHalfHourData() {
        List<OriginData> fiveMinutes = new ArrayList<>();
        List<OriginHalfHourData> halfHours = new ArrayList<>();
        boolean[] complete = {false};
        IOriginDataListener listener = new IOriginDataListener() {
            public void onOringinFiveMinuteDataChange(OriginData originData) { fiveMinutes.add(originData); }
            public void onOringinHalfHourDataChange(OriginHalfHourData data) { halfHours.add(data); }
            public void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage) { }
            public void onReadOriginProgress(float progress) { }
            public void onReadOriginComplete() { complete[0] = true; }
        };
        manager.readOriginDataSingleDay(code -> { }, listener, 0, 1, 3);
        assertEquals(Arrays.toString(new byte[]{(byte) 0xD1, 1, 0, 0}), Arrays.toString((byte[]) watch.lastWritten(CH)));

        watch.send(CH, originFrame(1, 2, 10, 0, 100, 70));
        watch.send(CH, originFrame(2, 2, 10, 5, 50, 80));

        assertEquals(2, fiveMinutes.size());
        assertEquals(100, fiveMinutes.get(0).getStepValue());
        assertTrue(complete[0]);
        OriginHalfHourData day = halfHours.get(0);
        assertEquals(150, day.getAllStep());
        assertEquals(75, day.getHalfHourRateDatas().get(0).getRateValue());
        assertEquals(10, day.getHalfHourRateDatas().get(0).getTime().getHour());
    }

    @Test
    public void measurementsArriveAsEvents() {
        manager.startDetectHeart(code -> { }, new HeartDataListener());
        assertEquals(Arrays.toString(frame(0xD0, 1)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0xD0, 72, 0));
        watch.send(CH, frame(0xD0, 0, 2));
        manager.startDetectTempture(code -> { }, new TemperatureDataListener());
        watch.send(CH, frame(0x87, 100, 0, 0x6F, 0x01));
        manager.startBloodGlucoseDetect(code -> { }, new BloodGlucoseListener());
        watch.send(CH, frame(0x89, 1, 100, 0x38, 0x00));

        assertEquals("update_type_hr_detect", events.get(0).getMessageType());
        assertEquals(72, events.get(0).getMessage());
        assertEquals("end_type_hr_wearing_error", events.get(1).getMessageType());
        assertEquals("end_type_temp_detect", events.get(3).getMessageType());
        assertEquals(36.7f, (Float) events.get(3).getMessage(), 0.001f);
        assertEquals("end_type_blood_glucose_detect", events.get(5).getMessageType());
        assertEquals(5.6f, (Float) events.get(5).getMessage(), 0.001f);
    }

    @Test
    public void contactsWrittenByTheAppAreReadBack() {
        List<List<Contact>> read = new ArrayList<>();
        IContactOptListener listener = new IContactOptListener() {
            public void onContactOptSuccess(EContactOpt opt, int crc) { }
            public void onContactOptFailed(EContactOpt eContactOpt) { }
            public void onContactReadFailed() { }
            public void onContactReadASSameCRC() { }
            public void onContactReadSuccess(List<Contact> contacts) { read.add(new ArrayList<>(contacts)); }
        };
        manager.addContact(new Contact(1, "Ann", "123", false, false), listener);
        manager.addContact(new Contact(2, "Bo", "4567", false, false), listener);
        // the watch keeps the records' bytes (frame payload 4..19) and sends them back 15 a frame
        List<Byte> records = new ArrayList<>();
        for (Object w : watch.written(CH)) {
            byte[] f = (byte[]) w;
            int total = f[3];
            int from = records.size();
            for (int i = 4; i < 20; i++) {
                records.add(f[i]);
            }
            if (f[2] == total) {
                // a record's last frame: drop its zero padding
                int size = (records.get(from - (total - 1) * 16 + 1) & 0xFF);
                while (records.size() > from - (total - 1) * 16 + size) {
                    records.remove(records.size() - 1);
                }
            }
        }
        manager.readContact(-1, listener);
        int count = (records.size() + 14) / 15;
        for (int i = count - 1; i >= 0; i--) { // last frame first: the watch's frames come in any order
            byte[] f = frame(0x72, 2, 1, i + 1, count);
            for (int j = 0; j < 15 && i * 15 + j < records.size(); j++) {
                f[5 + j] = records.get(i * 15 + j);
            }
            watch.send(CH, f);
        }

        List<Contact> contacts = read.get(0);
        assertEquals(2, contacts.size());
        assertEquals("Ann", contacts.get(0).getName());
        assertEquals("123", contacts.get(0).getPhoneNumber());
        assertEquals(2, contacts.get(1).getContactID());
        assertEquals("Bo", contacts.get(1).getName());
    }

    @Test
    public void ecgRecordsAreReadByTheirIds() {
        List<EcgDetectResult> results = new ArrayList<>();
        manager.readECGData(code -> { }, new TimeData(0, 0, 0, 0, 0, 0, 0), EEcgDataType.MANUALLY, new IECGReadDataListener() {
            public void readDataFinish(List<EcgDetectResult> list) { results.addAll(list); }
            public void readDiagnosisDataFinish(List<EcgDiagnosis> list) { }
        });
        assertEquals(Arrays.toString(frame(0x96, 2)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0x96, 2, 1, 5, 0));
        watch.send(CH, frame(0x96, 2, 3));
        assertEquals(Arrays.toString(frame(0x97, 2, 5, 0, 1)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0x97, 2, 1, 5, 0, 0xE9, 0x07, 3, 5, 10, 20, 30, 72, 40, 0x90, 0x01));
        watch.send(CH, frame(0x97, 2, 2, 0x10, 0x00, 0xF0, 0xFF));
        watch.send(CH, frame(0x97, 2, 3));

        assertEquals(1, results.size());
        EcgDetectResult ecg = results.get(0);
        assertEquals(5, ecg.getId());
        assertEquals(72, ecg.getAveHeart());
        assertEquals("2025-03-05 10:20:30", ecg.getTimeBean().getDateAndClockForSleepSecond());
        assertEquals(16, ecg.getOriginSign()[0]);
        assertEquals(-16, ecg.getOriginSign()[1]);
    }

    @Test
    public void btSideIsReadAndItsReportedConnectionHeard() {
        List<String> told = new ArrayList<>();
        manager.readBTInfo(code -> { }, new IDeviceBTInfoListener() {
            public void onDeviceBTFunctionNotSupport() { told.add("unsupported"); }
            public void onDeviceBTInfoSettingSuccess(BTInfo btInfo) { told.add("set"); }
            public void onDeviceBTInfoSettingFailed() { told.add("setFailed"); }
            public void onDeviceBTInfoReadSuccess(BTInfo btInfo) { told.add("read " + btInfo.getStatus() + " " + btInfo.isAutoCon()); }
            public void onDeviceBTInfoReadFailed() { told.add("readFailed"); }
            public void onDeviceBTInfoReport(BTInfo btInfo) { told.add("report " + btInfo.getStatus()); }
        });
        assertEquals(Arrays.toString(frame(0xBD, 2)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0xBD, 2, 1, 2, 1, 0, 0, 0));
        manager.disconnectBT(watch.getAddress(), new IDeviceBTConnectionListener() {
            @Override
            public void onDeviceBTDisconnected() { told.add("disconnected"); }
        });
        assertEquals(Arrays.toString(frame(0xBD, 1, 0, 0, 1)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0xBD, 3, 1, 0, 0, 0, 0, 0));

        assertEquals(Arrays.asList("read BROADCASTING true", "report DISCONNECTED", "disconnected"), told);
    }

    @Test
    public void qrCodeIsSentAsTaggedBlocksInMtuPackets() {
        List<String> told = new ArrayList<>();
        manager.sendG15QRCode(code -> { }, new G15QRCode(1, "ab", "n", "g", "9"), new IG15QRCodeSendListener() {
            public void onG15QRCodeSendSuccess() { told.add("ok"); }
            public void onG15QRCodeSendFailed() { told.add("failed"); }
        });
        assertEquals(Arrays.toString(frame(0xBB, 1, 0xA0, 1, 1, 0xA1, 2, 'a', 'b', 0xA2, 1, 'n', 0xA3, 1, 'g', 0xA4, 1, '9')),
                Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0xBB, 1, 1));
        assertEquals(Arrays.asList("ok"), told);
    }

    @Test
    public void stepsAndANightAreRead() {
        SportData[] steps = new SportData[1];
        watch.answerNext(CH, frame(0xA8, 0x10, 0x27, 0, 0));
        manager.readSportStep(code -> { }, data -> steps[0] = data);
        assertEquals(10000, steps[0].getStep());
        assertEquals(400.0, steps[0].getKcal(), 0.001);

        List<SleepData> nights = new ArrayList<>();
        boolean[] complete = {false};
        manager.readSleepDataSingleDay(code -> { }, new ISleepDataListener() {
            public void onSleepDataChange(String date, SleepData sleepData) { nights.add(sleepData); }
            public void onSleepProgress(float progress) { }
            public void onSleepProgressDetail(String date, int state) { }
            public void onReadSleepComplete() { complete[0] = true; }
        }, 0, 3);
        // 2025-03-04 23:00 to 2025-03-05 00:04, deep 1, light 1, all 5, line "01224"
        byte[] night = {(byte) 0xE9, 0x07, 3, 4, 23, 0, (byte) 0xE9, 0x07, 3, 5, 0, 4, 1, 0, 1, 0, 5, 0, 5, 0, 0x01, 0x22, 0x40};
        byte[] first = frame(0xE0, 0, 1, 1, 1, 2);
        System.arraycopy(night, 0, first, 6, 14);
        byte[] second = frame(0xE0, 0, 1, 1, 2, 2);
        System.arraycopy(night, 14, second, 6, night.length - 14);
        watch.send(CH, first);
        watch.send(CH, second);

        assertTrue(complete[0]);
        assertEquals("01224", nights.get(0).getSleepLine());
        assertEquals("2025-03-04 23:00", nights.get(0).getSleepDown().getDateAndClockForDb());
        assertEquals(5, nights.get(0).getAllSleepTime());
    }

    @Test
    public void messageSwitchesContentAndWomensHealthReachTheWatch() {
        FunctionSocailMsgData switches = new FunctionSocailMsgData();
        switches.setPhone(EFunctionStatus.SUPPORT_OPEN);
        switches.setWechat(EFunctionStatus.SUPPORT_CLOSE);
        switches.setTelegram(EFunctionStatus.SUPPORT_OPEN);
        List<FunctionSocailMsgData> told = new ArrayList<>();
        manager.settingSocialMsg(code -> { }, new ISocialMsgDataListener() {
            public void onSocialMsgSupportDataChange(FunctionSocailMsgData data) { }
            public void onSocialMsgSupportDataChange2(FunctionSocailMsgData data) { told.add(data); }
        }, switches);
        List<Object> sent = watch.written(CH);
        assertEquals(Arrays.toString(frame(0xAD, 1, 1, 0, 2)), Arrays.toString((byte[]) sent.get(0)));
        byte[] second = frame(0xAD, 1, 0, 1);
        second[19] = 0x10;
        assertEquals(Arrays.toString(second), Arrays.toString((byte[]) sent.get(1)));
        watch.send(CH, frame(0xAD, 1, 1, 0, 2));
        watch.send(CH, second);
        assertEquals(EFunctionStatus.SUPPORT_OPEN, manager.getFunctionSocailMsgData().getTelegram());
        assertEquals(EFunctionStatus.SUPPORT_CLOSE, told.get(0).getWechat());

        manager.sendSocialMsgContent(code -> { }, new ContentSocailSetting(ESocailMsg.WECHAT, "Ann", "hi"));
        byte[] content = (byte[]) watch.lastWritten(CH);
        assertEquals((byte) 0xC2, content[0]);
        assertEquals(ESocailMsg.WECHAT.ordinal(), content[1]);

        WomenData[] women = new WomenData[1];
        manager.settingWomenState(code -> { }, data -> women[0] = data,
                new WomenSetting(EWomenStatus.MENES, 28, 5, new TimeData(2025, 3, 1)));
        assertEquals(Arrays.toString(frame(0x85, 1, 0x07, 0xE9, 3, 1, 28, 5)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0x85, 1, 1));
        assertEquals(EWomenOprateStatus.SETTING_SUCCESS, women[0].getOprateStatus());
    }

    @Test
    public void aDayOfRecordsArrivesAsListsForTheDayListener() {
        List<String> told = new ArrayList<>();
        manager.readOriginDataSingleDay(code -> { }, new IOriginData3Listener() {
            public void onOriginFiveMinuteListDataChange(List<OriginData3> list) { told.add("records " + list.size()); }
            public void onOriginSpo2OriginListDataChange(List<Spo2hOriginData> list) { told.add("spo2 " + list.size()); }
            public void onOriginHRVOriginListDataChange(List<HRVOriginData> list) { }
            public void onOriginHalfHourDataChange(OriginHalfHourData data) { told.add("steps " + data.getAllStep()); }
            public void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage) { }
            public void onReadOriginProgress(float progress) { }
            public void onReadOriginComplete() { told.add("complete"); }
        }, 0, 1, 3);
        watch.send(CH, originFrame(1, 2, 10, 0, 100, 70));
        watch.send(CH, originFrame(2, 2, 10, 5, 50, 80));
        assertEquals(Arrays.asList("records 2", "spo2 0", "steps 150", "complete"), told);
    }

    @Test
    public void ecgMeasurementReportsStateSamplesAndResult() {
        List<String> told = new ArrayList<>();
        manager.startDetectECG(code -> { }, true, new IECGDetectListener() {
            public void onEcgDetectInfoChange(EcgDetectInfo info) { told.add("rate " + info.getFrequency()); }
            public void onEcgDetectStateChange(EcgDetectState state) { told.add("state " + state.getProgress() + " " + state.getHr2()); }
            public void onEcgADCChange(int[] samples) { told.add("samples " + samples[0] + " " + samples[1]); }
            public void onEcgDetectResultChange(EcgDetectResult result) { told.add("result " + result.getAveHeart()); }
            public void onEcgDetectDiagnosisChange(EcgDiagnosis diagnosis) { told.add("normal " + diagnosis.isNormal()); }
        });
        assertEquals(Arrays.toString(frame(0x94, 1, 1)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0x93, 1, 0xFA, 0, 0x7D, 0));
        watch.send(CH, frame(0x93, 2, 40, 1, 71, 35, 0x90, 0x01));
        watch.send(CH, frame(0x93, 3, 0x10, 0x00, 0xF0, 0xFF));
        watch.send(CH, frame(0x93, 4, 72, 40, 0x90, 0x01));
        manager.stopDetectECG(code -> { }, true, null);

        assertEquals(Arrays.asList("rate 250", "state 40 71", "samples 16 -16", "result 72", "normal true"), told);
        assertEquals(Arrays.toString(frame(0x94, 0, 1)), Arrays.toString((byte[]) watch.lastWritten(CH)));
    }

    @Test
    public void weatherSwitchAndForecastReachTheWatch() {
        WeatherStatusData[] status = new WeatherStatusData[1];
        watch.answerNext(CH, frame(0xC8, 1, 1, 0, 0, 1, 1));
        manager.settingWeatherStatusInfo(code -> { }, new WeatherStatusSetting(0, true, EWeatherType.F), data -> status[0] = data);
        assertEquals(Arrays.toString(frame(0xC8, 1, 0, 0, 1, 1)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        assertEquals(EWeatherType.F, status[0].getWeatherType());

        int before = watch.written(CH).size();
        Calendar now = Calendar.getInstance();
        TimeData time = new TimeData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), 8, 0, 0);
        manager.settingWeatherData(code -> { }, new WeatherData(1, "Oslo", 1, time, null, null));
        byte[] packet = (byte[]) watch.lastWritten(CH);
        // crc 4 + city 6 + source 3 + time 8 behind the 3-byte header: 24 bytes, two packets
        assertEquals(2, watch.written(CH).size() - before);
        assertEquals((byte) 0xC8, packet[0]);
        assertEquals(4, packet[1]);
    }

    @Test
    public void storedTemperaturesArriveDayByDay() {
        List<List<TemptureData>> days = new ArrayList<>();
        boolean[] complete = {false};
        manager.readTemptureDataBySetting(code -> { }, new ITemptureDataListener() {
            public void onTemptureDataListDataChange(List<TemptureData> list) { days.add(list); }
            public void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage) { }
            public void onReadOriginProgress(float progress) { }
            public void onReadOriginComplete() { complete[0] = true; }
        }, new ReadOriginSetting(0, 1, false, 2));
        assertEquals(Arrays.toString(frame(0x88, 0)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0x88, 0, 1, 1, 8, 30, 0x6F, 0x01, 9, 0, 0x70, 0x01, 0xFF));
        assertEquals(Arrays.toString(frame(0x88, 1)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.send(CH, frame(0x88, 1, 0, 0));

        assertTrue(complete[0]);
        assertEquals(2, days.get(0).size());
        assertEquals(36.7f, days.get(0).get(0).getTempture(), 0.001f);
        assertEquals(8, days.get(0).get(0).getmTime().getHour());
        assertEquals(0, days.get(1).size());
    }

    @Test
    public void alarmsAreSetAndReadBack() {
        TextAlarm2Setting alarm = new TextAlarm2Setting();
        alarm.setAlarmHour(7);
        alarm.setAlarmMinute(30);
        alarm.setRepeatStatus("1111100");
        alarm.setOpen(true);
        alarm.setContent("pills");
        List<AlarmData> told = new ArrayList<>();
        watch.answerNext(CH, frame(0xB9, 1, 1));
        manager.addTextAlarm(code -> { }, told::add, alarm);
        assertEquals(Arrays.toString(frame(0xB9, 1, 7, 30, 0x1F, 0, 1, 5, 'p', 'i', 'l', 'l', 's')),
                Arrays.toString((byte[]) watch.lastWritten(CH)));
        assertTrue(told.get(0).isSuccess());

        manager.readAlarm(code -> { }, told::add);
        watch.send(CH, frame(0xB9, 2, 1, 2, 1, 7, 30, 0x1F, 0, 1));
        watch.send(CH, frame(0xB9, 2, 2, 2, 2, 22, 0, 0x60, 0, 0));
        AlarmData read = told.get(1);
        assertEquals(2, read.getAlarms().size());
        assertEquals("1111100", read.getAlarms().get(0).getRepeatStatus());
        assertEquals("0000011", read.getAlarms().get(1).getRepeatStatus());
    }

    @Test
    public void settingsAndCameraRemoteAreAnswered() {
        List<Object> told = new ArrayList<>();
        watch.answerNext(CH, frame(0xE1, 1, 1, 60, 1));
        manager.settingLongSeat(code -> { }, new LongSeatSetting(9, 0, 18, 0, 60, true), told::add);
        assertEquals(Arrays.toString(frame(0xE1, 1, 9, 0, 18, 0, 60, 1)), Arrays.toString((byte[]) watch.lastWritten(CH)));
        watch.answerNext(CH, frame(0xAA, 1, 0, 1));
        manager.settingNightTurnWriste(code -> { }, told::add, true);

        manager.startCamera(code -> { }, told::add);
        watch.send(CH, frame(0xB6, 1));
        watch.send(CH, frame(0xB6, 2));
        manager.stopCamera(code -> { }, told::add);
        watch.send(CH, frame(0xB6, 0));

        assertEquals(EOprateStauts.OPRATE_SUCCESS, ((LongSeatData) told.get(0)).getStatus());
        assertEquals(EOprateStauts.OPRATE_FAIL, ((NightTurnWristeData) told.get(1)).getStatus());
        assertEquals(Arrays.asList(ECameraStatus.OPEN_SUCCESS, ECameraStatus.TAKEPHOTO_CAN, ECameraStatus.CLOSE_SUCCESS), told.subList(2, 5));
    }
}
