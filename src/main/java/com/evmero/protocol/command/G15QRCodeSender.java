/*
 * Sends a QR code to the device as a tagged byte frame split over MTU-sized packets, and reports
 * the device's acknowledgement. sendG15QRCode stores the model in qrCode, then buildPackets calls
 * buildQrCodeFrame, which reads that field, so the field must be set first. Each packet is written
 * in order through the base-class send. A reply arrives at handleResponse, which reads byte 2 as
 * the result.
 */
package com.evmero.protocol.command;

import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IG15QRCodeSendListener;
import com.evmero.protocol.model.G15QRCode;
import com.evmero.protocol.shareprence.VpSpGetUtil;

import java.util.ArrayList;
import java.util.List;

public final class G15QRCodeSender extends BleCommand {

    public G15QRCode qrCode;
    public IG15QRCodeSendListener sendListener;

    public G15QRCodeSender() {
        new Handler(Looper.getMainLooper());
    }

    // Frame layout: 0xa0 type, then tagged blocks 0xa1 content, 0xa2 name, 0xa3 group, 0xa4 number (tag, length, bytes)
    private byte[] buildQrCodeFrame() {

        // The array size comes from getQRCodeCmdByteLength, which has to equal 11 plus the four
        // block lengths for every index below to fit. Each length is written as a single byte, so
        // it must stay below 256.
        byte[] qrBytes = new byte[qrCode.getQRCodeCmdByteLength()];

        qrBytes[0] = (byte) 0xa0;
        qrBytes[1] = 0x01;
        qrBytes[2] = (byte) qrCode.getQrType();

        qrBytes[3] = (byte) 0xa1;
        qrBytes[4] = (byte) qrCode.getQrContentByteLength();

        for (int i = 0; i < qrCode.getQrContentBytes().length; i++) {
            qrBytes[5 + i] = qrCode.getQrContentBytes()[i];
        }
        // n is the index just past the content block. For example, with a 3-byte content, 2-byte
        // name, 1-byte group and 1-byte number, the tags fall at 3, 8, 12 and 15, and the frame is
        // 18 bytes long.
        int n = qrCode.getQrContentByteLength() + 5;

        qrBytes[n] = (byte) 0xa2;
        qrBytes[n + 1] = (byte) qrCode.getQrNameByteLength();
        int start = n + 2;

        for (int i = 0; i < qrCode.getQrNameBytes().length; i++) {
            qrBytes[start + i] = qrCode.getQrNameBytes()[i];
        }
        n = qrCode.getQrNameByteLength() + start;

        qrBytes[n] = (byte) 0xa3;
        qrBytes[n + 1] = (byte) qrCode.getQrGroupByteLength();
        start = n + 2;

        for (int i = 0; i < qrCode.getQrGroupBytes().length; i++) {
            qrBytes[start + i] = qrCode.getQrGroupBytes()[i];
        }
        n = qrCode.getQrGroupByteLength() + start;

        qrBytes[n] = (byte) 0xa4;
        qrBytes[n + 1] = (byte) (qrCode.getQrNumberByteLength());
        start = n + 2;

        for (int i = 0; i < qrCode.getQrNumberBytes().length; i++) {
            qrBytes[start + i] = qrCode.getQrNumberBytes()[i];
        }

        return qrBytes;
    }

    // Splits the frame into MTU-sized packets, each with a two byte header
    private List<byte[]> buildPackets() {
        byte[] qrCodeBytes = buildQrCodeFrame();

        // The stored MTU is raised to at least 20. The first 2 bytes of every packet hold the 0xbb
        // 0x01 header, so mtu - 2 bytes of frame fit in each packet.
        int mtu = Math.max(VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).getMtuValue(), 20);
        int maxContentSize = mtu - 2;
        // This is a ceiling division. For example, a 45-byte frame with an MTU of 20 gives 18
        // bytes per packet: 45 / 18 = 2, remainder 9, so 3 packets.
        int packetCount = qrCode.getQRCodeCmdByteLength() / maxContentSize;
        if (qrCode.getQRCodeCmdByteLength() % maxContentSize != 0) {
            packetCount++;
        }

        List<byte[]> packets = new ArrayList<>(packetCount);
        int position;

        for (int i = 0; i < packetCount; i++) {
            // Every packet is a full mtu bytes long. In the example, the last packet carries 9
            // frame bytes and 9 zero bytes of padding.
            byte[] packet = new byte[mtu];
            packet[0] = (byte) 0xbb;
            packet[1] = (byte) 0x01;

            position = maxContentSize * i;
            for (int j = 0; j < maxContentSize; j++) {
                if (position + j < qrCode.getQRCodeCmdByteLength()) {
                    packet[j + 2] = qrCodeBytes[position + j];
                } else {
                    packet[j + 2] = 0x00;
                }
            }
            packets.add(packet);
        }

        return packets;
    }

    @Override
    public void sendG15QRCode(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse, G15QRCode qrCodeCertain) {
        super.sendG15QRCode(mClient, address, mBleWriteResponse, qrCodeCertain);

        // This assignment must come before buildPackets, because the frame builder reads qrCode.
        qrCode = qrCodeCertain;
        List<byte[]> packets = buildPackets();

        // Packets are written back to back with the same response callback, without waiting for a
        // reply between them.
        for (byte[] packet : packets) {
            send(packet, mClient, address, mBleWriteResponse);
        }
    }

    @Override
    public void handleResponse(byte[] value, IListener baseDataListener) {
        super.handleResponse(value, baseDataListener);
        if (baseDataListener != null) {
            sendListener = (IG15QRCodeSendListener) baseDataListener;
            if (value != null) {
                // 0x00 reports failure and 0x01 reports success. Any other status, and any call
                // with a null value or null listener, is ignored without notice.
                if (value[2] == 0x00) {
                    sendListener.onG15QRCodeSendFailed();
                } else if (value[2] == 0x01) {
                    sendListener.onG15QRCodeSendSuccess();
                }
            }
        }
    }

}
