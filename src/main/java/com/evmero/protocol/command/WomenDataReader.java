/*
 * Builds the 20-byte 0x85 commands that read or set women's health state on the watch, and turns
 * the watch's reply into an operation status. startReadWomen sends a read request with byte 1 set
 * to 5. startSetting encodes a WomenSetting whose status decides how many fields follow.
 * handleWomenResponse stores the listener passed with the reply, derives a status from bytes 1 and
 * 2, and passes the listener a WomenData carrying that status.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IWomenDataListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.WomenData;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.EWomenOprateStatus;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Objects;

/**
 * 发送命令到ble外设，或者解析外设返回的数据
 */
public class WomenDataReader extends BleCommand {

    public IWomenDataListener womenListener;

    private byte sexToByte(ESex sex) {
        // Baby sex codes: MAN is 1, WOMEN is 2, anything else is 0.
        byte value = 0;
        switch (sex) {
            case MAN:
                value = 1;
                break;
            case WOMEN:
                value = 2;
                break;
            default:
                break;
        }
        return value;
    }

    private byte statusToByte(EWomenStatus status) {
        // Status codes written to byte 1 of a setting: NONE 0, MENES 1, PREREADY 2, PREING 3,
        // MAMAMI 4.
        byte value = 0;
        switch (status) {
            case MENES:
                value = 1;
                break;
            case PREREADY:
                value = 2;
                break;
            case PREING:
                value = 3;
                break;
            case MAMAMI:
                value = 4;
                break;
            case NONE:
            default:
                value = 0;
                break;
        }
        return value;
    }


    private WomenData parseWomenData(byte[] value) {
        WomenData womenData = new WomenData(EWomenOprateStatus.UNKONW);
        // Arrays shorter than 19 bytes raise IllegalArgumentException, which reaches the caller of
        // handleWomenResponse.
        if (value.length < 19) {
            throw new IllegalArgumentException("返回的女性数据有误，不足20个字节 ");
        }
        //byte 1:操作结果
        //byte 2:状态码
        byte ctrl = value[1];
        byte status = value[2];
        EWomenOprateStatus oprateStatus = toOprateStatus(ctrl, status);
        womenData.setOprateStatus(oprateStatus);
        return womenData;
    }

    private EWomenOprateStatus toOprateStatus(byte ctrl, byte status) {
        EWomenOprateStatus oprateStatus = EWomenOprateStatus.UNKONW;
        // Byte 1 is 1 for success and 0 for failure; any other value, or a status outside 0 to 5,
        // yields UNKONW. Status 5 marks a read, so 0x01 with 0x05 gives READ_SUCCESS and 0x00 with
        // 0x03 gives SETTING_FAIL.
        if (ctrl == 0x01 || ctrl == 0x00) {
            //状态码验证
            if (isInvalidStatus(status)) {
                return oprateStatus;
            }
            if (ctrl == 0x01) {
                //操作成功
                if (status == 0x05) {
                    oprateStatus = EWomenOprateStatus.READ_SUCCESS;//读取成功
                } else {
                    oprateStatus = EWomenOprateStatus.SETTING_SUCCESS;//设置成功
                }
            } else {
                //操作失败
                if (status == 0x05) {
                    oprateStatus = EWomenOprateStatus.READ_FAIL;//读取失败
                } else {
                    oprateStatus = EWomenOprateStatus.SETTING_FAIL;//设置失败
                }
            }
        }
        return oprateStatus;
    }

    private boolean isInvalidStatus(byte status) {
        // Codes 0 to 4 match the setting states from statusToByte, and 5 is the read code.
        switch (status) {
            case 0:
            case 1:
            case 3:
            case 2:
            case 4:
            case 5:
                //合法状态码
                return false;
            default:
                return true;
        }
    }

    private byte[] buildReadCommand() {
        byte[] readCommand = new byte[20];
        readCommand[0] = (byte) 0x85;
        // Byte 1 value 5 is the read code that toOprateStatus maps to a read result.
        readCommand[1] = (byte) 0x05;
        return readCommand;
    }

