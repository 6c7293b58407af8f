/*
 * Sends a file to a connected device as a request–reply exchange, with all state kept on one
 * shared instance. loadFile reads the file into data, sends its header bytes with command 0xC0 and
 * sets offset past them. The device's replies come into onResponse: 0xC1 sets upgradeAllowed,
 * packetSize and offset and starts sending, and each 0xC3 gives the next offset. sendNextPacket
 * sends from that offset, and once offset reaches the end it sends the closing 0xC5 command, whose
 * reply goes to the listener. buildFileHeader separately builds a 53-byte header for a file.
 */
package app.bluetooth.manager;

import app.util.date.ByteUtils;
import app.util.date.PacketUtil;
import app.util.date.PushType;
import app.util.date.Slog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Function: OTA 升级类
 */
public class OtaUpgrader {
    // 升级回调
    public OtaListener listener;

    // 升级文件
    public byte[] data = null;


    /**
     * Start of the next packet in data. loadFile sets it to headSize, then each device reply
     * replaces it; this class never advances it itself.
     */
    public int offset = 0;
    // 升级状态
    public Boolean upgradeAllowed = false;
    // 包大小
    public int packetSize = 0;

    /**
     * Header length, read from bytes 4 and 5 of the loaded file; these bytes are sent alone before
     * any data packet.
     */
    public int headSize = 0;

    // 升级进度
    public double progress = 0;

    /**
     * Shared instance, so the listener and transfer state set by one caller are seen by all.
     */
    public static OtaUpgrader instance;

    public static synchronized OtaUpgrader getInstance() {

        if (instance == null) {
            synchronized (FundoBluetoothManager.class) {
                if (instance == null) {
                    instance = new OtaUpgrader();
                }
            }
        }
        return instance;
    }

    /**
     * Function: 构造OTA文件头
     *
     * @param file    升级文件
     * @param otaType 升级文件的类型
     * @return byte[]
     */
    public byte[] buildFileHeader(byte[] file, PushType otaType) {
        // Both parts are prefilled with 0xff, so any byte not set stays 0xff. The 53 returned
        // bytes are the 21 header bytes followed by the 32 file-info bytes. The file's size and
        // CRC are included, but not its content.
        int fileSize = file.length;

        byte[] headBytes = new byte[21];// 协议头
        for (int i = 0; i < headBytes.length; i++) {
            headBytes[i] = (byte) 0xff;
        }

        byte[] fileInfoBytes = new byte[32];// 文件信息
        for (int i = 0; i < fileInfoBytes.length; i++) {
            fileInfoBytes[i] = (byte) 0xff;
        }

        headBytes[0] = (byte) 0x5a;
        headBytes[1] = (byte) 0x5a;
        headBytes[2] = (byte) 0xa5;
        headBytes[3] = (byte) 0xa5;

        // OTA 升级文件命令
        headBytes[4] = (byte) 0x15;

        // 升级文件的参数个数
        headBytes[5] = (byte) 0x00;
        headBytes[6] = (byte) 0x01;

        // 参数长度
        headBytes[7] = (byte) 0x01;

        // 文件总大小：所有文件大小之和，包括协议头、文件信息和bin文件；
        int totalSize = fileSize + headBytes.length + fileInfoBytes.length;
        // Little-endian total, e.g. a 1000-byte file gives 1000+21+32 = 1053 = 0x041D, so bytes
        // 12..15 are 0x1D 0x04 0x00 0x00.
        headBytes[12] = (byte) (totalSize & 0xff);
        headBytes[13] = (byte) ((totalSize >> 8) & 0xff);
        headBytes[14] = (byte) ((totalSize >> 16) & 0xff);
        headBytes[15] = (byte) ((totalSize >> 24) & 0xff);

        // 升级类型
        switch (otaType) {
            // A null otaType throws NullPointerException at the switch.
            case DIAL_PUSH:
                headBytes[16] = (byte) 0x64;
                break;
            case SPORT_PUSH:
                headBytes[16] = (byte) 0x65;
                break;
        }

        headBytes[17] = (byte) 0x15;
        headBytes[18] = (byte) 0x00;

        headBytes[19] = (byte) 0x00;
        headBytes[20] = (byte) 0x00;


        fileInfoBytes[0] = (byte) 0x6b;
        fileInfoBytes[1] = (byte) 0x6b;
        fileInfoBytes[2] = (byte) 0xb6;
        fileInfoBytes[3] = (byte) 0xb6;

        // 文件 CRC32
        byte[] crcBytes = PacketUtil.crc32(file);
        fileInfoBytes[4] = crcBytes[0];
        fileInfoBytes[5] = crcBytes[1];
        fileInfoBytes[6] = crcBytes[2];
        fileInfoBytes[7] = crcBytes[3];


        // 文件bin大小
        fileInfoBytes[8] = (byte) (fileSize & 0xff);
        fileInfoBytes[9] = (byte) ((fileSize >> 8) & 0xff);
        fileInfoBytes[10] = (byte) ((fileSize >> 16) & 0xff);
        fileInfoBytes[11] = (byte) ((fileSize >> 24) & 0xff);

        // 文件个数
        fileInfoBytes[12] = (byte) 0x01;
        fileInfoBytes[13] = (byte) 0x00;
        fileInfoBytes[14] = (byte) 0x00;
        fileInfoBytes[15] = (byte) 0x00;

        // 协议头中指定对应的升级文件类型
        fileInfoBytes[20] = headBytes[16];

        // This CRC covers the finished file info followed by the file, so every file-info byte,
        // including byte 20, must be set before here.
        byte[] freFileInfoBytes = new byte[fileInfoBytes.length + file.length];
        System.arraycopy(fileInfoBytes, 0, freFileInfoBytes, 0, fileInfoBytes.length);
        System.arraycopy(file, 0, freFileInfoBytes, fileInfoBytes.length, file.length);

        crcBytes = PacketUtil.crc32(freFileInfoBytes);
        Slog.d("fileInfoBytes crC32：" + crcBytes);

        // 文件信息与文件内容的 CRC32 写入协议头
        headBytes[8] = crcBytes[0];
        headBytes[9] = crcBytes[1];
        headBytes[10] = crcBytes[2];
        headBytes[11] = crcBytes[3];

        // 先拼接头信息
        byte[] upgradeFileInfoBytes = new byte[53];

        System.arraycopy(headBytes, 0, upgradeFileInfoBytes, 0, headBytes.length);
        // 再拼接
        System.arraycopy(fileInfoBytes, 0, upgradeFileInfoBytes, headBytes.length, fileInfoBytes.length);

        return upgradeFileInfoBytes;
    }

