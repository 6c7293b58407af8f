/*
 * Drives ECG record reads over BLE. startReadEcg picks an id callback for the requested record
 * type and sends a 20-byte 0x96 query built from a cutoff time. Replies enter through handler,
 * which routes 0x96 frames to handleEcgFrame and routes 0x97 frames by byte 1 to manualReader or
 * autoReader. handleEcgFrame collects multi-frame id lists in frames until an end frame, decodes
 * them and passes the ids to ecgIdListener, which for MANUALLY and AUTO then starts the matching
 * reader. ecgIdListener and ecgDataListener are shared state set by a start call, so a start must
 * come before the replies it expects.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.listener.data.IECGReadIdListener;
import com.evmero.protocol.listener.data.INewECGDataReportListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.util.EcgFrameDecoder;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 心电数据原始返回数据的处理
 */
public class EcgDataReader extends BleCommand {
    public AutoEcgReader autoReader = new AutoEcgReader();
    public ManualEcgReader manualReader = new ManualEcgReader();
    /**
     * Id frames of the list being received: a start frame (sub-type 0x01) clears it, 0x02 frames
     * extend it, and a 0x03 frame decodes it.
     */
    public List<byte[]> frames = new ArrayList<>();
    public EcgFrameDecoder frameDecoder;
    public IECGReadDataListener ecgDataListener;

    public IECGReadIdListener ecgIdListener;

    public void startReadEcg(final BluetoothClient mClient,
                             final String mac,
                             final BleWriteResponse writeResponse,
                             final TimeData lastDayTime,
                             EEcgDataType ecgType,
                             IECGReadDataListener lis, final boolean syncTime) {
        // Stored in a field because the anonymous id callbacks read it later, when the id reply
        // arrives.
        ecgDataListener = lis;
        IECGReadIdListener idListener;
        switch (ecgType) {
            case ALL:
                idListener = new IECGReadIdListener() {
                    @Override
                    public void readIdFinish(int[] ids) {
                    }
                };
                break;
            case MANUALLY:
                idListener = new IECGReadIdListener() {
                    @Override
                    public void readIdFinish(int[] ids) {
                        // No ids means nothing to fetch, so the data listener finishes at once
                        // with an empty list and no read starts.
                        if (ids == null || ids.length == 0) {
                            ecgDataListener.readDataFinish(Collections.EMPTY_LIST);
                            return;
                        }
                        manualReader.readEcgData(mClient, mac, writeResponse, ids, syncTime, ecgDataListener);
                    }
                };
                break;

            case AUTO:
                idListener = new IECGReadIdListener() {
                    @Override
                    public void readIdFinish(int[] ids) {
                        if (ids == null || ids.length == 0) {
                            ecgDataListener.readDataFinish(Collections.EMPTY_LIST);
                            return;
                        }
                        autoReader.readEcgData(mClient, mac, writeResponse, ids, syncTime, ecgDataListener);
                    }
                };
                break;
            default:
                // Any other type sends no command.
                return;
        }
        sendReadEcgCommand(mClient, mac, writeResponse, lastDayTime, ecgType, idListener);
    }

    @Override
    public void sendReadEcgCommand(BluetoothClient mClient, String mac, BleWriteResponse writeResponse, TimeData lastDayTime, EEcgDataType ecgType, IECGReadIdListener idListener) {
        super.sendReadEcgCommand(mClient, mac, writeResponse, lastDayTime, ecgType, idListener);
        // Kept so handleEcgFrame can deliver the decoded ids for this request; a later call
        // replaces it.
        ecgIdListener = idListener;
        byte[] readCommand = null;
        switch (ecgType) {
            case ALL:
                // Type codes 1, 2 and 3 go into byte 1 of the query for ALL, MANUALLY and AUTO.
                readCommand = buildEcgCommand((byte) 0x01, lastDayTime);
                break;
            case MANUALLY:
                readCommand = buildEcgCommand((byte) 2, lastDayTime);
                break;
            case AUTO:
                readCommand = buildEcgCommand((byte) 3, lastDayTime);
                break;
            default:
                break;
        }
        super.send(readCommand, mClient, mac, writeResponse);
    }

    private INewECGDataReportListener reportListener;

    public void setReportListener(INewECGDataReportListener newECGDataReportListener) {
        this.reportListener = newECGDataReportListener;
    }

    public void handleEcgFrame(byte[] data) {
        // Byte 0 is 0x96 here; byte 1 is the record type (0x02 manual, 0x03 auto, 0xA2 or 0xA3
        // new-record notices) and byte 2 is the frame stage.
        byte type = data[1];
        byte subType = data[2];
        VpBleByteUtil.byte2HexForShow(data);
        if (subType == 0x01) {
            frames.clear();
            frames.add(data);
        } else if (subType == 0x02) {
            frames.add(data);
        } else if (subType == 0x03) {
            // The decoder gets the whole list, start frame included, and yields both id sets; only
            // the set matching the frame type is delivered.
            frameDecoder = new EcgFrameDecoder(frames);
            int[] ecgIds = frameDecoder.getManualIds();
            int[] unusualIds = frameDecoder.getAutoIds();
            if (type == 0x02) {
                ecgIdListener.readIdFinish(ecgIds);
            } else if (type == 0x03) {
                ecgIdListener.readIdFinish(unusualIds);
            }
        } else if (subType == 0x04) {
            // Sub-type 0x04 ends the id query with null, which the MANUALLY and AUTO callbacks
            // treat like an empty list.
            ecgIdListener.readIdFinish(null);
        } else if (type == (byte) 0xA2 || type == (byte) 0xA3) {
            if (reportListener != null)
                reportListener.onNewECGDetectDataReportReport();
        }
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        byte type = value[0];
        if (type == (byte) 0x96) {
            handleEcgFrame(value);
        } else if (type == (byte) 0x97) {//读取数据帧
            byte subType = value[1];//0x02手动测量，0x03自动测量
            if (subType == 0x02) {
                manualReader.handler(value);
            } else if (subType == 0x03) {
                autoReader.handler(value);
            }
        }
    }

    public byte[] buildEcgCommand(byte ecgType, TimeData timeData) {
        // Bytes 2 and 3 hold the year through loUint16 then hiUint16, and bytes 4 to 8 hold month,
        // day, hour, minute and second one byte each; bytes 9 to 19 stay zero.
        byte[] command = new byte[20];
        command[0] = (byte) 0x96;
        command[1] = ecgType;
        short firstByte = (short) timeData.getYear();
        command[2] = VpBleByteUtil.loUint16(firstByte);
        command[3] = VpBleByteUtil.hiUint16(firstByte);
        command[4] = VpBleByteUtil.loUint16((short) timeData.getMonth());
        command[5] = VpBleByteUtil.loUint16((short) timeData.getDay());
        command[6] = VpBleByteUtil.loUint16((short) timeData.getHour());
        command[7] = VpBleByteUtil.loUint16((short) timeData.getMinute());
        command[8] = VpBleByteUtil.loUint16((short) timeData.getSecond());
        return command;
    }
}