    private byte[] dateToBytes(TimeData td) {
        // An invalid date raises IllegalArgumentException before any byte is built.
        if (!DateUtil.isValidDate(td)) {
            throw new IllegalArgumentException("日期不合法！");
        }
        byte[] _yymmdd = new byte[4];
        int year = td.getYear();
        int month = td.getMonth();
        int day = td.getDay();
        // The year is written high byte first. The hex text gets a "0" prefix and is split into
        // two-character halves, so 2024 (7e8) becomes 07e8, giving 0x07 and 0xE8. This needs four
        // characters, which years from 256 to 4095 produce.
        String _s4tt = new StringBuilder("0").append(Integer.toHexString(year)).toString();
        byte yy1 = VpBleByteUtil.HexStringToBinary(_s4tt.substring(0, 2))[0];//高位在前
        byte yy2 = VpBleByteUtil.HexStringToBinary(_s4tt.substring(2, 4))[0];
        _yymmdd[0] = yy1;
        _yymmdd[1] = yy2;
        _yymmdd[2] = VpBleByteUtil.loUint16((short) month);
        _yymmdd[3] = VpBleByteUtil.loUint16((short) day);
        return _yymmdd;
    }

    private byte[] buildSettingCommand(WomenSetting womenSetting) {
        byte[] settingCmd = new byte[20];
        settingCmd[0] = (byte) 0x85;
        int mensesPeriod = womenSetting.getMenesInterval();
        int mensesDuration = womenSetting.getMenseLength();
        TimeData menesLastDay = womenSetting.getMenesLasterday();
        TimeData confinementDay = womenSetting.getConfinementDay();
        TimeData babyBirthDay = womenSetting.getBabyBirthday();
        EWomenStatus womenStatus = womenSetting.getWomenStatus();
        ESex babySex = womenSetting.getBabySex();
        //status是关键点
        byte statusByte = statusToByte(womenStatus);
        // Status is written first; for NONE the command carries only the 0x85 header and this
        // byte.
        settingCmd[1] = statusByte;
        if (womenStatus == EWomenStatus.NONE) {
            return settingCmd;
        }
        //option为孕期，传递怀孕时间
        TimeData tempData = womenStatus == EWomenStatus.PREING ? confinementDay : menesLastDay;
        Objects.requireNonNull(tempData, "日期设置为空");
        byte[] dateBytes = dateToBytes(tempData);
        settingCmd[2] = dateBytes[0];
        settingCmd[3] = dateBytes[1];
        settingCmd[4] = dateBytes[2];
        settingCmd[5] = dateBytes[3];
        // Pregnancy stops after the date, so bytes 6 onward stay zero.
        if (womenStatus == EWomenStatus.PREING) {
            //为怀孕期不设置其它了
            return settingCmd;
        }
        //设置周期与经期长度
        settingCmd[6] = VpBleByteUtil.loUint16((short) mensesPeriod);
        settingCmd[7] = VpBleByteUtil.loUint16((short) mensesDuration);
        if (womenStatus == EWomenStatus.MENES || womenStatus == EWomenStatus.PREREADY) {
            //经期或准备期，到此为止
            return settingCmd;
        }
        //option 为哺乳期，存在baby出生时间及baby性别
        Objects.requireNonNull(babyBirthDay, "baby日期设置为空");
        byte[] babyBytes = dateToBytes(babyBirthDay);
        settingCmd[8] = babyBytes[0];
        settingCmd[9] = babyBytes[1];
        settingCmd[10] = babyBytes[2];
        settingCmd[11] = babyBytes[3];
        byte sex = sexToByte(babySex);
        int index = 12;
        settingCmd[index] = sex;
        return settingCmd;
    }

    @Override
    public void startReadWomen(BluetoothClient client, String macAddress, BleWriteResponse writeResponse) {
        super.startReadWomen(client, macAddress, writeResponse);
        byte[] readCommand = buildReadCommand();
        super.send(readCommand, client, macAddress, writeResponse);
    }

    @Override
    public void startSetting(BluetoothClient client, String macAddress, BleWriteResponse writeResponse, WomenSetting womenSetting) {
        super.startSetting(client, macAddress, writeResponse, womenSetting);
        byte[] settingCommand = buildSettingCommand(womenSetting);
        super.send(settingCommand, client, macAddress, writeResponse);
    }

    /**
     * 处理返回的或设置的结果
     *
     * @param value
     */
    @Override
    public void handleWomenResponse(byte[] value, IListener listener) {
        super.handleWomenResponse(value, listener);
        // The listener must be an IWomenDataListener, or the cast throws ClassCastException; it
        // stays in the field after the call.
        womenListener = (IWomenDataListener) listener;
        WomenData womenData = parseWomenData(value);
        womenListener.onWomenDataChange(womenData);
    }
}