    /**
     * Function: 分析OTA命令响应
     *
     * @param cmd 命令
     * @return void
     */
    public void onResponse(byte[] cmd) {
        // Dispatches on byte 2, and other values are ignored. The reply must be at least 14 bytes
        // for 0xC1, 10 for 0xC3 or 6 for 0xC5, or an index exception is thrown.
        switch (cmd[2]) {
            // COMMAND_OTA_RESPONSE_UPGRADE
            case (byte) 0xC1:
                this.upgradeAllowed = (cmd[5] == 0x01);
                this.packetSize = ByteUtils.bytesToInt(new byte[]{cmd[6], cmd[7], cmd[8], cmd[9]});
                this.offset = ByteUtils.bytesToInt(new byte[]{cmd[10], cmd[11],
                        cmd[12], cmd[13]});
                Slog.d("OTA->>> COMMAND_OTA_RESPONSE_UPGRADE: 包最大值：" + packetSize + " 偏移" + offset);
                if (upgradeAllowed) {
                    // 发送第一个包
                    sendNextPacket();
                } else {
                    Slog.d("手环不允许升级！！！ ");
                }
                break;
            // COMMAND_OTA_RESPONSE_DATA
            case (byte) 0xC3:
                // Here 0 in byte 5 means success, the opposite of the 0xC1 case. On failure
                // nothing is sent, so no further packet goes out from this reply.
                boolean isSuccess = cmd[5] == 0x00;
                this.offset = ByteUtils.bytesToInt(new byte[]{cmd[6], cmd[7], cmd[8], cmd[9]});
                Slog.d("OTA->>> COMMAND_OTA_RESPONSE_DATA: 包最大值： 偏移 " + offset);
                if (isSuccess) {
                    sendNextPacket();
                } else {
                    Slog.e("升级状态：COMMAND_OTA_RESPONSE_DATA 升级错误！！！");
                }
                break;
            // COMMAND_OTA_RESPONSE_STATUS
            case (byte) 0xC5:
                // The byte is signed, so values of 0x80 and above reach onStatus as negative
                // numbers.
                byte status = cmd[5];
                if (this.listener != null) {
                    this.listener.onStatus(status);
                }
                Slog.d("升级状态：" + status);
                break;
        }
    }

