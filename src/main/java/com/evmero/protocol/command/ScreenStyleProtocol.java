/*
 * Builds and parses dial-style frames. settingScreenStyle and readScreenStyle send 20-byte
 * commands, and dispatchToListener turns a reply into ScreenStyleData for an IScreenStyleListener.
 * parseScreenStyle combines the status from bytes 1–2, the screen index from byte 3 and the style
 * source from byte 4.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IScreenStyleListener;
import com.evmero.protocol.model.datas.ScreenStyleData;
import com.evmero.protocol.model.enums.EScreenStyle;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.util.VpBleByteUtil;

public class ScreenStyleProtocol extends BleCommand {

    @Override
    public void handler(byte[] data) {
        parseStyleStatus(data);
    }


    private byte[] buildReadScreenStyleCmd() {
        byte[] cmd = new byte[20];
        // The same first byte as the setting frame; the second byte 2 selects a read, matching
        // read replies parsed with type 2.
        cmd[0] = (byte) 0xc7;
        cmd[1] = (byte) 0x02;
        return cmd;
    }


    /**
     * 第1、2位为操作类型与结果，第3位为屏幕序号，第4位为风格来源
     */
    private ScreenStyleData parseScreenStyle(byte[] data) {

        ScreenStyleData screenStyleData = new ScreenStyleData();

        // Frames under 5 bytes yield an empty ScreenStyleData, and frames of 5 to 8 bytes get
        // status UNKONW from parseStyleStatus.
        if (data.length < 5) {
            return screenStyleData;
        }

        EScreenStyle status = parseStyleStatus(data);
        // The byte widens to a signed int, so values such as 0x81 become negative and fall back to
        // DEFAULT.
        EUIFromType screenType = toUiFromType(data[4]);
        int[] ints = VpBleByteUtil.byte2HexToIntArr(data);
        screenStyleData.setScreenIndex(ints[3]);
        screenStyleData.setStatus(status);
        screenStyleData.setScreenType(screenType);

        return screenStyleData;
    }

    /**
     * The inverse of the 0/1/2 coding used in settingScreenStyle; unknown values give DEFAULT.
     */
    private EUIFromType toUiFromType(int type) {
        if (type == 0)
        {
            return EUIFromType.DEFAULT;
        } else if (type == 1)
        {
            return EUIFromType.SERVER;
        } else if (type == 2) {
            return EUIFromType.CUSTOM;
        }
        return EUIFromType.DEFAULT;
    }

    /**
     * Operation 1 marks a setting request. The index and style each fill one byte through
     * loUint16.
     */
    private byte[] buildScreenStyleCmd(int uiIndex, int uiIndexStyle) {

        byte[] cmd = null;
        cmd = new byte[20];
        cmd[0] = (byte) 0xc7;
        cmd[1] = (byte) 0x01;
        cmd[2] = VpBleByteUtil.loUint16((short) uiIndex);
        cmd[3] = VpBleByteUtil.loUint16((short) uiIndexStyle);
        return cmd;
    }

    private EScreenStyle parseStyleStatus(byte[] data) {
        // Requires at least 9 bytes. Any result other than 1 counts as failure, so a result of 0
        // or 2 after a set gives SETTING_FAIL.
        if (data.length < 9) {
            return EScreenStyle.UNKONW;
        }
        int type = data[1];
        int status = data[2];
        if (type == 1) {
            if (status == 1)
                return EScreenStyle.SETTING_SUCCESS;
            else
                return EScreenStyle.SETTING_FAIL;

        } else if (type == 2) {
            if (status == 1)
                return EScreenStyle.READ_SUCCESS;
            else
                return EScreenStyle.READ_FAIL;
        }

        return EScreenStyle.UNKONW;
    }

    @Override
    public void dispatchToListener(byte[] data, IListener iListener) {
        ScreenStyleData ScreenStyleData = parseScreenStyle(data);
        // Callers must pass an IScreenStyleListener, or the cast throws ClassCastException.
        IScreenStyleListener listener = (IScreenStyleListener) iListener;
        listener.onScreenStyleDataChange(ScreenStyleData);
    }

    /**
     * 设置字盘风格
     */
    @Override
    public void settingScreenStyle(BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse, int uiIndex, EUIFromType type) {
        super.settingScreenIndex(mClient, mac, mBleWriteResponse, uiIndex);
        byte[] cmd = null;

        int uiIndexStyle = 0;
        // Example: uiIndex 3 with SERVER sends bytes 0xc7, 0x01, 3, 1, followed by zeros.
        switch (type) {

            case DEFAULT:
                uiIndexStyle = 0;
                cmd = buildScreenStyleCmd(uiIndex, uiIndexStyle);
                break;
            case SERVER:
                uiIndexStyle = 1;
                cmd = buildScreenStyleCmd(uiIndex, uiIndexStyle);
                break;
            case CUSTOM:
                uiIndexStyle = 2;
                cmd = buildScreenStyleCmd(uiIndex, uiIndexStyle);
                break;
        }
        send(cmd, mClient, mac, mBleWriteResponse);
    }

    /**
     * 读取字盘风格
     */
    @Override
    public void readScreenStyle(BluetoothClient mClient, String mac, BleWriteResponse mBleWriteResponse) {
        super.readScreenStyle(mClient, mac, mBleWriteResponse);
        byte[] cmd = buildReadScreenStyleCmd();
        send(cmd, mClient, mac, mBleWriteResponse);
    }


}
