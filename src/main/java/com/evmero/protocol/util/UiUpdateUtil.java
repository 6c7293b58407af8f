/*
 * Uploads a watch face, server image, AGPS file or one of four image slots to a Bluetooth device
 * through VPOperateManager, from one process-wide instance. A caller runs init, then reads the
 * device's stored info for the target type with the matching get method, which keeps that info and
 * its receive address. startSetUiStream then reads and checks the file, checks the battery and
 * asks the device to enter update mode. After that, device notifications handled in notifyCallback
 * drive each step: clearing the device's storage, sending blocks one write at a time, ending the
 * update and comparing CRCs. Progress and failures go to the IUiUpdateListener passed to
 * startSetUiStream.
 */
package com.evmero.protocol.util;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.IMtuChangeListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormAGPSListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormCustomListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormG15ImgListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormServerListener;
import com.evmero.protocol.listener.data.IUIBaseInfoListener;
import com.evmero.protocol.listener.data.IUIOprateListener;
import com.evmero.protocol.listener.data.IUiUpdateListener;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.UiData;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.EUiUpdateError;
import com.evmero.protocol.shareprence.VpSpGetUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * One upload's state lives in fields shared by all the callbacks. A second startSetUiStream during
 * an upload resets the counters and replaces fileBytes and the listener.
 */
public class UiUpdateUtil {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile UiUpdateUtil instance = null;
    /**
     * Set once by the first init and kept for every later call. Methods that reach
     * VPOperateManager need init to have run first.
     */
    private Context context;
    /**
     * Last info the device returned for each type, or null until the matching get method's reply
     * arrives. startSetUiStream fails with NEED_READ_BASE_INFO for a type whose field is still
     * null.
     */
    private UIDataCustom customData;
    private UIDataServer serverData;
    private UIDataAGPS agpsData;

    /**
     * Same rule as the fields above, for the four image slots read by the getG15Img methods.
     */
    private UIDataG15Img qrCodeData;
    private UIDataG15Img profileData;
    private UIDataG15Img theme1Data;
    private UIDataG15Img theme2Data;


    /**
     * Replaced by each startSetUiStream that gets a non-null listener. The notify and write
     * callbacks report through whichever listener is current.
     */
    private IUiUpdateListener listener;

    /**
     * File content as read by startSetUiStream, padded with 0xFF to a multiple of 4 except for
     * A_GPS. It is split into blocks only when the device reports that clearing has finished.
     */
    private byte[] fileBytes;

    /**
     * Overwritten by every base-info reply and again by startSetUiStream from the chosen type. The
     * clear command uses whatever value was set last.
     */
    public int dataReceiveAddress;

    /**
     * Length after padding. It is written into the type's info and sent with the clear command.
     */
    public long fileLength;

    /**
     * Built fresh from fileBytes and mtuValue each time clearing finishes, so it always matches
     * the current file.
     */
    private UiBlockSplitter blockProvider;

    /**
     * 0 until init sets it, either from preferences or from the MTU-change callback.
     */
    private int mtuValue = 0;

    /**
     * Index of the next block to send. Only a write that succeeds in sendData moves it forward.
     */
    private int sentCount = 0;

    /**
     * CRC of the padded file. Before the upload it is compared with the device's stored CRC, and
     * afterwards with the CRC the device sends back.
     */
    private int crc = 0;

    /**
     * Clear totals and progress reported by the device, used for the percentage in notifyCallback.
     */
    private int clearTotal = 0;
    private int clearProgress = 0;

    /**
     * Lets registerUiNotify register notifyCallback only once, until release or resetNotifyFlag
     * clears it.
     */
    private boolean notifyRegistered = false;

    private UiUpdateUtil() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the first check from each building one.
     */
    public static UiUpdateUtil getInstance() {

        if (instance == null) {
            synchronized (UiUpdateUtil.class) {
                if (instance == null) {
                    instance = new UiUpdateUtil();
                }
            }
        }
        return instance;
    }

