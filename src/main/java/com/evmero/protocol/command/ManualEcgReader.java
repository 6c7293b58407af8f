package com.evmero.protocol.command;

import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.TimeData;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads ECG records by id, one after the other (0x97 frames). The request is 0x97, the record
 * type, the id low and high byte, and whether the watch's clock was set (1) first. The watch
 * answers with a head frame (byte 2 = 1: time, heart rate, HRV, QT), wave frames (byte 2 = 2:
 * eight 16-bit samples each, low byte first) and an end frame (byte 2 = 3).
 */
public class ManualEcgReader extends BleCommand {
    protected byte recordType = 0x02;
    private BluetoothClient client;
    private String mac;
    private BleWriteResponse writeResponse;
    private int[] ids = new int[0];
    private int next;
    private boolean syncTime;
    private IECGReadDataListener listener;
    private final List<EcgDetectResult> results = new ArrayList<>();
    private EcgDetectResult current;
    private final List<Integer> samples = new ArrayList<>();

    public void readEcgData(BluetoothClient client, String mac, BleWriteResponse writeResponse, int[] ids,
                            boolean syncTime, IECGReadDataListener listener) {
        this.client = client;
        this.mac = mac;
        this.writeResponse = writeResponse;
        this.ids = ids.clone();
        this.syncTime = syncTime;
        this.listener = listener;
        this.next = 0;
        results.clear();
        requestNext();
    }

    private void requestNext() {
        if (next >= ids.length) {
            listener.readDataFinish(new ArrayList<>(results));
            return;
        }
        int id = ids[next++];
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x97;
        cmd[1] = recordType;
        cmd[2] = (byte) (id & 0xFF);
        cmd[3] = (byte) ((id >> 8) & 0xFF);
        cmd[4] = (byte) (syncTime ? 1 : 0);
        send(cmd, client, mac, writeResponse);
    }

    @Override
    public void handler(byte[] value) {
        if (value.length < 20 || listener == null) {
            return;
        }
        int[] v = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            v[i] = value[i] & 0xFF;
        }
        switch (value[2]) {
            case 0x01: {
                int id = v[3] | (v[4] << 8);
                TimeData time = new TimeData(v[5] | (v[6] << 8), v[7], v[8], v[9], v[10], v[11]);
                current = new EcgDetectResult(id, time, v[12], v[13], v[14] | (v[15] << 8));
                samples.clear();
                break;
            }
            case 0x02:
                for (int i = 3; i + 1 < 19; i += 2) {
                    samples.add((int) (short) ((value[i] & 0xFF) | (value[i + 1] << 8)));
                }
                break;
            case 0x03:
                if (current != null) {
                    int[] wave = new int[samples.size()];
                    for (int i = 0; i < wave.length; i++) {
                        wave[i] = samples.get(i);
                    }
                    current.setOriginSign(wave);
                    results.add(current);
                    current = null;
                }
                requestNext();
                break;
            default:
                break;
        }
    }
}