    /**
     * Function: 发送下一个包
     *
     * @return void
     */
    public final void sendNextPacket() {

        // Sending is driven only by replies, so returning here sends nothing and the exchange goes
        // no further from this call.
        if (this.data == null || this.offset < 0 || this.packetSize <= 0) {
            Slog.e("OTA包参数异常：包最大值 " + this.packetSize + " 偏移 " + this.offset);
            return;
        }

        // 更新进度
        this.progress = this.offset / (1.0 * this.data.length);
        Slog.d("升级进度：" + this.progress);
        if (this.listener != null) {
            this.listener.onProgress(progress);
        }

        //从 offset 为startIndex 开始截取，截取指定的长度 packetSize
        if (this.offset < this.data.length) {
            // A full packet goes while at least packetSize bytes remain. Otherwise the rest goes
            // as a shorter last packet, e.g. 5000 − 4096 = 904 bytes with packetSize 1024.
            if ((this.data.length - this.offset) >= this.packetSize) {
                byte[] currentData = new byte[this.packetSize];
                System.arraycopy(this.data, this.offset, currentData, 0, this.packetSize);
                Slog.d("发送信息：" + + this.packetSize + " / " + this.offset + "发送大小：" + currentData.length);
                // 发送这个包
                byte[] packetDataCmd = CommandManager.getInstance().buildDataPacket(this.packetSize, this.offset, currentData);
                Slog.d("发送信息：此次发送的包长度：" + packetDataCmd.length);
                FundoBluetoothManager.getInstance().sendCommand(packetDataCmd);
            } else {
                // 这个包的大小不足 packetSize 进行处理
                int lastSize = this.data.length - this.offset;
                Slog.d("发送信息：最后一个包-》size：" + lastSize + " 偏移：" + this.offset);
                byte[] currentData = new byte[lastSize];
                System.arraycopy(this.data, this.offset, currentData, 0, lastSize);

                // 发送这个包
                byte[] packetDataCmd = CommandManager.getInstance().buildDataPacket(lastSize, this.offset, currentData);
                FundoBluetoothManager.getInstance().sendCommand(packetDataCmd);
            }
        } else {
            // 发送完成
            Slog.d("发送信息：发送结束 / ");
            // The end command carries one zero byte.
            byte[] endCmd = CommandManager.getInstance().buildCommandPacket((byte) 0x01, (byte) 0xC5, new byte[1]);
            FundoBluetoothManager.getInstance().sendCommand(endCmd);
        }

    }

    /**
     * Function: 载入文件
     *
     * @param inputStream 文件流
     * @return void
     */
    public void loadFile(InputStream inputStream) {
        // An IOException is printed and skips every later step, so no header is sent.
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            this.data = buffer.toByteArray();
            inputStream.close();

            Slog.d("读取的大小: " + this.data.length);
            if (this.data.length < 10097210) {
                Slog.d("读取的大小: " + ByteUtils.toHex(this.data));
            }

            // 检测这个文件
            if (this.data.length > 6) {
                // Little-endian, e.g. 0x40 then 0x01 gives 0x0140 = 320. Files of 6 bytes or fewer
                // were rejected just above.
                this.headSize = ((this.data[4] & 0xff) | ((this.data[5] & 0xff) << 8));
                Slog.d("bin文件：headSize-> " + headSize);
                if (this.headSize > this.data.length) {
                    Slog.e("OTA文件头大小异常！！！");
                    return;
                }

                // The offset set here is replaced by the value in the device's 0xC1 reply.
                offset = this.headSize;
                // 先发送头
                byte[] headDataCmd = new byte[this.headSize];
                System.arraycopy(this.data, 0, headDataCmd, 0, this.headSize);
                // 发送文件头
                byte[] otaCmd = CommandManager.getInstance().buildCommandPacket((byte) 0x01, (byte) 0xC0, headDataCmd);
                FundoBluetoothManager.getInstance().sendCommand(otaCmd);
            } else {
                Slog.e("OTA文件大小异常！！！");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