    /**
     * init
     */
    public void init(Context context) {
        // Only the first context is kept. The application context outlives any Activity passed in.
        if (this.context == null)
            this.context = context.getApplicationContext();

        // A stored MTU of -1 means none is known yet, so a change is requested. Until its callback
        // runs, mtuValue stays at its previous value (0 on first use).
        if (VpSpGetUtil.getVpSpVariInstance(this.context).getMtuValue() == -1) {
            getOneUiBlockCanSendLength();
        } else {
            mtuValue = VpSpGetUtil.getVpSpVariInstance(this.context).getMtuValue();
        }
        // Registration is guarded by notifyRegistered, so calling init again does not register
        // twice.
        registerUiNotify();
    }

    public void getOneUiBlockCanSendLength() {
        // Requests an MTU of 247. The callback ignores its argument and reads the stored value
        // instead, with a floor of 20; for example, a stored -1 gives 20.
        VPOperateManager.getMangerInstance(context).changeMTU(247, new IMtuChangeListener() {
            @Override
            public void onChangeMtuLength(int mtuValue) {
                int mtuValueSp = VpSpGetUtil.getVpSpVariInstance(context).getMtuValue();
                UiUpdateUtil.this.mtuValue = Math.max(20, mtuValueSp);
            }
        });
    }

    /**
     * @return the data with the byte order of every 4-byte group reversed, or an empty array if its length is not a multiple of 4
     */
    public byte[] getFlipContent(byte[] rawData) {
        // Works in place and returns the same array. For example, {1,2,3,4,5,6,7,8} becomes
        // {4,3,2,1,8,7,6,5}, and a 6-byte input is left untouched while an empty array is
        // returned.
        int MODULO = 4;
        if (rawData.length % MODULO != 0)
            return new byte[]{};
        else {
            // One swap per 4-byte group; an 8-byte input gives groups 0 and 1.
            for (int i = 0; i < (rawData.length / MODULO); i++) {
                swapBlockBytes(rawData, i);
            }
            return rawData;
        }
    }

