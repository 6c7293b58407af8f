/*
 * Builds and parses the device commands for five features that share one 20-byte frame layout.
 * Byte 0 is 0x8f and byte 1 is a key taken from the cmd fields. Each set or send method calls its
 * base-class method, builds a frame and writes it with send. handleResponse reads byte 1 of a
 * reply to choose the parser and the listener. Listeners are kept in fields across calls, so a
 * reply can still be delivered to the listener from an earlier call when the current one is of
 * another type.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAppReportGpsDataListener;
import com.evmero.protocol.listener.data.IChantingDataListener;
import com.evmero.protocol.listener.data.IGpsLatLonDataListener;
import com.evmero.protocol.listener.data.IKaaBaDataListener;
import com.evmero.protocol.listener.data.IReportGpsDataListener;
import com.evmero.protocol.model.datas.ChantingData;
import com.evmero.protocol.model.datas.GpsLatlonData;
import com.evmero.protocol.model.datas.KaaBaData;
import com.evmero.protocol.model.datas.ReportGpsData;
import com.evmero.protocol.model.datas.ReportGpsLatLongData;
import com.evmero.protocol.model.enums.EAllSetStatus;
import com.evmero.protocol.model.settings.ChantingSetting;
import com.evmero.protocol.model.settings.GpsLatLongSetting;
import com.evmero.protocol.model.settings.GpsLatLongSettingFromApp;
import com.evmero.protocol.model.settings.KaabaSetting;
import com.evmero.protocol.util.VpBleByteUtil;

public class GpsKaabaChantingHandler extends BleCommand {

    public IGpsLatLonDataListener gpsLatLonListener;
    public IChantingDataListener chantingListener;
    public IKaaBaDataListener kaabaListener;
    public IReportGpsDataListener reportGpsListener;
    public IAppReportGpsDataListener appReportGpsListener;

    /**
     * These key values are written into byte 1 of outgoing frames and compared with byte 1 of
     * replies, so changing one changes both the frame that is sent and how replies are routed.
     */
    public byte cmdGpsLatLon = 1;
    public byte cmdChanting = 2;
    public byte cmdKaaba = 3;
    public byte cmdReportGps = 4;
    public byte cmdAppReportGps = 5;

    // Little-endian: n1 is the lowest byte
    private int bytesToInt(int n1, int n2, int n3, int n4) {
        // Masking each shifted value makes signed byte arguments safe, because sign extension is
        // cut off. For example, bytes 0x10, 0x27, 0x00, 0x00 give 0x2710 = 10000, and bytes (byte)
        // 0xFF × 4 give -1.
        return (n1 & 0x000000FF) | ((n2 << 8) & 0x0000FF00) | ((n3 << 16) & 0x00FF0000) | ((n4 << 24) & 0xFF000000);
    }

    // Lower four bytes, little-endian
    public byte[] longToBytes(long values) {
        byte[] buffer = new byte[4];
        for (int i = 0; i < 4; i++) {
            int offset = i * 8;
            // For example, 123456 = 0x0001E240 gives 0x40, 0xE2, 0x01, 0x00. A negative int gives
            // its two's-complement bytes.
            buffer[i] = (byte) ((values >> offset) & 0xff);
        }
        return buffer;
    }


    /**
     * The two bytes come from VpBleByteUtil.loUint16 and then hiUint16, in that order.
     */
    public byte[] shortToBytes(short value) {
        byte[] buffer = new byte[2];
        buffer[0] = VpBleByteUtil.loUint16(value);
        buffer[1] = VpBleByteUtil.hiUint16(value);
        return buffer;
    }

    private EAllSetStatus parseSetStatus(byte[] value) {
        // A reply needs at least 4 bytes to be read. A shorter or null one is reported as UNKONW.
        if (value == null || value.length <= 3) {
            return EAllSetStatus.UNKONW;
        }
        byte status = value[2];
        if (status == 0x00) {
            return EAllSetStatus.UNSUPPORT;
        } else if (status == 0x01) {
            return EAllSetStatus.SETTING_SUCCESS;
        } else if (status == 0x02) {
            return EAllSetStatus.SETTING_FAIL;
        }
        return EAllSetStatus.UNKONW;
    }

    /**
     * Byte 2 is zero and bytes 3 to 6 hold the timestamp. Bytes 7 to 19 stay zero.
     */
    private byte[] buildChantingCommand(ChantingSetting setting, byte key) {
        byte[] reStatus = new byte[20];
        reStatus[0] = (byte) 0x8f;
        reStatus[1] = key;
        reStatus[2] = (byte) 0x00;
        byte[] zonebyte = longToBytes(setting.getTimestamp());
        reStatus[3] = zonebyte[0];
        reStatus[4] = zonebyte[1];
        reStatus[5] = zonebyte[2];
        reStatus[6] = zonebyte[3];
        return reStatus;
    }

    private byte[] buildGpsLatLonCommand(GpsLatLongSetting setting, byte key) {
        byte[] reStatus = new byte[20];
        reStatus[0] = (byte) 0x8f;
        reStatus[1] = key;

        // Coordinates are multiplied by 100000 and cut to an int, so 22.5 becomes 2250000. Digits
        // past the fifth decimal place are dropped rather than rounded.
        byte[] lonbytes = longToBytes((int) (setting.getLonv() * 100000));
        reStatus[2] = lonbytes[0];
        reStatus[3] = lonbytes[1];
        reStatus[4] = lonbytes[2];
        reStatus[5] = lonbytes[3];

        byte[] latbtes = longToBytes((int) (setting.getLatv() * 100000));
        reStatus[6] = latbtes[0];
        reStatus[7] = latbtes[1];
        reStatus[8] = latbtes[2];
        reStatus[9] = latbtes[3];

        // Layout: longitude at 2 to 5, latitude at 6 to 9, time zone at 10 to 11, timestamp at 12
        // to 15 and altitude at 16 to 17. Bytes 18 and 19 stay zero.
        byte[] zonebyte = shortToBytes(setting.getTimeZone());
        reStatus[10] = zonebyte[0];
        reStatus[11] = zonebyte[1];

        byte[] timebytes = longToBytes(setting.getTimestamp());
        reStatus[12] = timebytes[0];
        reStatus[13] = timebytes[1];
        reStatus[14] = timebytes[2];
        reStatus[15] = timebytes[3];

        byte[] altitudes = shortToBytes(setting.getAltitude());
        reStatus[16] = altitudes[0];
        reStatus[17] = altitudes[1];

        return reStatus;
    }

    private byte[] buildAppGpsCommand(GpsLatLongSettingFromApp setting, byte key) {
        byte[] bleResult = new byte[20];
        bleResult[0] = (byte) 0x8f;
        bleResult[1] = key;
        // Byte 2 is 0x01 when a report is requested and 0x02 otherwise. Byte 3 is the GPS state
        // value, and the fields that follow are shifted two bytes later than in
        // buildGpsLatLonCommand, ending with the timestamp at 14 to 17.
        bleResult[2] = setting.isReqeustRepo() ? (byte) 0x01 : (byte) 0x02;

        bleResult[3] = setting.getGpsState().getValue();

        byte[] lonbtys = longToBytes((int) (setting.getLonv() * 100000));
        bleResult[4] = lonbtys[0];
        bleResult[5] = lonbtys[1];
        bleResult[6] = lonbtys[2];
        bleResult[7] = lonbtys[3];

        byte[] latbtes = longToBytes((int) (setting.getLatv() * 100000));
        bleResult[8] = latbtes[0];
        bleResult[9] = latbtes[1];
        bleResult[10] = latbtes[2];
        bleResult[11] = latbtes[3];

        byte[] timezone = shortToBytes(setting.getTimeZone());
        bleResult[12] = timezone[0];
        bleResult[13] = timezone[1];

        byte[] timetamp = longToBytes(setting.getTimestamp());
        bleResult[14] = timetamp[0];
        bleResult[15] = timetamp[1];
        bleResult[16] = timetamp[2];
        bleResult[17] = timetamp[3];
        return bleResult;
    }

    private byte[] buildKaabaCommand(KaabaSetting setting, byte key) {
        byte[] reStatus = new byte[20];
        reStatus[0] = (byte) 0x8f;
        reStatus[1] = key;

        // Bytes 2 to 5 carry the scaled longitude from getLon, bytes 6 to 9 the latitude, and
        // bytes 10 and 11 the altitude. There is no timestamp in this frame.
        byte[] altbytes = longToBytes((int) (setting.getLon() * 100000));
        reStatus[2] = altbytes[0];
        reStatus[3] = altbytes[1];
        reStatus[4] = altbytes[2];
        reStatus[5] = altbytes[3];

        byte[] latbtes = longToBytes((int) (setting.getLat() * 100000));
        reStatus[6] = latbtes[0];
        reStatus[7] = latbtes[1];
        reStatus[8] = latbtes[2];
        reStatus[9] = latbtes[3];

        byte[] altitudes = shortToBytes(setting.getAltitude());
        reStatus[10] = altitudes[0];
        reStatus[11] = altitudes[1];

        return reStatus;
    }

    private byte[] buildReportGpsCommand(boolean isReport) {
        byte[] bleResult = new byte[20];
        bleResult[0] = (byte) 0x8f;
        // Unlike the other builders, this one reads the key from cmdReportGps directly. Byte 2 is
        // 0x01 to enable reporting and 0x02 to disable it.
        bleResult[1] = cmdReportGps;
        if (isReport) {
            bleResult[2] = (byte) 0x01;
        } else {
            bleResult[2] = (byte) 0x02;
        }
        return bleResult;
    }

    private ReportGpsData parseAppReportGps(byte[] value) {
        // Only 0x01 counts as reporting. Every other value, including 0x02, gives false.
        boolean isReport = value[2] == (byte) 0x01;
        return new ReportGpsData(isReport);
    }

    private ChantingData parseChantingData(byte[] value) {
        // The reply must hold at least 19 bytes, since indexes 2 to 18 are read without a length
        // check.
        int[] incoming = VpBleByteUtil.byte2HexToIntArr(value);
        String[] incomingStr = VpBleByteUtil.byte2HexToStrArr(value);

        int iscomm = incoming[2];
        int hasgps = incoming[3];
        int isuse = incoming[4];
        // Distance and the two timestamps are little-endian 4-byte values at bytes 5 to 8, 9 to 12
        // and 13 to 16.
        long distance = bytesToInt(incoming[5], incoming[6], incoming[7], incoming[8]);
        long timestampSuccess = bytesToInt(incoming[9], incoming[10], incoming[11], incoming[12]);
        long timestampAll = bytesToInt(incoming[13], incoming[14], incoming[15], incoming[16]);
        // Bytes 17 and 18 as a little-endian hex value
        int GpsBase = Integer.parseInt(new StringBuilder().append(incomingStr[18]).append(incomingStr[17]).toString(), 16);

        // Note the argument order: the timestamps come before isuse and distance, which differs
        // from the order the values were read in.
        return new ChantingData(iscomm, hasgps, timestampSuccess, timestampAll, isuse, distance, GpsBase);
    }

    private KaaBaData parseKaabaData(byte[] value) {
        KaaBaData k = new KaaBaData();
        // Kaaba replies use the shared status mapping, so 0x00 becomes UNSUPPORT here.
        EAllSetStatus status = parseSetStatus(value);
        k.seteAllSetStatus(status);
        return k;
    }


    private GpsLatlonData parseGpsLatLonData(byte[] value) {
        GpsLatlonData g = new GpsLatlonData();
        EAllSetStatus s;
        // Unlike parseSetStatus, there is no length check, and 0x00 maps to UNKONW rather than
        // UNSUPPORT.
        if (value[2] == 0x01) {
            s = EAllSetStatus.SETTING_SUCCESS;
        } else if (value[2] == 0x02) {
            s = EAllSetStatus.SETTING_FAIL;
        } else {
            s = EAllSetStatus.UNKONW;
        }
        g.setAllSetStatus(s);
        return g;
    }

    private ReportGpsLatLongData parseReportGpsLatLong(byte[] value) {
        boolean hasGps = value[2] == (byte) 0x01;
        // The raw signed bytes are passed in, and bytesToInt masks them. For example, 2250000
        // becomes 22.5 after the division below.
        Integer lon = bytesToInt(value[3], value[4], value[5], value[6]);
        Integer lat = bytesToInt(value[7], value[8], value[9], value[10]);
        double lonLatitude = lon / 100000.0;
        double latLatitude = lat / 100000.0;
        // Byte 12 is passed before byte 11. Reading this reply requires at least 13 bytes.
        int zone = VpBleByteUtil.twoByteToUnsignedInt(value[12], value[11]);

        ReportGpsLatLongData reportGpsLatLongData = new ReportGpsLatLongData(hasGps, lonLatitude, latLatitude, zone);
        return reportGpsLatLongData;
    }


    @Override
    public void setChanting(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse, ChantingSetting chantingSetting) {
        super.setChanting(mClient, address, mBleWriteResponse, chantingSetting);
        super.send(buildChantingCommand(chantingSetting, cmdChanting), mClient, address, mBleWriteResponse);
    }

    @Override
    public void setGpsLatLong(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse, GpsLatLongSetting latLongSetting) {
        super.setGpsLatLong(mClient, address, mBleWriteResponse, latLongSetting);
        super.send(buildGpsLatLonCommand(latLongSetting, cmdGpsLatLon), mClient, address, mBleWriteResponse);
    }

    @Override
    public void sendAppGpsLatLong(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse, GpsLatLongSettingFromApp gpsLatLongSettingFromApp) {
        super.sendAppGpsLatLong(mClient, address, mBleWriteResponse, gpsLatLongSettingFromApp);
        super.send(buildAppGpsCommand(gpsLatLongSettingFromApp, cmdAppReportGps), mClient, address, mBleWriteResponse);
    }

    @Override
    public void setKaaba(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse, KaabaSetting kaabaSetting) {
        super.setKaaba(mClient, address, mBleWriteResponse, kaabaSetting);
        super.send(buildKaabaCommand(kaabaSetting, cmdKaaba), mClient, address, mBleWriteResponse);
    }

    @Override
    public void setReportGps(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse, boolean enable) {
        super.setReportGps(mClient, address, mBleWriteResponse, enable);
        super.send(buildReportGpsCommand(enable), mClient, address, mBleWriteResponse);
    }

    @Override
    public void handleResponse(byte[] value, IListener baseDataListener) {
        super.handleResponse(value, baseDataListener);
        // Replies whose byte 1 matches none of the keys are dropped without notice.
        if (value[1] == cmdGpsLatLon) {
            // A listener of another type does not replace the stored one, so the last matching
            // listener keeps getting these replies.
            if (baseDataListener instanceof IGpsLatLonDataListener) {
                gpsLatLonListener = (IGpsLatLonDataListener) baseDataListener;
            }
            GpsLatlonData gpsLatlonData = parseGpsLatLonData(value);
            if (gpsLatLonListener != null) {
                gpsLatLonListener.onGpsLatLonDataChange(gpsLatlonData);
            }
        } else if (value[1] == cmdChanting) {
            if (baseDataListener instanceof IChantingDataListener) {
                chantingListener = (IChantingDataListener) baseDataListener;
            }
            ChantingData chantingData = parseChantingData(value);
            if (chantingListener != null) {
                chantingListener.onChantingDataChange(chantingData);
            }
        } else if (value[1] == cmdKaaba) {
            if (baseDataListener instanceof IKaaBaDataListener) {
                kaabaListener = (IKaaBaDataListener) baseDataListener;
            }
            KaaBaData kaaBaData = parseKaabaData(value);
            if (kaabaListener != null) {
                kaabaListener.onKaaBaDataChange(kaaBaData);
            }
        } else if (value[1] == cmdReportGps) {
            if (baseDataListener instanceof IReportGpsDataListener) {
                reportGpsListener = (IReportGpsDataListener) baseDataListener;
            }
            // This branch parses only when a listener exists, while the other branches parse first
            // and then check.
            if (reportGpsListener != null) {
                ReportGpsLatLongData reportGpsLatLongData = parseReportGpsLatLong(value);
                reportGpsListener.onReportGpsDataDataChange(reportGpsLatLongData);
            }
        } else if (value[1] == cmdAppReportGps) {
            if (baseDataListener instanceof IAppReportGpsDataListener) {
                appReportGpsListener = (IAppReportGpsDataListener) baseDataListener;
            }
            ReportGpsData reportGpsData = parseAppReportGps(value);
            if (appReportGpsListener != null) {
                appReportGpsListener.onReportGpsDataDataChange(reportGpsData);
            }
        }
    }
}