    /**
     * Asks the device for its custom watch-face info. The reply is stored in customData and
     * dataReceiveAddress before being passed to l, so a later startSetUiStream(CUSTOM) can use it.
     */
    public void getCustomWatchUiInfo(IUIBaseInfoFormCustomListener l) {
        IUIBaseInfoListener<UIDataCustom> iuiBaseInfoListener = new IUIBaseInfoListener<UIDataCustom>() {
            @Override
            public void onBaseUiInfo(UIDataCustom uiDataCustom) {
                customData = uiDataCustom;
                dataReceiveAddress = customData.getDataReceiveAddress();
                l.onBaseUiInfoFormCustom(uiDataCustom);
                uiDataCustom.toString();
            }
        };
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.CUSTOM, iuiBaseInfoListener);
    }

    /**
     * Same flow for the server slot: the reply fills serverData and the receive address, then goes
     * to l.
     */
    public void getServerWatchUiInfo(IUIBaseInfoFormServerListener l) {
        IUIBaseInfoListener<UIDataServer> iuiBaseInfoListener = new IUIBaseInfoListener<UIDataServer>() {
            @Override
            public void onBaseUiInfo(UIDataServer uiDataServer) {
                uiDataServer.toString();
                serverData = uiDataServer;
                dataReceiveAddress = serverData.getDataReceiveAddress();
                l.onBaseUiInfoFormServer(uiDataServer);
            }
        };
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.SERVER, iuiBaseInfoListener);
    }

    /**
     * Same flow for A_GPS: the reply fills agpsData, which startSetUiStream(A_GPS) needs.
     */
    public void getAGPSWacthUiInfo(IUIBaseInfoFormAGPSListener l) {
        IUIBaseInfoListener<UIDataAGPS> iuiBaseInfoListener = new IUIBaseInfoListener<UIDataAGPS>() {
            @Override
            public void onBaseUiInfo(UIDataAGPS uiDataAGPS) {
                agpsData = uiDataAGPS;
                dataReceiveAddress = agpsData.getDataReceiveAddress();
                l.onBaseUiInfoFormAgps(agpsData);
                uiDataAGPS.toString();
            }
        };
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.A_GPS, iuiBaseInfoListener);
    }

    /**
     * Same flow for the QR-code image slot, filling qrCodeData.
     */
    public void getG15ImgAppDownloadQRCode(IUIBaseInfoFormG15ImgListener l) {
        IUIBaseInfoListener<UIDataG15Img> iuiBaseInfoListener = new IUIBaseInfoListener<UIDataG15Img>() {
            @Override
            public void onBaseUiInfo(UIDataG15Img uiDataG15Img) {
                qrCodeData = uiDataG15Img;
                dataReceiveAddress = qrCodeData.getDataReceiveAddress();
                l.onBaseUiInfoFormG15Img(qrCodeData);
                qrCodeData.toString();
            }
        };
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD, iuiBaseInfoListener);
    }

    /**
     * Same flow for the profile image slot, filling profileData.
     */
    public void getG15ImgProfileInfo(IUIBaseInfoFormG15ImgListener l) {
        IUIBaseInfoListener<UIDataG15Img> iuiBaseInfoListener = new IUIBaseInfoListener<UIDataG15Img>() {
            @Override
            public void onBaseUiInfo(UIDataG15Img uiDataG15Img) {
                profileData = uiDataG15Img;
                dataReceiveAddress = profileData.getDataReceiveAddress();
                l.onBaseUiInfoFormG15Img(profileData);
                profileData.toString();
            }
        };
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.G15_IMG_PROFILE, iuiBaseInfoListener);
    }

    /**
     * Same flow for the first theme image slot, filling theme1Data.
     */
    public void getG15ImgTheme1Info(IUIBaseInfoFormG15ImgListener l) {
        IUIBaseInfoListener<UIDataG15Img> iuiBaseInfoListener = new IUIBaseInfoListener<UIDataG15Img>() {
            @Override
            public void onBaseUiInfo(UIDataG15Img uiDataG15Img) {
                theme1Data = uiDataG15Img;
                dataReceiveAddress = theme1Data.getDataReceiveAddress();
                l.onBaseUiInfoFormG15Img(theme1Data);
                theme1Data.toString();
            }
        };
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.G15_IMG_THEME_1, iuiBaseInfoListener);
    }

    /**
     * Same flow for the second theme image slot, filling theme2Data.
     */
    public void getG15ImgTheme2Info(IUIBaseInfoFormG15ImgListener l) {
        IUIBaseInfoListener<UIDataG15Img> iuiBaseInfoListener = new IUIBaseInfoListener<UIDataG15Img>() {
            @Override
            public void onBaseUiInfo(UIDataG15Img uiDataG15Img) {
                theme2Data = uiDataG15Img;
                dataReceiveAddress = theme2Data.getDataReceiveAddress();
                l.onBaseUiInfoFormG15Img(theme2Data);
                theme2Data.toString();
            }
        };
        VPOperateManager.getMangerInstance(context).readWatchUiInfo(writeCallback, EUIFromType.G15_IMG_THEME_2, iuiBaseInfoListener);
    }

    /**
     * Stored big-transfer type that all three isSupport checks require.
     */
    private static final int BIG_TRANTYP_UI = 2;

    /**
     * @return is supportChangeYourWatchUi
     */
    public boolean isSupportChangeCustomUi() {
        int bigTranType = VpSpGetUtil.getVpSpVariInstance(context).getBigTranType();
        int customCount = VpSpGetUtil.getVpSpVariInstance(context).getWatchuiCoustom();
        // Both conditions must hold. A device with the right transfer type but no custom slots
        // (count 0) returns false.
        return bigTranType == BIG_TRANTYP_UI && customCount > 0;
    }

    /**
     * @return isSupportSendServerUi
     */
    public boolean isSupportChangeServerUi() {
        int bigTranType = VpSpGetUtil.getVpSpVariInstance(context).getBigTranType();
        int serverCount = VpSpGetUtil.getVpSpVariInstance(context).getWatchuiServer();
        return bigTranType == BIG_TRANTYP_UI && serverCount > 0;
    }

    /**
     * @return is SupportSendAGPS
     */
    public boolean isSupportChangeCustomAGPS() {
        int bigTranType = VpSpGetUtil.getVpSpVariInstance(context).getBigTranType();
        boolean supportAGPS = VpSpGetUtil.getVpSpVariInstance(context).isSupoortAGPS();
        return bigTranType == BIG_TRANTYP_UI && supportAGPS;
    }

    /**
     * Sends the custom settings and passes the device's reply to l. Unlike getCustomWatchUiInfo,
     * the reply is not stored in customData.
     */
    public void setCustomWacthUi(UICustomSetData data, IUIBaseInfoFormCustomListener l) {
        IUIBaseInfoListener<UIDataCustom> iuiBaseInfoListener = new IUIBaseInfoListener<UIDataCustom>() {
            @Override
            public void onBaseUiInfo(UIDataCustom uiDataCustom) {
                uiDataCustom.toString();
                l.onBaseUiInfoFormCustom(uiDataCustom);
            }
        };
        VPOperateManager.getMangerInstance(context).setCustomWacthUi(writeCallback, data, iuiBaseInfoListener);
    }

    /**
     * start set UiStream
     */
    public void startSetUiStream(EUIFromType type, InputStream is, IUiUpdateListener iuIUpdateListener) {
        // Counters are cleared first, even when the call then fails, so a failed call still wipes
        // an earlier upload's progress.
        sentCount = 0;
        crc = 0;
        clearTotal = 0;
        clearProgress = 0;
        // With no new listener, the previous one (if any) gets the error and the upload does not
        // start.
        if (iuIUpdateListener == null) {
            if (listener != null)
                listener.onUiUpdateFail(EUiUpdateError.LISTENTER_IS_NULL);
            return;
        }
        UiUpdateUtil.this.listener = iuIUpdateListener;
        try {
            if (is == null) {
                listener.onUiUpdateFail(EUiUpdateError.FILE_UNEXIST);
                return;
            } else {

                // Every type except A_GPS is padded to a 4-byte multiple, so A_GPS files keep
                // their exact length.
                byte[] isBytes = getInputStreamByte(is, type != EUIFromType.A_GPS);//pad to 4 bytes except for AGPS
                fileBytes = isBytes;
                // An empty stream is reported the same way as a missing one.
                if (fileBytes == null || fileBytes.length == 0) {
                    listener.onUiUpdateFail(EUiUpdateError.FILE_UNEXIST);
                    return;
                }
                fileLength = fileBytes.length;
                // The CRC covers the padding bytes as well, so the device's check must run over
                // the padded length.
                crc = CrcCalculator.calculate(fileBytes);
                // Each branch needs the matching get method to have run first. It then stores the
                // file length and receive address, and stops if the CRCs match.
                switch (type) {
                    case CUSTOM:
                        if (customData == null) {
                            listener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                            return;
                        } else {
                            customData.setFileLength(fileLength);
                            dataReceiveAddress = customData.getDataReceiveAddress();
                            int customWatchCrc = customData.getCrc();
                            // A match means the device already holds this exact content, so
                            // nothing is sent.
                            if (crc == customWatchCrc) {
                                listener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                                return;
                            }
                        }
                        break;
                    case A_GPS:
                        if (agpsData == null) {
                            listener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                            return;
                        } else {
                            agpsData.setFileLength(fileLength);
                            dataReceiveAddress = agpsData.getDataReceiveAddress();
                            // Uses the value from setAGPSTimeStamp, or 0 if it was never called.
                            // The four image types below apply the same value.
                            agpsData.setTimeStamp(agpsTimeStamp);
                            int agpsWatchCrc = agpsData.getCrc();
                            if (crc == agpsWatchCrc) {
                                listener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                                return;
                            }
                        }
                        break;
                    case SERVER:
                        if (serverData == null) {
                            listener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                            return;
                        } else {
                            // The server info uses its own names for the length setter and the CRC
                            // getter.
                            serverData.setDataFileLength(fileLength);
                            dataReceiveAddress = serverData.getDataReceiveAddress();
                            int serverWatchCrc = serverData.getImgCrcId();
                            if (crc == serverWatchCrc) {
                                listener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                                return;
                            }
                        }
                        break;

                    case G15_IMG_QR_CODE_APP_DOWNLOAD:
                        if (qrCodeData == null) {
                            listener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                            return;
                        } else {
                            qrCodeData.setFileLength(fileLength);
                            dataReceiveAddress = qrCodeData.getDataReceiveAddress();
                            qrCodeData.setTimeStamp(agpsTimeStamp);
                            int qrCodeWatchCrc = qrCodeData.getCrc();
                            if (crc == qrCodeWatchCrc) {
                                listener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                                return;
                            }
                        }
                        break;

                    case G15_IMG_PROFILE:
                        if (profileData == null) {
                            listener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                            return;
                        } else {
                            profileData.setFileLength(fileLength);
                            dataReceiveAddress = profileData.getDataReceiveAddress();
                            profileData.setTimeStamp(agpsTimeStamp);
                            int profileWatchCrc = profileData.getCrc();
                            if (crc == profileWatchCrc) {
                                listener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                                return;
                            }
                        }
                        break;

                    case G15_IMG_THEME_1:
                        if (theme1Data == null) {
                            listener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                            return;
                        } else {
                            theme1Data.setFileLength(fileLength);
                            dataReceiveAddress = theme1Data.getDataReceiveAddress();
                            theme1Data.setTimeStamp(agpsTimeStamp);
                            int theme1WatchCrc = theme1Data.getCrc();
                            if (crc == theme1WatchCrc) {
                                listener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                                return;
                            }
                        }
                        break;

                    case G15_IMG_THEME_2:
                        if (theme2Data == null) {
                            listener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                            return;
                        } else {
                            theme2Data.setFileLength(fileLength);
                            dataReceiveAddress = theme2Data.getDataReceiveAddress();
                            theme2Data.setTimeStamp(agpsTimeStamp);
                            int theme2WatchCrc = theme2Data.getCrc();
                            if (crc == theme2WatchCrc) {
                                listener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                                return;
                            }
                        }
                        break;
                    // Other types skip every check. startUpdateByType then reports a start but
                    // enters no update mode.
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.onUiUpdateFail(EUiUpdateError.FILE_UNEXIST);
            return;
        }
        // Reached only when every check passed. The battery read comes next, and each step after
        // it is asynchronous.
        startUpdateByType(type, crc);
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks. The input stream itself is not
     * closed here.
     */
    public byte[] getInputStreamByte(InputStream input, boolean isPadFourBytes) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n = 0;
        try {
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
            }
            byte[] originBytes = output.toByteArray();
            // Padding is applied only when asked for and only when the length is not already a
            // multiple of 4.
            if (isPadFourBytes && originBytes.length % 4 != 0)
                return padToFourBytes(originBytes);
            else return originBytes;
        } finally {
            try {
                output.close();
            } catch (IOException ignored) {
            }
        }
    }

    private byte[] padToFourBytes(byte[] originBytes) {
        // For 10 bytes: (10 / 4 + 1) * 4 = 12, so two 0xFF bytes follow the data. The method is
        // only called for lengths that are not multiples of 4.
        int multiplesOfFourLength = (originBytes.length / 4 + 1) * 4;
        byte[] resultBytes = new byte[multiplesOfFourLength];
        // The whole array is filled with 0xFF first. The copy then overwrites the front, leaving
        // 0xFF only in the tail.
        for (int i = 0; i < multiplesOfFourLength; i++) {
            resultBytes[i] = (byte) 0xFF;
        }
        System.arraycopy(originBytes, 0, resultBytes, 0, originBytes.length);
        return resultBytes;
    }

    /**
     * Unregisters notifyCallback. This local callback shadows the writeCallback field.
     */
    public void release() {
        BleUnnotifyResponse writeCallback = new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {
                // The flag is cleared only on code 0. After a failed unregister, init will not
                // register again.
                if (code == 0)
                    setNotifyRegistered(false);
            }
        };

        VPOperateManager.getMangerInstance(context).setOnUIDataUnNotify(writeCallback);
    }

    /**
     * Clears the flag without unregistering, so the next init registers notifyCallback again.
     */
    public void resetNotifyFlag() {
        notifyRegistered = false;
    }

    /**
     * Checks the battery before entering update mode. Everything after the battery read runs
     * inside its callback.
     */
    private void startUpdateByType(EUIFromType type, int crc) {


        VPOperateManager.getMangerInstance(context).readBattery(writeCallback, new IBatteryDataListener() {
            @Override
            public void onDataChange(BatteryData batteryData) {
                int battery = batteryData.getBatteryLevel();
                // A level below 1 (0 or less) stops the upload.
                if (battery < 1) {
                    listener.onUiUpdateFail(EUiUpdateError.LOW_BATTERY);
                } else {
                    // onUiUpdateStart fires before the update-mode request, even if the device
                    // later refuses it.
                    listener.onUiUpdateStart();
                    switch (type) {
                        case CUSTOM:
                            enterCustomUpdateMode();
                            break;
                        case SERVER:
                            enterServerUpdateMode();
                            break;
                        case A_GPS:
                            enterAgpsUpdateMode(crc);
                            break;

                        case G15_IMG_QR_CODE_APP_DOWNLOAD:
                            enterQrCodeUpdateMode();
                            break;
                        case G15_IMG_PROFILE:
                            enterProfileUpdateMode();
                            break;
                        case G15_IMG_THEME_1:
                            enterTheme1UpdateMode();
                            break;
                        case G15_IMG_THEME_2:
                            enterTheme2UpdateMode();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    /**
     * Sends customData to the device's update-mode command. Status 1 means accepted and leads to
     * startUiUpdate(true); the device then answers with notification 0x05.
     */
    private void enterCustomUpdateMode() {
        customData.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeAGPS(writeCallback, customData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData status) {
                if (status.getStatus() == 1) {
                    startUiUpdate(true);
                } else {
                    listener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }

        });
    }

    /**
     * Same pattern with serverData and the server update-mode command.
     */
    private void enterServerUpdateMode() {
        serverData.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeServer(writeCallback, serverData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData status) {
                if (status.getStatus() == 1) {
                    startUiUpdate(true);
                } else {
                    listener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }


        });
    }

    /**
     * Same pattern for the QR-code image slot.
     */
    private void enterQrCodeUpdateMode() {
        qrCodeData.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeG15ImgAppDownloadQRCode(writeCallback, qrCodeData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData status) {
                status.toString();
                if (status.getStatus() == 1) {
                    startUiUpdate(true);
                } else {
                    listener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }


        });
    }

    /**
     * Same pattern for the profile image slot.
     */
    private void enterProfileUpdateMode() {
        profileData.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeG15ImgProfile(writeCallback, profileData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData status) {
                status.toString();
                if (status.getStatus() == 1) {
                    startUiUpdate(true);
                } else {
                    listener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }


        });
    }

    /**
     * Same pattern for the first theme image slot.
     */
    private void enterTheme1UpdateMode() {
        theme1Data.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeG15ImgTheme1(writeCallback, theme1Data, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData status) {
                if (status.getStatus() == 1) {
                    startUiUpdate(true);
                } else {
                    listener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }


        });
    }

    /**
     * Same pattern for the second theme image slot.
     */
    private void enterTheme2UpdateMode() {
        theme2Data.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeG15ImgTheme2(writeCallback, theme2Data, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData status) {
                if (status.getStatus() == 1) {
                    startUiUpdate(true);
                } else {
                    listener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }


        });
    }

    /**
     * The AGPS request also carries the file CRC and starts the update with isUi false, the only
     * caller to do so.
     */
    private void enterAgpsUpdateMode(int crc) {
        agpsData.toString();
        VPOperateManager.getMangerInstance(context).makeDeviceIntoUpdateModeAGPS(writeCallback, agpsData, crc, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData status) {
                if (status.getStatus() == 1) {
                    startUiUpdate(false);
                } else {
                    listener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }


        });
    }

    /**
     * isUi is true for every type except A_GPS.
     */
    private void startUiUpdate(boolean isUi) {
        VPOperateManager.getMangerInstance(context).startUiUpdate(writeCallback, isUi);
    }

    /**
     * Called by sendBlock once every block has been written. The device answers with notification
     * 0x02.
     */
    private void endUiUpdate() {
        VPOperateManager.getMangerInstance(context).endUiUpdate(writeCallback);
    }


    /**
     * Asks the device to clear the area for fileLength bytes at receiveAddress. Progress comes
     * back as 0x01 notifications.
     */
    private void startClearUi(int receiveAddress, long fileLength) {

        VPOperateManager.getMangerInstance(context).startClearUi(writeCallback, receiveAddress, fileLength);
    }

    /**
     * Sends the app-side CRC. The device's result comes back as notification 0x03.
     */
    private void checkUiCrc() {
        VPOperateManager.getMangerInstance(context).checkUiCrc(writeCallback, this.crc);
    }

    /**
     * Timestamp written into the A_GPS and image info by startSetUiStream. Set it with
     * setAGPSTimeStamp beforehand.
     */
    public long agpsTimeStamp = 0L;

    /**
     * Shared by most commands and ignores the write result. Progress is carried only by
     * notifyCallback and the per-request listeners.
     */
    public IBleWriteResponse writeCallback = new IBleWriteResponse() {
        @Override
        public void onResponse(int i) {

        }
    };

    /**
     * Handles every packet the device pushes, choosing a step by the first byte. This is what
     * moves an upload from one stage to the next.
     */
    private BleNotifyResponse notifyCallback = new BleNotifyResponse() {

        @Override
        public void onResponse(int i) {

        }

        @Override
        public void onNotify(UUID uuid, UUID uuid1, byte[] bytes) {
            // Empty packets are ignored.
            if (bytes.length >= 1) {
                switch (bytes[0]) {
                    case 0x00://file length is not a multiple of 4
                        listener.onUiUpdateFail(EUiUpdateError.FILE_LENGTH_NOT_4_POWER);
                        break;

                    case 0x01://clear cache status
                        // Sub-status packets need at least 3 bytes, because the value is read from
                        // the third entry.
                        if (bytes.length > 2) {
                            switch (bytes[1]) {
                                case 0x01://start clear address value
                                    int[] types = VpBleByteUtil.byte2HexToIntArr(bytes);
                                    // The total comes from the third entry of the int array that
                                    // VpBleByteUtil.byte2HexToIntArr builds from the packet.
                                    clearTotal = types[2];
                                    listener.onStartClearCache(clearTotal);
                                    break;

                                case 0x02://clearing progress
                                    int[] types21 = VpBleByteUtil.byte2HexToIntArr(bytes);
                                    clearProgress = types21[2];
                                    // For clearTotal 8 and clearProgress 2: 2 * 100 / 8 gives 25
                                    // percent.
                                    float clearPercent = clearProgress * 100.0f / clearTotal;
                                    listener.onClearCacheProgress(clearProgress, clearTotal, (int) clearPercent);
                                    break;

                                case 0x03://clear finished
                                    listener.onFinishClearCache();
                                    // Sending restarts from block 0 with a splitter built from the
                                    // current file and MTU. The first block is sent here, and each
                                    // successful write sends the next.
                                    sentCount = 0;
                                    //start send ui block
                                    blockProvider = new UiBlockSplitter(fileBytes, mtuValue);
                                    sendBlock(sentCount);
                                    // return skips the statement after the inner switch, which the
                                    // other sub-statuses reach.
                                    return;

                                default:
                                    return;
                            }
                            VpBleByteUtil.loUint16((short) bytes[2]);
                        }

                        break;

                    case 0x02://end update 00 ,success , send check ui crc
                        // The device has ended the update, so the app asks it to check the CRC.
                        checkUiCrc();
                        break;

                    case 0x03://check crc 00 --success --done
                        // Byte 1 is the low byte and byte 2 the high byte: 0x34 and 0x12 give
                        // 0x1234. The 0xff00 mask removes sign bits that byte 2 carries in from
                        // the shift.
                        int crcValue = (bytes[1] & 0xff) | ((bytes[2] << 8) & 0xff00);//get crc value from device
                        if (crcValue == crc) {
                            listener.onUiUpdateSuccess();
                        } else {
                            listener.onUiUpdateFail(EUiUpdateError.CHECK_CRC_FAIL);
                        }

                        break;

                    case 0x05://start update ui accepted, start clearing
                        // The device accepted the update start, so clearing begins with the
                        // address and length stored by startSetUiStream.
                        startClearUi(dataReceiveAddress, fileLength);
                        break;
                    default:
                        break;
                }
            }
        }
    };


    /**
     * send file stream
     */
    private void sendBlock(int sentCount) {
        // The parameter shadows the field. Incrementing it below only affects the progress report,
        // while the field is advanced in sendData.
        byte[] block = blockProvider.getBlock(sentCount);
        int max = blockProvider.getBlockCount();
        // For max 10 and sentCount 0, the listener sees 1 of 10 at 10 percent and block 0 is
        // written.
        if (sentCount < max) {
            sentCount = sentCount + 1;
            listener.onUiUpdateProgress(sentCount, max, (int) (sentCount * 100.0f / max));
            sendData(block);
        } else {
            // Once sentCount reaches the block count, the end command is sent instead of data.
            endUiUpdate();

        }
    }


    /**
     * reverse the four bytes of the given 4-byte group
     */
    private void swapBlockBytes(byte[] data, int startItem) {
        // Group index to byte offset: group 2 starts at byte 8 and swaps bytes 8 to 11.
        startItem = startItem * 4;//4 byte block moved
        byte methodItem = data[startItem];
        byte agreeItem = data[startItem + 1];
        byte ligthItem = data[startItem + 2];
        byte devItem = data[startItem + 3];
        data[startItem + 0] = devItem;
        data[startItem + 1] = ligthItem;
        data[startItem + 2] = agreeItem;
        data[startItem + 3] = methodItem;
    }

    /**
     * Must be called before startSetUiStream, which copies the value into the chosen type's info.
     */
    public void setAGPSTimeStamp(long timeStamp) {
        this.agpsTimeStamp = timeStamp;
    }

    private void setNotifyRegistered(boolean flag) {
        this.notifyRegistered = flag;
    }

    /**
     * The flag is set before registering, so a second call returns early even while the first
     * registration is still pending.
     */
    private void registerUiNotify(){
        if(notifyRegistered){
            return;
        }
        setNotifyRegistered(true);
        VPOperateManager.getMangerInstance(context).setOnUIDataNotify(notifyCallback);
    }

    /**
     * Writes one block. This write's result, not a device notification, triggers the next block.
     */
    private void sendData(byte[] bytes) {
        VPOperateManager.getMangerInstance(context).sendUiData(new IBleWriteResponse() {
            @Override
            public void onResponse(int code1) {
                if (code1== 0) {
                    // The next block is sent only after the previous write reports code 0. If a
                    // write fails, the chain stops and the listener is told.
                    sentCount++;
                    sendBlock(sentCount);
                } else {
                    listener.onUiUpdateFail(EUiUpdateError.SEND_BLOCK_FAIL);
                }
            }
        }, bytes);
    }
}
