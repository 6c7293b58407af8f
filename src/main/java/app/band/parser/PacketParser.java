/*
 * Turns raw notifications from a wearable into typed results and passes them to
 * CommandRelay.relay. reassemblePacket joins frames that start with 0xBA into one message, strips
 * their 8-byte header and checks the checksum of single-frame messages. parseCommand then
 * dispatches on payload byte 0 (main command) and byte 2 (subcommand) and decodes the fields that
 * start at byte 5. State for a multi-frame message lives in fields shared by both methods:
 * expected length, checksum, partial buffer and the ready flag. That state is cleared when a
 * message completes or by a 1000 ms Handler timeout. The continuation bit from each header
 * (nextFlag) is also read later by the text-alarm decoder, which joins payloads across several
 * reassembled messages; parseDial decodes dial replies into DialInfo.
 */
package app.band.parser;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.band.model.AlarmItem;
import app.band.model.AlarmTextItem;
import app.band.model.ContactList;
import app.band.model.CustomDial;
import app.band.model.DeviceFeatureConfig;
import app.band.model.DialInfo;
import app.band.model.PhoneNotify;
import app.band.model.WristSetting;
import app.bluetooth.manager.CommandManager;
import app.bluetooth.manager.OtaUpgrader;
import app.util.AppUtils;
import app.device.sync.CommandRelay;
import app.util.date.ByteUtils;
import app.util.date.DateUtil;
import app.util.date.PacketEncoder;
import app.util.date.Slog;
import app.util.date.TaskExecutor;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import kotlin.text.Charsets;

// 协议解析 Decode
public class PacketParser {
    /**
     * 上次解析的结果
     */
    public HashMap<String, Object> lastResult = null;
    public int reserved = 0;
    public byte[] pendingFrame = null;
    public int unusedIndex = 0;
    /**
     * Read from bytes 4 and 5 of an opening 0xBA header as a big-endian 16-bit value; for example,
     * 0x12 and 0x34 give 0x1234. It is compared only on the single-frame path.
     */
    public int expectedChecksum; // 当前传输的校验值
    /**
     * Header length field plus the 8 header bytes. While a multi-frame message is pending it is
     * nonzero, and the append branch of reassemblePacket runs only while it is nonzero.
     */
    public int expectedLength; // 当前传输的总长度
    /**
     * Holds whole frames, headers included, in arrival order, so its length can be compared
     * directly with expectedLength.
     */
    public byte[] pendingBuffer; // 存放收到的包的拼接结果

    public HashMap<String, Object> cache = new HashMap<>();
    /**
     * Payload bytes, taken after the 5-byte command header, of text-alarm messages that arrived
     * with nextFlag set. They are concatenated in arrival order and cleared once the joined buffer
     * yields a record.
     */
    public byte[] pendingAlteZo = null; // 用于合成文本闹钟指令的缓存
    /**
     * Built when the last message of a series (nextFlag 0) arrives: pendingAlteZo followed by that
     * message's payload, or that payload alone when nothing was pending.
     */
    public byte[] alteZoBuffer = null; // 文本闹钟数据合成结果
    /**
     * Bit 6 of byte 1 of the most recent opening 0xBA header; it is assigned nowhere else. For
     * example, byte 1 = 0x40 gives 1 and 0x3F gives 0. The 0x02/0x63 branch reads it to choose
     * between buffering and decoding.
     */
    public int nextFlag = 0;
    /**
     * True while no multi-frame message is being collected. Only while it is true can a 0xBA frame
     * be read as the header of a new message.
     */
    public boolean ready = true;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this parser, and that thread must have one.
     */
    public final Handler handler = new Handler();
    /**
     * Posted 1000 ms after the opening frame and again after each continuation frame. If no later
     * frame reschedules it, it drops the partial buffer and the lengths so that the next 0xBA
     * frame starts a new message.
     */
    public Runnable timeoutTask = new Runnable() { // 超时机制

        @Override
        public void run() {

            // Setting ready back to true first means the next frame is tested as a possible header
            // instead of being appended.
            ready = true;
            expectedLength = 0;
            expectedChecksum = 0;
            pendingBuffer = null;
        }
    };

    public PacketParser(Context context) {

    }

    /**
     * 重新组包解析，二进制数据解析
     *
     * @param data
     * @param connection 结果回调
     */
    public void parseCommand(byte[] data, CommandRelay connection) {

        // Every notification passes through reassemblePacket first. It returns null when a
        // fragment was only buffered, a single-frame checksum failed, or the frame did not belong
        // to a 0xBA message; in each of those cases nothing is relayed.
        byte[] realData = reassemblePacket(data);
        // Five bytes is the smallest payload the dispatch needs: byte 0 picks the main command,
        // byte 2 the subcommand, and data fields start at byte 5. Branches that read further add
        // their own length checks only where shown.
        if (null == realData || realData.length < 5) {
            return;
        }

        // Kept as a signed byte, which is why case labels above 0x7F are written with (byte) casts
        // so they still match.
        byte commandId = realData[2]; // 子命令
        HashMap<String, Object> dataMap;

        // This runs in addition to the chain below, not instead of it. Because 0x01 is not tested
        // in that chain, such payloads also reach the final else and are dispatched there by
        // subcommand.
        if (realData[0] == (byte) 0x01) {
            OtaUpgrader.getInstance().onResponse(realData);
        }

        if (realData[0] == (byte) 0x83) {
            Slog.d("配对指令返回");
            switch (commandId) {
                case 0x1:
                    Slog.d("原数据返回代表不支持配对指令");
                    // Subcommand 1 relays Boolean true and no other data.
                    connection.relay(realData[0], commandId, true);
                    break;
                case 0x2:
                    Slog.d("commandParse 配对  " + ByteUtils.toHexString(realData));
                    // Hex text of the payload with the first 5 bytes (10 hex characters) dropped.
                    // The next 6 bytes become uuid and the 6 after those become mac, so the
                    // substrings need at least 17 payload bytes. For example, bytes 5 to 10 of 01
                    // 02 03 04 05 06 give uuid "010203040506".
                    String ucode = ByteUtils.toHexString(realData).substring(10);
                    String uuid = ucode.substring(0, 12);
                    String mac = ucode.substring(12, 24);
                    // Byte 17 is optional; shorter payloads report pairValue 0.
                    byte pairValue = (byte) 0;
                    if (realData.length > 17) {
                        pairValue = realData[17];
                    }

                    HashMap<String, Object> bindDataMap = new HashMap<String, Object>();
                    // isNeedBind depends only on whether the first 24 hex characters, which cover
                    // uuid and mac together, are all zero digits.
                    if (ucode.startsWith("000000000000000000000000")) {
                        bindDataMap.put("isNeedBind", true);
                    } else {
                        bindDataMap.put("isNeedBind", false);
                    }
                    bindDataMap.put("mac", mac);
                    bindDataMap.put("uuid", uuid);
                    bindDataMap.put("pairValue", (int) pairValue);
                    connection.relay(realData[0], commandId, bindDataMap);
                    break;

                default:
                    Slog.d("commandParse 配对未知指令  " + ByteUtils.toHexString(realData));
                    break;
            }

        } else if (realData[0] == (byte) 0x04) {
            switch (commandId) {
                case 0x43:
                    // Relays true when byte 5 is 0 and false otherwise. A payload shorter than 6
                    // bytes relays nothing.
                    if (realData.length >= 6) {
                        connection.relay(realData[0], commandId, realData[5] == 0);
                    }
                    break;
                case 0x41:
                    // Level and state are widened from signed bytes, so a byte above 127 appears
                    // as a negative int. The same map is also kept in lastResult.
                    dataMap = new HashMap<String, Object>();
                    dataMap.put("DATA_BATTERY", (int) realData[5]);
                    dataMap.put("DATA_BATTERY_STATE", (int) realData[6]);
                    lastResult = dataMap;
                    connection.relay(realData[0], commandId, dataMap);
                    break;
                case 0x45:
                    // Success is byte 5 equal to 0, the same convention as subcommand 0x43.
                    boolean state = realData[5] == 0;
                    AppUtils.logAppendedInt(new StringBuilder("是否配对成功 "), realData[5]);
                    connection.relay(realData[0], commandId, state);
                    break;
                case 0x61: // 查询联系人总数
                    // Byte 5 is the total. When byte 6 exists it is also handed to
                    // CommandManager.setMaxContacts before the callback runs, so the manager is
                    // already updated when the receiver sees the map.
                    int total_contact = realData[5];
                    Slog.e("联系人总数： contanct = " + total_contact);
                    HashMap<String, Object> cmap = new HashMap<String, Object>();
                    if (realData.length > 6) {
                        byte single_max = realData[6];
                        cmap.put("totalContact", total_contact);
                        cmap.put("singleMaximum", (int) single_max);
                        CommandManager.getInstance().setMaxContacts(single_max);
                        connection.relay(realData[0], commandId, cmap);
                    } else {
                        cmap.put("totalContact", total_contact);
                        connection.relay(realData[0], commandId, cmap);
                    }
                    break;
                case 0x63:
                    // The status byte is relayed as a signed Integer without interpretation.
                    int contact_sync_bool = realData[5];
                    Slog.e("联系人同步响应 " + contact_sync_bool);
                    connection.relay(realData[0], commandId, contact_sync_bool);
                    break;
                case 0x46: // 拍照
                    // Subcommands 0x46 to 0x48 carry no data; each one relays only a fixed string.
                    connection.relay(realData[0], commandId, "open camera");
                    break;
                case 0x47: // 相机按钮拍照返回
                    connection.relay(realData[0], commandId, "take Photo");
                    break;
                case 0x48: // 退出拍照
                    connection.relay(realData[0], commandId, "exit camera");
                    break;
                default:
                    break;
            }

        } else if (realData[0] == (byte) 0x10) {
            switch (commandId) {
                case 9: // 指针归位响应
                    // Reads byte 5 with no length check, so it needs at least 6 bytes; the value
                    // is relayed as a signed Integer.
                    byte value = realData[5];
                    Slog.e("指针归位响应 " + value);
                    connection.relay(realData[0], commandId, (int) value);
                    break;
            }

        } else if (realData[0] == (byte) 0x06) { // 短信
            switch (commandId) {
                case 0x61:
                    Slog.d("短信回复  " + commandId + "----" + realData[0] + realData[1] + realData[2] + realData[3] + realData[4] + "----"
                            + realData.length);
                    ArrayList<HashMap<String, Object>> smsList = new ArrayList<HashMap<String, Object>>();
                    // Layout: byte 6 is the number length num, byte 7 is tested as a prefix, the
                    // SMS length byte sits at 8 + num, and the text follows it. A payload of 6
                    // bytes or fewer relays nothing.
                    if (realData.length > 6) {
                        byte num = realData[6];
                        // Rejects a negative num and makes sure the SMS length byte at 8 + num
                        // lies inside the payload.
                        if (num < 0 || 8 + num >= realData.length) {
                            break;
                        }
                        byte smsLen = realData[8 + num];
                        // The text must end within the payload, that is 9 + num + smsLen <=
                        // length. For example, num 11 and smsLen 5 need at least 25 bytes.
                        if (smsLen < 0 || 9 + num + smsLen > realData.length) {
                            break;
                        }
                        byte[] numByte = new byte[num];
                        byte[] sms = new byte[smsLen];
                        // The test runs on the decimal text of byte 7 after
                        // ByteUtils.normalizePrefix. When that gives "+", the number is copied
                        // from offset 8, otherwise from offset 7; it is num bytes long in both
                        // cases.
                        String prefix = ByteUtils.normalizePrefix("" + realData[7]);
                        if (prefix.equals("+")) {
                            System.arraycopy(realData, 8, numByte, 0, num);
                        } else {
                            System.arraycopy(realData, 7, numByte, 0, num);
                        }
                        // The text always starts at 9 + num, right after the length byte, wherever
                        // the number was copied from.
                        System.arraycopy(realData, 9 + num, sms, 0, smsLen);
                        HashMap<String, Object> smsdata = new HashMap<String, Object>();
                        // Number and text are both decoded as UTF-8, and the relayed list always
                        // holds exactly one entry.
                        Charset charset = Charsets.UTF_8;
                        smsdata.put("number", new String(numByte, charset));
                        smsdata.put("information", new String(sms, charset));
                        smsList.add(smsdata);
                        connection.relay(realData[0], commandId, smsList);
                    }
                    break;
            }

        } else if (realData[0] == (byte) 0x16) {
            Slog.d("表盘数据  " + commandId);
            switch (commandId) {
                case 2:
                    // parseDial returns null for payloads under 7 bytes, and that null is relayed
                    // as is.
                    DialInfo dialInfo = parseDial(realData);
                    connection.relay(realData[0], commandId, dialInfo);
                    break;
                case 4:
                    // The result is the last payload byte read unsigned (0 to 255), whatever the
                    // payload length.
                    int buyResult = realData[realData.length - 1] & 0xff;
                    connection.relay(realData[0], commandId, buyResult);
                    break;
                case 6:
                    // Relays only when the payload is exactly 6 bytes, so a single data byte at
                    // index 5; any other length is ignored.
                    if (realData.length == 6) {
                        int buyResult2 = realData[realData.length - 1] & 0xff;
                        connection.relay(realData[0], commandId, buyResult2);
                    }
                    break;
                default:
                    break;
            }
        } else if (realData[0] == 0x12) {
            Slog.d("体温主数据  " + commandId);
            switch (commandId) {
                case 2: // 历史数据
                    if (realData.length > 5) {
                        // Bytes 5 to 7 are the date (year as an offset from 2000, then month,
                        // day). Byte 8 is skipped, and 4-byte readings start at byte 9.
                        int y2 = realData[5] + 2000;
                        byte m2 = realData[6];
                        byte d2 = realData[7];
                        byte[] bpArr1 = new byte[realData.length - 9];
                        System.arraycopy(realData, 9, bpArr1, 0, realData.length - 9);
                        ArrayList<HashMap<String, Object>> hrvList = new ArrayList<>();
                        // With fewer than 4 reading bytes the method returns without relaying.
                        if (bpArr1.length < 4) {
                            Slog.d("体温不完整  " + bpArr1);
                            return;
                        }
                        // Each reading is hour, minute, integer part and fraction part. A trailing
                        // group of 1 to 3 bytes fails the inner check and is skipped.
                        for (int i = 0; i < bpArr1.length; i += 4) {
                            if (bpArr1.length > i + 3) {
                                byte h2 = bpArr1[i];
                                byte mi = bpArr1[i + 1];

                                // The date text is built from unpadded numbers, so one-digit
                                // months, hours and minutes stay one digit before being parsed as
                                // yyyy-MM-dd HH:mm.
                                StringBuilder dateStrsb = new StringBuilder();
                                dateStrsb.append(y2);
                                dateStrsb.append("-");
                                dateStrsb.append(m2);
                                dateStrsb.append("-");
                                dateStrsb.append(d2);
                                dateStrsb.append(" ");
                                dateStrsb.append(h2);
                                dateStrsb.append(":");
                                dateStrsb.append(mi);

                                byte temp1 = bpArr1[i + 2];
                                byte temp2 = bpArr1[i + 3];
                                Slog.d("体温数据回调时间  " + dateStrsb.toString());
                                Date utc3 = DateUtil.parse2(dateStrsb.toString(), "yyyy-MM-dd HH:mm");
                                HashMap<String, Object> hrvMap = new HashMap<String, Object>();
                                hrvMap.put("timestamp", utc3.getTime());
                                // The two bytes are joined as text around a decimal point: 36 and
                                // 5 give 36.5, while 36 and 15 give 36.15.
                                hrvMap.put("temperature", Double.parseDouble(((int) temp1) + "." + ((int) temp2)));
                                hrvList.add(hrvMap);
                                Slog.d("体温数据回调 1 " + hrvMap.toString());
                            }
                        }
                        Slog.d("体温数据回调 " + hrvList.toString());
                        connection.relay(realData[0], commandId, hrvList);
                    }
                    break;
                case 3:
                    // Uses the same text join as the history readings, with byte 5 as the integer
                    // part and byte 6 as the fraction.
                    double value2 = Double.parseDouble(realData[5] + "." + realData[6]);
                    connection.relay(realData[0], commandId, value2);
                    break;
                case 9://体温配置返回
                    Slog.d("体温配置返回   " + realData[5]);
                    Slog.d("体温配置返回   " + realData[6]);
                    Slog.d("体温配置返回   " + realData[7]);
                    Slog.d("体温配置返回   " + realData[8]);
                    Slog.d("体温配置返回   " + realData[9]);
                    Slog.d("体温配置返回   " + realData[10]);
                    // Reads bytes 5 to 10 with no length check, so it needs 11 bytes. enable is
                    // true only for 1; the other fields are stored as boxed Byte, not Integer.
                    HashMap<String, Object> temperatureConfigMap = new HashMap<String, Object>();
                    temperatureConfigMap.put("enable", realData[5] == 1);
                    temperatureConfigMap.put("startHour", realData[6]);
                    temperatureConfigMap.put("startMin", realData[7]);
                    temperatureConfigMap.put("endHour", realData[8]);
                    temperatureConfigMap.put("endMin", realData[9]);
                    temperatureConfigMap.put("interval", realData[10]);
                    Slog.d("体温数据配置回调 " + temperatureConfigMap.toString());
                    connection.relay(realData[0], commandId, temperatureConfigMap);
                    break;
            }
        } else if (realData[0] == (byte) 0x81) {
            switch (commandId) {
                case 2:
                case 7:
                    // With a data byte, subcommands 2 and 7 relay a Boolean (byte 5 == 1); without
                    // one they relay the string "start sport". Receivers must therefore accept
                    // both types.
                    if (realData.length > 5) {
                        boolean start = realData[5] == 1;
                        connection.relay(realData[0], commandId, start);
                    } else {
                        connection.relay(realData[0], commandId, "start sport");

                    }
                    break;
                case 4:
                    // 手表投屏运动 暂停指令
                    connection.relay(realData[0], commandId, "pause sport");
                    break;
                case 5:
                    // 手表投屏运动 暂停确认指令
                    connection.relay(realData[0], commandId, "pause sport response");
                    break;
                case 6:
                    // 手表投屏运动 恢复运动
                    connection.relay(realData[0], commandId, "restart sport");
                    break;
                case 8:
                    // 手表投屏运动 结束运动
                    connection.relay(realData[0], commandId, "end sport");
                    break;
                case 9:
                    // 手表投屏运动 结束运动结果响应
                    connection.relay(realData[0], commandId, "end sport response");
                    break;
                default:
                    // 未知指令
                    Slog.d("投屏运动 未知Key " + commandId);
                    break;
            }
        } else if (realData[0] == (byte) 0x14) {
            switch (commandId) {
                case 0x02: // flash 开始应答：类型、起始帧的值、可以发送
                    byte flashType = realData[5];
                    // Byte 5 is the type, bytes 6 to 9 an int read with ByteUtils.readInt, and
                    // byte 10 the ready flag (1 = true). They are relayed as {Integer, Integer,
                    // Boolean}, which needs 11 bytes.
                    int flashValue = ByteUtils.readInt(new byte[]{realData[6], realData[7], realData[8], realData[9]});
                    boolean flashReady = realData[10] == 1;
                    Object[] flashStart = new Object[]{(int) flashType, flashValue, flashReady};
                    connection.relay(realData[0], commandId, flashStart);
                    break;
                case 0x04: // flash 分包应答：总包数、包序号、接收成功
                    // Total count and index are 2-byte unsigned values from bytes 5 to 6 and 7 to
                    // 8. Byte 9 equal to 1 marks the packet as received.
                    int packSum = ByteUtils.readUnsigned(new byte[]{realData[5],
                            realData[6]});
                    int packIndex = ByteUtils.readUnsigned(new byte[]{realData[7],
                            realData[8]});
                    boolean packReceived = realData[9] == 0x01;
                    Object[] packAnswer = new Object[]{packSum, packIndex, packReceived};
                    connection.relay(realData[0], commandId, packAnswer);
                    break;
                case 6:
                    byte hartVal = realData[5];
                    int max_heart = ByteUtils.readInt(new byte[]{realData[6], realData[7],
                            realData[8], realData[9]});
                    break;
            }

        } else if (realData[0] == (byte) 0x0D) {
            // 音乐控制、手势提醒
            Slog.d("音乐控制 -》" + ByteUtils.toHexStr(realData));
            switch (commandId) {
                case 0x0A:// 音量变化提醒
                    HashMap<String, Object> volMap = new HashMap<String, Object>();
                    // Type and value are both masked to 0 to 255 before boxing.
                    volMap.put("type", realData[5] & 0xff);
                    volMap.put("value", realData[6] & 0xff);
                    connection.relay(realData[0], commandId, volMap);
                    break;
                case 0x4a://手势提醒
                    // Needs bytes 5 to 7; shorter payloads are dropped silently. Hand is unsigned,
                    // and raise and wrist are true only for 1.
                    if (realData.length >= 8) {
                        int hanResult = (realData[5] & 0xff);
                        boolean raiseResult = realData[6] == 1;
                        boolean wristResult = realData[7] == 1;

                        HashMap<String, Object> handMap = new HashMap<String, Object>();
                        handMap.put("hand", hanResult);
                        handMap.put("raise", raiseResult);
                        handMap.put("wrist", wristResult);
                        connection.relay(realData[0], commandId, handMap);
                    }
                    break;
                default:
                    // Every other subcommand under this main command relays only the string "music
                    // control".
                    connection.relay(realData[0], commandId, "music control");
                    break;
            }

        } else if (realData[0] == (byte) 0x84) {
            switch (commandId) {
                case 2:
                    // True only when byte 5 is exactly 1.
                    boolean aflag = realData[5] == 1;
                    connection.relay(realData[0], commandId, aflag);
                    break;
            }
        } else if (realData[0] == (byte) 0x02) {
            switch (commandId) {
                case (byte) 0xA5: // 联系人
                    if (realData.length < 6) {
                        break;
                    }
                    byte[] realData_real2 = null;
                    // 0xFF in byte 5 means zero contacts. Any other byte from 0x80 up reads as
                    // negative and is rejected by the check below, as is a count that would run
                    // past the payload end.
                    byte contactCount = (realData[5] == (byte) 0xff ? 0 : realData[5]);
                    if (contactCount < 0 || 6 + contactCount > realData.length) {
                        break;
                    }
                    realData_real2 = new byte[contactCount];
                    ContactList cl = new ContactList();
                    cl.setCount(contactCount);
                    for (int i = 0; i < realData_real2.length; i++) {
                        // Copies exactly contactCount bytes starting at index 6. ContactList
                        // receives the raw bytes, not decoded entries.
                        realData_real2[i] = realData[i + 6];
                    }

                    cl.setContacts(realData_real2);
                    connection.relay(realData[0], commandId, cl);
                    break;
                case (byte) 0xA7: {
                    // Any nonzero byte 5 counts as true, unlike branches that compare against 1.
                    boolean aflag = realData[5] != 0;
                    connection.relay(realData[0], commandId, aflag);
                    break;
                }
                case (byte) 0xC2:
                    if (realData.length >= 9) {
                        byte[] featureBytes = new byte[4];
                        System.arraycopy(realData, 5, featureBytes, 0, 4);
                        // Bytes 5 to 8 are read as one value by ByteUtils.readUInt32 and relayed
                        // as an int. Payloads shorter than 9 bytes relay nothing.
                        int feature = ByteUtils.readUInt32(featureBytes);
                        connection.relay(realData[0], commandId, feature);
                    }
                    break;
                case (byte) 0xC4: {
                    // The response byte is relayed as a signed Integer, with no length check.
                    byte nvalue = realData[5];
                    Slog.e("名片设置响应 " + nvalue);
                    connection.relay(realData[0], commandId, (int) nvalue);
                    break;
                }
                case 0x11:
                    break;
                case 0x13: { // 世界时钟
                    Slog.d("输出worldClockName=" + realData.length);
                    // Decoding happens in a WorldClockParser submitted to TaskExecutor under the
                    // key "worldClocks". That task receives this parser, the payload, the empty
                    // list and the callback; this method itself relays nothing for this case.
                    ArrayList clockList = new ArrayList();
                    TaskExecutor.Holder.executor.execute("worldClocks",
                            new WorldClockParser(this, realData, clockList, connection, commandId));
                    break;
                }
                case 0x2B:// 手表支持类型通知响应
                    // Needs more than 12 bytes. Bytes 5 to 12 are copied only for the log line;
                    // the relayed string is ByteUtils.decodeHexString applied to the hex of the
                    // whole payload, command header included.
                    byte[] tlv = new byte[8];
                    Slog.e("手表支持类型通知响应== " + realData.length);
                    if (realData.length > 12) {
                        System.arraycopy(realData, 5, tlv, 0, 8);
                        Slog.d("输出notifiDataNew==$" + ByteUtils.toHexStr(tlv));
                        String notifiDataNew = ByteUtils.decodeHexString("" + ByteUtils.toHexString(realData));
                        Slog.e("手表支持类型通知响应 " + notifiDataNew);
                        connection.relay(realData[0], commandId, notifiDataNew);
                    }
                    break;
                case 0x2F: { // 读取系统设置
                    Slog.d("读取系统返回  \n " + ByteUtils.toHexStr(realData));
                    byte[] alarmBytes = new byte[25];
                    byte[] sedentaryBytes = new byte[8];
                    byte[] userBytes = new byte[8];
                    byte[] unitBytes = new byte[1];
                    byte[] periodBytes = new byte[5];
                    byte[] monitorBytes = new byte[6];
                    byte[] settingBytes = new byte[4];
                    byte[] reminderBytes = new byte[8];
                    byte[] notifyBytes = new byte[2];
                    byte[] reservedBytes = new byte[4];
                    byte[] gestureBytes = new byte[3];
                    byte[] extraFlag = new byte[1];
                    byte[] extraBytes = new byte[6];
                    // Base layout shared by every variant: alarms at 5 to 29, sedentary at 30 to
                    // 37, user at 38 to 45, unit at 46, period at 47 to 51, monitor at 52 to 57,
                    // setting at 58 to 61, reminder at 62 to 69, notify at 70 to 71, reserved at
                    // 72 to 75 and gesture at 76 to 78. These copies need at least 79 bytes.
                    System.arraycopy(realData, 5, alarmBytes, 0, 25);
                    System.arraycopy(realData, 30, sedentaryBytes, 0, 8);
                    System.arraycopy(realData, 38, userBytes, 0, 8);
                    System.arraycopy(realData, 46, unitBytes, 0, 1);
                    System.arraycopy(realData, 47, periodBytes, 0, 5);
                    System.arraycopy(realData, 52, monitorBytes, 0, 6);
                    System.arraycopy(realData, 58, settingBytes, 0, 4);
                    System.arraycopy(realData, 62, reminderBytes, 0, 8);
                    System.arraycopy(realData, 70, notifyBytes, 0, 2);
                    System.arraycopy(realData, 72, reservedBytes, 0, 4);
                    System.arraycopy(realData, 76, gestureBytes, 0, 3);
                    // A 91-byte payload widens notify to 70 to 73 and moves reserved and gesture
                    // two bytes later, to 74 to 77 and 78 to 80.
                    if (realData.length == 91) {
                        notifyBytes = new byte[4];
                        System.arraycopy(realData, 70, notifyBytes, 0, 4);
                        System.arraycopy(realData, 74, reservedBytes, 0, 4);
                        System.arraycopy(realData, 78, gestureBytes, 0, 3);
                    } else if (realData[4] == 76) {
                        notifyBytes = new byte[4];
                        System.arraycopy(realData, 70, notifyBytes, 0, 4);
                    } else if (realData[4] == 77) {
                        notifyBytes = new byte[4];
                        System.arraycopy(realData, 70, notifyBytes, 0, 4);
                    } else if (realData[4] == 83) {
                        notifyBytes = new byte[4];
                        System.arraycopy(realData, 70, notifyBytes, 0, 4);
                    } else if (realData[4] == 88) {
                        notifyBytes = new byte[4];
                        System.arraycopy(realData, 70, notifyBytes, 0, 4);
                    } else {
                        // Any other payload keeps the 2-byte notify layout by repeating the base
                        // copies.
                        System.arraycopy(realData, 70, notifyBytes, 0, 2);
                        System.arraycopy(realData, 72, reservedBytes, 0, 4);
                        System.arraycopy(realData, 76, gestureBytes, 0, 3);
                    }
                    ArrayList<AlarmItem> alarmList = new ArrayList<>();
                    // Five alarms of 5 bytes each: hour, minute, weekday mask, type, and an
                    // enabled flag that is true only for 1.
                    for (int i = 0; i < 25; i += 5) {
                        String weekAr = ByteUtils.toBinaryString(alarmBytes[i + 2]);
                        // The mask's binary string is reversed, its seventh character is moved to
                        // the front, and "0" is appended. A reversed "abcdefgh" therefore becomes
                        // "gabcdef0". The substrings need ByteUtils.toBinaryString to return at
                        // least 7 characters.
                        String repeatStr = new StringBuilder(weekAr).reverse().toString();
                        String bit0 = repeatStr.substring(0, 1);
                        String bit1 = repeatStr.substring(1, 2);
                        String bit2 = repeatStr.substring(2, 3);
                        String bit3 = repeatStr.substring(3, 4);
                        String bit4 = repeatStr.substring(4, 5);
                        String bit5 = repeatStr.substring(5, 6);
                        String bit6 = repeatStr.substring(6, 7);
                        Slog.d("---   repeatStr  " + repeatStr);
                        // 第7位移到最前
                        StringBuilder builder = new StringBuilder();
                        builder.append(bit6);
                        builder.append(bit0);
                        builder.append(bit1);
                        builder.append(bit2);
                        builder.append(bit3);
                        builder.append(bit4);
                        builder.append(bit5);
                        AlarmItem alarm = new AlarmItem();
                        alarm.setHour(alarmBytes[i]);
                        alarm.setMinute(alarmBytes[i + 1]);
                        Slog.d("---   stringBuilder.toString()  " + builder.toString());
                        alarm.setRepeat(builder.toString() + "0");
                        alarm.setType(alarmBytes[i + 3]);
                        alarm.setEnabled(alarmBytes[i + 4] == 1);
                        alarmList.add(alarm);
                    }
                    HashMap<String, Object> sedentaryMap = new HashMap<String, Object>();
                    // enable is true only for 1. start and end are single signed bytes, repeat is
                    // the binary string of byte 3, and time and threshold are 2-byte unsigned
                    // values.
                    sedentaryMap.put("enable", sedentaryBytes[0] == 1);
                    sedentaryMap.put("start", (int) sedentaryBytes[1]);
                    sedentaryMap.put("end", (int) sedentaryBytes[2]);
                    sedentaryMap.put("repeat", ByteUtils.toBinaryString(sedentaryBytes[3]));
                    sedentaryMap.put("time", ByteUtils.readUnsigned(new byte[]{sedentaryBytes[4], sedentaryBytes[5]}));
                    sedentaryMap.put("threshold", ByteUtils.readUnsigned(new byte[]{sedentaryBytes[6], sedentaryBytes[7]}));
                    Slog.d("久坐提醒 接收 " + sedentaryMap.toString());
                    HashMap<String, Object> userMap = new HashMap<String, Object>();
                    userMap.put("sex", (int) userBytes[0]);
                    userMap.put("age", (int) userBytes[1]);
                    // Height and weight are one unsigned byte each, and goal is 3 bytes from
                    // positions 4 to 6 of the user block. Byte 7 of the block is not read.
                    userMap.put("height", ByteUtils.readUnsigned(new byte[]{userBytes[2]}));
                    userMap.put("weight", ByteUtils.readUnsigned(new byte[]{userBytes[3]}));
                    userMap.put("goal", ByteUtils.readUnsigned(new byte[]{userBytes[4], userBytes[5], userBytes[6]}));
                    byte unit = unitBytes[0];
                    HashMap<String, Object> periodMap = new HashMap<String, Object>();
                    periodMap.put("enable", periodBytes[0] == 1);
                    periodMap.put("startHour", (int) periodBytes[1]);
                    periodMap.put("startMin", (int) periodBytes[2]);
                    periodMap.put("endHour", (int) periodBytes[3]);
                    periodMap.put("endMin", (int) periodBytes[4]);
                    HashMap<String, Object> monitorMap = new HashMap<String, Object>();
                    monitorMap.put("enable", monitorBytes[0] == 1);
                    monitorMap.put("startHour", (int) monitorBytes[1]);
                    monitorMap.put("startMin", (int) monitorBytes[2]);
                    monitorMap.put("endHour", (int) monitorBytes[3]);
                    monitorMap.put("endMin", (int) monitorBytes[4]);
                    monitorMap.put("interval", (int) monitorBytes[5]);
                    HashMap<String, Object> settingMap = new HashMap<String, Object>();
                    settingMap.put("language", (int) settingBytes[0]);
                    settingMap.put("hour", (int) settingBytes[1]);
                    settingMap.put("screen", (int) settingBytes[2]);
                    settingMap.put("pair", (int) settingBytes[3]);
                    HashMap<String, Object> reminderMap = new HashMap<String, Object>();
                    reminderMap.put("enable", reminderBytes[0] == 1);
                    reminderMap.put("startHour", (int) reminderBytes[1]);
                    reminderMap.put("startMin", (int) reminderBytes[2]);
                    reminderMap.put("endHour", (int) reminderBytes[3]);
                    reminderMap.put("endMin", (int) reminderBytes[4]);
                    reminderMap.put("repeat", ByteUtils.toBinaryString(reminderBytes[5]));
                    reminderMap.put("interval", ByteUtils.readUnsigned(new byte[]{reminderBytes[6], reminderBytes[7]}));
                    ByteUtils.readUnsigned(new byte[]{reservedBytes[0], reservedBytes[1], reservedBytes[2]});
                    HashMap<String, Object> gestureMap = new HashMap<String, Object>();
                    gestureMap.put("hand", (int) gestureBytes[0]);
                    gestureMap.put("raise", gestureBytes[1] == 1);
                    gestureMap.put("wrist", gestureBytes[2] == 1);
                    // Receivers read this array by position: 0 alarms, 1 sedentary, 2 user, 3
                    // unit, 4 period, 5 monitor, 6 setting, 7 reminder, 8 notify string, 9
                    // gesture, 10 to 12 optional extras.
                    Object[] systemInfo = new Object[13];
                    systemInfo[0] = alarmList;
                    systemInfo[1] = sedentaryMap;
                    systemInfo[2] = userMap;
                    systemInfo[3] = (int) unit;
                    systemInfo[4] = periodMap;
                    systemInfo[5] = monitorMap;
                    systemInfo[6] = settingMap;
                    systemInfo[7] = reminderMap;
                    // Notify bytes are converted to hex text and then passed to
                    // ByteUtils.decodeHexString. Their width is 2 or 4 bytes, depending on the
                    // branch taken above.
                    systemInfo[8] = ByteUtils.decodeHexString("" + ByteUtils.toHexString(notifyBytes));
                    systemInfo[9] = gestureMap;
                    // Extras depend only on the exact total length. At 79 there are none; at 80 a
                    // flag sits at 79; at 86 a flag sits at 79 and 6 bytes at 80; at 91 a flag
                    // sits at 81 and 6 bytes at 82. Any other length leaves slots 10 to 12 null,
                    // and slot 12 is null in every case.
                    int length = realData.length;
                    if (length == 79) {
                        systemInfo[10] = null;
                        systemInfo[11] = null;
                        systemInfo[12] = null;
                    } else if (length == 80) {
                        System.arraycopy(realData, 79, extraFlag, 0, 1);
                        systemInfo[10] = extraFlag;
                        systemInfo[11] = null;
                        systemInfo[12] = null;
                    } else if (length == 86) {
                        System.arraycopy(realData, 79, extraFlag, 0, 1);
                        System.arraycopy(realData, 80, extraBytes, 0, 6);
                        systemInfo[10] = extraFlag;
                        systemInfo[11] = extraBytes;
                        systemInfo[12] = null;
                    } else if (length == 91) {
                        System.arraycopy(realData, 81, extraFlag, 0, 1);
                        System.arraycopy(realData, 82, extraBytes, 0, 6);
                        systemInfo[10] = extraFlag;
                        systemInfo[11] = extraBytes;
                    }
                    // realData[2] is the same byte as commandId, so this relays under the usual
                    // key.
                    connection.relay(realData[0], realData[2], systemInfo);
                    break;
                }
                case 0x3F: { // 新读取系统设置
                    // Produces the same layout and the same 13-slot array as the 0x2F branch; only
                    // the byte-4 values that widen notify differ.
                    Slog.d("新读取系统返回  \n " + ByteUtils.toHexStr(realData));
                    byte[] alarmBytes = new byte[25];
                    byte[] sedentaryBytes = new byte[8];
                    byte[] userBytes = new byte[8];
                    byte[] unitBytes = new byte[1];
                    byte[] periodBytes = new byte[5];
                    byte[] monitorBytes = new byte[6];
                    byte[] settingBytes = new byte[4];
                    byte[] reminderBytes = new byte[8];
                    byte[] notifyBytes = new byte[2];
                    byte[] reservedBytes = new byte[4];
                    byte[] gestureBytes = new byte[3];
                    byte[] extraFlag = new byte[1];
                    byte[] extraBytes = new byte[6];
                    System.arraycopy(realData, 5, alarmBytes, 0, 25);
                    System.arraycopy(realData, 30, sedentaryBytes, 0, 8);
                    System.arraycopy(realData, 38, userBytes, 0, 8);
                    System.arraycopy(realData, 46, unitBytes, 0, 1);
                    System.arraycopy(realData, 47, periodBytes, 0, 5);
                    System.arraycopy(realData, 52, monitorBytes, 0, 6);
                    System.arraycopy(realData, 58, settingBytes, 0, 4);
                    System.arraycopy(realData, 62, reminderBytes, 0, 8);
                    System.arraycopy(realData, 70, notifyBytes, 0, 2);
                    System.arraycopy(realData, 72, reservedBytes, 0, 4);
                    System.arraycopy(realData, 76, gestureBytes, 0, 3);
                    // When byte 4 is 80, 81 or 92, notify widens to 8 bytes (70 to 77), reserved
                    // moves to 78 to 81 and gesture to 82 to 84. Those payloads need at least 85
                    // bytes.
                    if (realData[4] == 80) {
                        notifyBytes = new byte[8];
                        System.arraycopy(realData, 70, notifyBytes, 0, 8);
                        System.arraycopy(realData, 78, reservedBytes, 0, 4);
                        System.arraycopy(realData, 82, gestureBytes, 0, 3);
                    } else if (realData[4] == 81) {
                        notifyBytes = new byte[8];
                        System.arraycopy(realData, 70, notifyBytes, 0, 8);
                        System.arraycopy(realData, 78, reservedBytes, 0, 4);
                        System.arraycopy(realData, 82, gestureBytes, 0, 3);
                    } else if (realData[4] == 87) {
                        // When byte 4 is 87, notify is widened to 70 to 77, while reserved and
                        // gesture keep the base offsets 72 and 76 inside that range.
                        notifyBytes = new byte[8];
                        System.arraycopy(realData, 70, notifyBytes, 0, 8);
                    } else if (realData[4] == 92) {
                        notifyBytes = new byte[8];
                        System.arraycopy(realData, 70, notifyBytes, 0, 8);
                        System.arraycopy(realData, 78, reservedBytes, 0, 4);
                        System.arraycopy(realData, 82, gestureBytes, 0, 3);
                    } else {
                        System.arraycopy(realData, 70, notifyBytes, 0, 2);
                        System.arraycopy(realData, 72, reservedBytes, 0, 4);
                        System.arraycopy(realData, 76, gestureBytes, 0, 3);
                    }
                    ArrayList<AlarmItem> alarmList = new ArrayList<>();
                    // Alarm decoding is the same as in the 0x2F branch: 5 records of 5 bytes, with
                    // the weekday string rotated and padded with "0".
                    for (int i = 0; i < 25; i += 5) {
                        String weekAr = ByteUtils.toBinaryString(alarmBytes[i + 2]);
                        String repeatStr = new StringBuilder(weekAr).reverse().toString();
                        String bit0 = repeatStr.substring(0, 1);
                        String bit1 = repeatStr.substring(1, 2);
                        String bit2 = repeatStr.substring(2, 3);
                        String bit3 = repeatStr.substring(3, 4);
                        String bit4 = repeatStr.substring(4, 5);
                        String bit5 = repeatStr.substring(5, 6);
                        String bit6 = repeatStr.substring(6, 7);
                        Slog.d("---   repeatStr  " + repeatStr);
                        // 第7位移到最前
                        StringBuilder builder = new StringBuilder();
                        builder.append(bit6);
                        builder.append(bit0);
                        builder.append(bit1);
                        builder.append(bit2);
                        builder.append(bit3);
                        builder.append(bit4);
                        builder.append(bit5);
                        AlarmItem alarm = new AlarmItem();
                        alarm.setHour(alarmBytes[i]);
                        alarm.setMinute(alarmBytes[i + 1]);
                        Slog.d("---   stringBuilder.toString()  " + builder.toString());
                        alarm.setRepeat(builder.toString() + "0");
                        alarm.setType(alarmBytes[i + 3]);
                        alarm.setEnabled(alarmBytes[i + 4] == 1);
                        alarmList.add(alarm);
                    }
                    HashMap<String, Object> sedentaryMap = new HashMap<String, Object>();
                    sedentaryMap.put("enable", sedentaryBytes[0] == 1);
                    sedentaryMap.put("start", (int) sedentaryBytes[1]);
                    sedentaryMap.put("end", (int) sedentaryBytes[2]);
                    sedentaryMap.put("repeat", ByteUtils.toBinaryString(sedentaryBytes[3]));
                    sedentaryMap.put("time", ByteUtils.readUnsigned(new byte[]{sedentaryBytes[4], sedentaryBytes[5]}));
                    sedentaryMap.put("threshold", ByteUtils.readUnsigned(new byte[]{sedentaryBytes[6], sedentaryBytes[7]}));
                    Slog.d("久坐提醒 接收 " + sedentaryMap.toString());
                    HashMap<String, Object> userMap = new HashMap<String, Object>();
                    userMap.put("sex", (int) userBytes[0]);
                    userMap.put("age", (int) userBytes[1]);
                    userMap.put("height", ByteUtils.readUnsigned(new byte[]{userBytes[2]}));
                    userMap.put("weight", ByteUtils.readUnsigned(new byte[]{userBytes[3]}));
                    userMap.put("goal", ByteUtils.readUnsigned(new byte[]{userBytes[4], userBytes[5], userBytes[6]}));
                    byte unit = unitBytes[0];
                    HashMap<String, Object> periodMap = new HashMap<String, Object>();
                    periodMap.put("enable", periodBytes[0] == 1);
                    periodMap.put("startHour", (int) periodBytes[1]);
                    periodMap.put("startMin", (int) periodBytes[2]);
                    periodMap.put("endHour", (int) periodBytes[3]);
                    periodMap.put("endMin", (int) periodBytes[4]);
                    HashMap<String, Object> monitorMap = new HashMap<String, Object>();
                    monitorMap.put("enable", monitorBytes[0] == 1);
                    monitorMap.put("startHour", (int) monitorBytes[1]);
                    monitorMap.put("startMin", (int) monitorBytes[2]);
                    monitorMap.put("endHour", (int) monitorBytes[3]);
                    monitorMap.put("endMin", (int) monitorBytes[4]);
                    monitorMap.put("interval", (int) monitorBytes[5]);
                    HashMap<String, Object> settingMap = new HashMap<String, Object>();
                    settingMap.put("language", (int) settingBytes[0]);
                    settingMap.put("hour", (int) settingBytes[1]);
                    settingMap.put("screen", (int) settingBytes[2]);
                    settingMap.put("pair", (int) settingBytes[3]);
                    HashMap<String, Object> reminderMap = new HashMap<String, Object>();
                    reminderMap.put("enable", reminderBytes[0] == 1);
                    reminderMap.put("startHour", (int) reminderBytes[1]);
                    reminderMap.put("startMin", (int) reminderBytes[2]);
                    reminderMap.put("endHour", (int) reminderBytes[3]);
                    reminderMap.put("endMin", (int) reminderBytes[4]);
                    reminderMap.put("repeat", ByteUtils.toBinaryString(reminderBytes[5]));
                    reminderMap.put("interval", ByteUtils.readUnsigned(new byte[]{reminderBytes[6], reminderBytes[7]}));
                    ByteUtils.readUnsigned(new byte[]{reservedBytes[0], reservedBytes[1], reservedBytes[2]});
                    HashMap<String, Object> gestureMap = new HashMap<String, Object>();
                    gestureMap.put("hand", (int) gestureBytes[0]);
                    gestureMap.put("raise", gestureBytes[1] == 1);
                    gestureMap.put("wrist", gestureBytes[2] == 1);
                    Object[] systemInfo = new Object[13];
                    systemInfo[0] = alarmList;
                    systemInfo[1] = sedentaryMap;
                    systemInfo[2] = userMap;
                    systemInfo[3] = (int) unit;
                    systemInfo[4] = periodMap;
                    systemInfo[5] = monitorMap;
                    systemInfo[6] = settingMap;
                    systemInfo[7] = reminderMap;
                    systemInfo[8] = ByteUtils.decodeHexString("" + ByteUtils.toHexString(notifyBytes));
                    Slog.d("输出notifiDataNew==$" + ByteUtils.toHexStr(notifyBytes));
                    systemInfo[9] = gestureMap;
                    // Extras are still chosen by total length, not by byte 4. A widened payload
                    // whose length is not 79, 80, 86 or 91 leaves slots 10 to 12 null.
                    int length = realData.length;
                    if (length == 79) {
                        systemInfo[10] = null;
                        systemInfo[11] = null;
                        systemInfo[12] = null;
                    } else if (length == 80) {
                        System.arraycopy(realData, 79, extraFlag, 0, 1);
                        systemInfo[10] = extraFlag;
                        systemInfo[11] = null;
                        systemInfo[12] = null;
                    } else if (length == 86) {
                        System.arraycopy(realData, 79, extraFlag, 0, 1);
                        System.arraycopy(realData, 80, extraBytes, 0, 6);
                        systemInfo[10] = extraFlag;
                        systemInfo[11] = extraBytes;
                        systemInfo[12] = null;
                    } else if (length == 91) {
                        System.arraycopy(realData, 81, extraFlag, 0, 1);
                        System.arraycopy(realData, 82, extraBytes, 0, 6);
                        systemInfo[10] = extraFlag;
                        systemInfo[11] = extraBytes;
                    }
                    connection.relay(realData[0], realData[2], systemInfo);
                    break;
                }
                case 0x41: // 设备功能
                    Slog.d("设备功能返回：" + ByteUtils.toHexStr(realData));
                    // Same 32-bit read of bytes 5 to 8 as subcommand 0xC2; payloads under 9 bytes
                    // relay nothing.
                    if (realData.length >= 9) {
                        byte[] featureBytes = new byte[4];
                        System.arraycopy(realData, 5, featureBytes, 0, 4);
                        int feature = ByteUtils.readUInt32(featureBytes);
                        connection.relay(realData[0], commandId, feature);
                    }
                    break;
                case 0x43:// 手表 通知指令
                    // Byte 5 is the type, bytes 6 to 11 a 6-byte address, and everything from byte
                    // 12 on is the name, decoded by ByteUtils.decodeText. A 12-byte payload gives
                    // an empty name array.
                    if (realData.length >= 12) {
                        byte ausa = realData[5];
                        byte[] amac_notify = new byte[6];
                        byte[] anlength = new byte[realData.length - 12];
                        System.arraycopy(realData, 6, amac_notify, 0, 6);
                        System.arraycopy(realData, 12, anlength, 0, realData.length - 12);
                        String name = ByteUtils.decodeText(anlength);
                        PhoneNotify sus_call = new PhoneNotify();
                        sus_call.setType(ausa);
                        sus_call.setName(name);
                        sus_call.setAddress(amac_notify);
                        connection.relay(realData[0], commandId, sus_call);
                    }

                    break;
                case 0x45:
                    if (realData.length >= 6) {
                        // The result byte is relayed as a signed Integer when present.
                        byte result45 = realData[5];
                        connection.relay(realData[0], commandId, (int) result45);
                    }
                    break;
                case 0x48: // 生理周期
                    // Ten single bytes, 5 to 14, are widened to signed ints in order. There is no
                    // length check, so the payload needs 15 bytes.
                    int yearBcd = realData[5];
                    int monthBcd = realData[6];
                    int dayBcd = realData[7];
                    int yearBcdEnd = realData[8];
                    int monthBcdEnd = realData[9];
                    int dayBcdEnd = realData[10];
                    int yearBcdinterval = realData[11];
                    int monthBcdinterval = realData[12];
                    int symptom = realData[13];
                    int remind = realData[14];

                    AppUtils.logAppendedInt(new StringBuilder("生理周期返回 =").append(ByteUtils.toHexString(realData))
                            .append("=").append(realData[0]).append("=").append(realData[1]).append("="), realData[2]);
                    Object[] pInfos = {yearBcd, monthBcd, dayBcd, yearBcdEnd, monthBcdEnd, dayBcdEnd, yearBcdinterval, monthBcdinterval, symptom, remind};
                    // Main and sub command are written as literals here; inside this branch they
                    // equal realData[0] and commandId.
                    connection.relay((byte) 0x02, (byte) 0x48, pInfos);
                    break;
                case 0x52: // AGPS 类型
                    AppUtils.logAppendedInt(new StringBuilder("AGPS 类型："), realData[5]);
                    // Unlike most branches, the raw byte is relayed boxed as Byte, not as Integer.
                    connection.relay(realData[0], commandId, realData[5]);
                    break;
                case 0x63: { // 文本闹钟
                    // A 6-byte payload relays an empty list under "textRemindsNew". Control then
                    // reaches the length check, so 6- and 7-byte payloads both return without
                    // touching the alarm buffers.
                    if (realData.length == 6) {
                        ArrayList<AlarmTextItem> emptyList = new ArrayList<AlarmTextItem>();
                        HashMap<String, Object> emptyMap = new HashMap<String, Object>();
                        emptyMap.put("textRemindsNew", emptyList);
                        connection.relay(realData[0], commandId, emptyMap);
                    }
                    if (realData.length < 8) {
                        return;
                    }
                    // nextFlag comes from the header of the message just reassembled. A value of 0
                    // marks the last message of a series, so the joined buffer is decoded now.
                    if (nextFlag == 0) {
                        byte[] reData2 = new byte[realData.length - 5];
                        System.arraycopy(realData, 5, reData2, 0,
                                realData.length - 5);
                        // With nothing pending, the joined buffer is just this payload. Otherwise
                        // the pending bytes come first, which keeps arrival order.
                        if (pendingAlteZo == null) {
                            alteZoBuffer = new byte[reData2.length];
                            System.arraycopy(reData2, 0, alteZoBuffer, 0,
                                    reData2.length);
                        } else {
                            // 与上一个包拼接
                            alteZoBuffer = new byte[pendingAlteZo.length
                                    + reData2.length];
                            AppUtils.logAppendedInt(new StringBuilder("文本闹钟数据合成结果："), pendingAlteZo.length);
                            System.arraycopy(pendingAlteZo, 0, alteZoBuffer, 0,
                                    pendingAlteZo.length);
                            System.arraycopy(reData2, 0, alteZoBuffer,
                                    pendingAlteZo.length, reData2.length);
                        }
                        Slog.d("文本闹钟数据合成结果：" + alteZoBuffer.length);
                        Slog.d("textRemindArr==$===" + ByteUtils.toHexStr(alteZoBuffer));
                        ArrayList<AlarmTextItem> alarmTextList4 = new ArrayList<AlarmTextItem>();

                        Slog.d("文本闹钟返回   " + ByteUtils.toHexStr(alteZoBuffer));
                        int index = 0;
                        byte[] rBuffer = alteZoBuffer;
                        // 遍历二进制流数据
                        while (index < rBuffer.length - 6) {
                            byte id = rBuffer[index + 1];
                            byte flag = rBuffer[index + 2];
                            byte week = rBuffer[index + 3];
                            byte inter = rBuffer[index + 4];
                            boolean enable = rBuffer[index + 5] == 1;
                            String weekAr = ByteUtils.toBinaryString(week);
                            // The week mask is reversed and padded with "0", without the rotation
                            // used for the system-setting alarms.
                            String repeatStr = new StringBuilder(weekAr).reverse().append(0).toString();
                            int textLength = rBuffer[index + 6];
                            // The text length is a signed byte. A negative value, or text reaching
                            // the buffer end, stops decoding and leaves the remaining bytes
                            // unparsed.
                            if (textLength < 0 || index + 6 + textLength >= rBuffer.length) {
                                break;
                            }
                            byte[] textByte = new byte[textLength];
                            // 文本拷贝到指定长度
                            System.arraycopy(rBuffer, index + 7, textByte, 0, textLength);
                            // Advancing by textLength + 6 lands index on the last text byte, so
                            // the next id is again read at index + 1. For example, a record at
                            // index 0 with 3 text bytes moves index to 9, and the next id is read
                            // at 10.
                            index += textLength + 6;
                            AlarmTextItem aitem = new AlarmTextItem();
                            aitem.setId(id);
                            aitem.setFlag(flag);
                            aitem.setRepeat(repeatStr);
                            aitem.setInterval(inter);
                            aitem.setEnabled(enable);
                            String text = ByteUtils.decodeText(textByte);
                            aitem.setText(text);
                            alarmTextList4.add(aitem);

                            // Both buffers are cleared once the first record is decoded, and the
                            // local rBuffer keeps the loop going. As a result, the 6-byte check
                            // below can fire only when the loop decoded nothing.
                            pendingAlteZo = null;
                            alteZoBuffer = null;
                            Slog.d("输出textRemindArr.length=+=" + realData[0] + "--" + commandId + "--" + alarmTextList4 + "--" + aitem + "--");
                        }
                        // Records decoded by the loop are relayed once, together, as one list
                        // under "textRemindsNew".
                        if (!alarmTextList4.isEmpty()) {
                            HashMap<String, Object> alarmTextItemMap4 = new HashMap<String, Object>();
                            alarmTextItemMap4.put("textRemindsNew", alarmTextList4);
                            connection.relay(realData[0], commandId, alarmTextItemMap4);
                        }
                        // 只有一条且不带文本
                        if ((alteZoBuffer != null) && (6 == alteZoBuffer.length)) {
                            byte id = rBuffer[1];
                            byte flag = rBuffer[2];
                            byte week = rBuffer[3];
                            byte inter = rBuffer[4];
                            boolean enable = rBuffer[5] == 1;
                            String weekAr = ByteUtils.toBinaryString(week);
                            String repeatStr = new StringBuilder(weekAr).reverse().append(0).toString();

                            AlarmTextItem aitem = new AlarmTextItem();
                            aitem.setId(id);
                            aitem.setFlag(flag);
                            aitem.setRepeat(repeatStr);
                            aitem.setInterval(inter);
                            aitem.setEnabled(enable);
                            aitem.setText("");
                            alarmTextList4.add(aitem);
                            HashMap<String, Object> alarmTextItemMap4 = new HashMap<String, Object>();
                            alarmTextItemMap4.put("textRemindsNew", alarmTextList4);
                            connection.relay(realData[0], commandId, alarmTextItemMap4);

                            // 重置合并的包
                            pendingAlteZo = null;
                            alteZoBuffer = null;
                        }
                        break;
                    }
                    // 还有后续包，先缓存
                    byte[] reData2 = new byte[realData.length - 5];
                    System.arraycopy(realData, 5, reData2, 0,
                            realData.length - 5);
                    byte[] prevAlteZo = pendingAlteZo == null ? new byte[0] : pendingAlteZo;
                    pendingAlteZo = new byte[prevAlteZo.length + reData2.length];
                    System.arraycopy(prevAlteZo, 0, pendingAlteZo, 0, prevAlteZo.length);
                    Slog.d("textRemindArr==$=" + ByteUtils.toHexStr(reData2));
                    // This call is the only step that places reData2 into the new pendingAlteZo,
                    // after the earlier bytes copied just above. Its arguments follow
                    // System.arraycopy order, and it returns the start of the log text.
                    StringBuilder unotifiDataNew = AppUtils.copyBytesAndAppend(reData2, 0,
                            pendingAlteZo, prevAlteZo.length, reData2.length, "textRemindArr==$==");
                    unotifiDataNew.append(ByteUtils.toHexStr(pendingAlteZo));
                    Slog.d(unotifiDataNew.toString());
                    break;
                }
                case 0x65:
                    // The count byte is relayed as a signed Integer.
                    byte count = realData[5];
                    Slog.e("文本闹钟获取个数响应 " + count);
                    connection.relay(realData[0], commandId, (int) count);
                    break;
                default:
                    // Any other subcommand under main command 0x02 relays only the marker string
                    // "COMMAND_MAIN_SET".
                    connection.relay(realData[0], commandId, "COMMAND_MAIN_SET");
                    break;
            }

        } else if (realData[0] == (byte) 0xA0) {
            switch (commandId) {
                case 2: // 录音数据
                    // Subcommand 2 passes everything after the 5-byte header on as a raw byte
                    // array. copyBytesAndAppend is the only step that fills reAudoArr, and it
                    // returns the log text.
                    byte[] reAudoArr = new byte[realData.length - 5];
                    StringBuilder Astring = AppUtils.copyBytesAndAppend(realData, 5,
                            reAudoArr, 0, realData.length - 5, "录音数据：");
                    Astring.append(ByteUtils.toHexStr(realData));
                    Slog.d(Astring.toString());
                    connection.relay(realData[0], commandId, reAudoArr);
                    break;
                case 4:
                    // Subcommands 1, 4 and 6 each relay byte 5 as a signed Integer, with no length
                    // check.
                    byte reAudoValue = realData[5];
                    Slog.d("录音 COMMAND_AI_MAKE_STATE -》" + reAudoValue);
                    connection.relay(realData[0], commandId, (int) reAudoValue);

                    break;
                case 1:
                    byte reAudoValue2 = realData[5];
                    connection.relay(realData[0], commandId, (int) reAudoValue2);
                    break;
                case 6:
                    byte columnType = realData[5];
                    connection.relay(realData[0], commandId, (int) columnType);
                    break;
                default:
                    break;
            }

        } else {
            // 其他主命令按子命令区分
            switch (commandId) {
                case (byte) 0xAF: { // 血氧历史
                    // Records of 7 bytes after the header: year, month, day, hour, minute, second,
                    // value. The year byte is joined as text after "20" before parsing, and a
                    // trailing partial record has no bound check.
                    int length = realData.length - 5;
                    byte[] boArr = new byte[length];
                    System.arraycopy(realData, 5, boArr, 0, realData.length - 5);
                    ArrayList<HashMap<String, Object>> boList = new ArrayList<>();
                    for (int i = 0; i < length; i += 7) {
                        Date date = DateUtil.parse2("20" + boArr[i] + "-" + boArr[i + 1] + "-" + boArr[i + 2] + " "
                                + boArr[i + 3] + ":" + boArr[i + 4] + ":" + boArr[i + 5], "yyyy-MM-dd HH:mm:ss");
                        HashMap<String, Object> boMap = new HashMap<String, Object>();
                        boMap.put("date", date);
                        boMap.put("bo", (int) boArr[i + 6]);
                        boList.add(boMap);
                    }
                    connection.relay(realData[0], commandId, boList);
                    break;
                }
                case (byte) 0xBA:
                    // Decoding runs in a SportPacketParser submitted to TaskExecutor under
                    // "ParserSportData", with this parser, the payload and the callback; nothing
                    // is relayed here.
                    TaskExecutor.Holder.executor.execute("ParserSportData",
                            new SportPacketParser(this, realData, connection, commandId));
                    break;
                case 0x13: // 版本信息
                    // Needs more than 15 bytes although only bytes 5 to 11 are read. Bytes 5 to 7
                    // become a dotted string, byte 8 an int, and bytes 9 to 11 a 3-byte unsigned
                    // value, all relayed as Object[3]; bytes 1, 2, 3 give "1.2.3".
                    if (realData.length > 15) {
                        Object[] datas = {(int) realData[5] + "." + (int) realData[6] + "." + (int) realData[7],
                                (int) realData[8], ByteUtils.readUnsigned(new byte[]{realData[9], realData[10], realData[11]})};
                        connection.relay(realData[0], commandId, datas);
                    }
                    break;
                case 0x51:
                    Slog.d("find phone");
                    // The whole payload array is relayed unchanged.
                    connection.relay(realData[0], commandId, realData);
                    break;
                case (byte) 0xB1: {
                    HashMap<String, Object> bpMap = new HashMap<String, Object>();
                    // Both readings are masked to 0 to 255.
                    bpMap.put("bpmMax", realData[5] & 0xff);
                    bpMap.put("bpmMin", realData[6] & 0xff);
                    connection.relay(realData[0], commandId, bpMap);
                    break;
                }
                case (byte) 0xB2:
                    connection.relay(realData[0], commandId, (int) realData[5]);
                    break;
                case (byte) 0xBC: {
                    byte resultValue = realData[5];
                    connection.relay(realData[0], commandId, (int) realData[5]);
                    break;
                }
                case (byte) 0xBD: { // 压力值
                    Slog.d("压力值：" + ByteUtils.toHexString(realData));
                    // Integer division drops a trailing partial record: a 20-byte payload holds
                    // (20 - 5) / 7 = 2 records. Each record is a 6-byte timestamp followed by one
                    // value byte.
                    int count = (realData.length - 5) / 7;
                    ArrayList<HashMap<String, Object>> pressureList = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        HashMap<String, Object> pressureMap = new HashMap<String, Object>();
                        int offset = i * 7;
                        byte year = realData[offset + 5];
                        byte month = realData[offset + 6];
                        byte day = realData[offset + 7];
                        byte hour = realData[offset + 8];
                        byte minute = realData[offset + 9];
                        byte second = realData[offset + 10];
                        byte pressure = realData[offset + 11];
                        // year + 2000 is int arithmetic, so the full year is stored as an Integer.
                        // The other fields are signed bytes widened to int.
                        pressureMap.put("year", year + 2000);
                        pressureMap.put("month", (int) month);
                        pressureMap.put("day", (int) day);
                        pressureMap.put("hour", (int) hour);
                        pressureMap.put("minute", (int) minute);
                        pressureMap.put("second", (int) second);
                        pressureMap.put("pressure", (int) pressure);
                        pressureList.add(pressureMap);
                    }
                    Slog.d("压力值：" + pressureList.toString());
                    connection.relay(realData[0], commandId, pressureList);
                    break;
                }
                case (byte) 0xA2: // 睡眠数据
                    // Bytes 5 to 7 are the year (offset 2000), month and day. Entries of 3 bytes
                    // (mode, hour, minute) follow from byte 8, and any mode above 2 is reported as
                    // 1.
                    if (realData.length > 5) {
                        Object[] sleepInfo = new Object[4];
                        ArrayList<HashMap<String, Object>> sleepList = new ArrayList<>();
                        sleepInfo[0] = realData[5] + 2000;
                        sleepInfo[1] = (int) realData[6];
                        sleepInfo[2] = (int) realData[7];
                        int length = realData.length - 8;
                        byte[] sleepArr = new byte[length];
                        System.arraycopy(realData, 8, sleepArr, 0, realData.length - 8);
                        for (int i = 0; i < length; i += 3) {
                            HashMap<String, Object> sleepMap = new HashMap<String, Object>();
                            byte mode = sleepArr[i];
                            if (mode > 2) {
                                mode = 1;
                            }
                            sleepMap.put("sleepMode", (int) mode);
                            sleepMap.put("sleepHour", (int) sleepArr[i + 1]);
                            sleepMap.put("sleepMinute", (int) sleepArr[i + 2]);
                            sleepList.add(sleepMap);
                        }
                        sleepInfo[3] = sleepList;
                        connection.relay(realData[0], commandId, sleepInfo);
                    }
                    break;
                case (byte) 0xA3: // 计步历史数据
                    // A payload of at least 105 bytes holds date bytes 5 to 7, a flag at 8, and 24
                    // four-byte hourly counts at 9 to 104. A count whose first byte is 0xFF (-1 as
                    // a byte) becomes 0.
                    if (realData.length >= 105) {
                        byte year = realData[5];
                        byte month = realData[6];
                        byte day = realData[7];
                        byte flag = realData[8];
                        byte[] stepArr = new byte[96];
                        int i = 0;
                        System.arraycopy(realData, 9, stepArr, 0, 96);
                        int[] steps = new int[24];
                        for (; i < 96; i += 4) {
                            if (stepArr[i] == -1) {
                                steps[i / 4] = 0;
                            } else {
                                steps[i / 4] = ByteUtils.readUnsigned(new byte[]{stepArr[i], stepArr[i + 1],
                                        stepArr[i + 2], stepArr[i + 3]});
                            }
                        }
                        ArrayList<HashMap<String, Object>> stepList = new ArrayList<>();
                        // Hours with a count of 0 are left out, so the list holds only hours that
                        // have steps.
                        for (int hour = 0; hour < 24; hour++) {
                            int step = steps[hour];
                            if (step > 0) {
                                HashMap<String, Object> stepMap = new HashMap<String, Object>();
                                // The year is a String built by text join, while the other fields
                                // are Integers.
                                stepMap.put("year", "20" + (int) year);
                                stepMap.put("month", (int) month);
                                stepMap.put("day", (int) day);
                                stepMap.put("hour", hour);
                                stepMap.put("step", step);
                                stepList.add(stepMap);
                            }
                        }
                        connection.relay(realData[0], commandId, stepList);
                        break;
                    }
                    if (realData.length == 113) {
                        byte year = realData[5];
                        byte month = realData[6];
                        byte day = realData[7];
                        byte flag = realData[8];
                        byte[] stepArr = new byte[96];
                        int copyLength = realData.length - 17;
                        int i = 0;
                        System.arraycopy(realData, 9, stepArr, 0, copyLength);
                        int[] steps = new int[24];
                        for (; i < 96; i += 4) {
                            if (stepArr[i] == -1) {
                                steps[i / 4] = 0;
                            } else {
                                steps[i / 4] = ByteUtils.readUnsigned(new byte[]{stepArr[i], stepArr[i + 1],
                                        stepArr[i + 2], stepArr[i + 3]});
                            }
                        }
                        ArrayList<HashMap<String, Object>> stepList = new ArrayList<>();
                        for (int hour = 0; hour < 24; hour++) {
                            int step = steps[hour];
                            if (step > 0) {
                                HashMap<String, Object> stepMap = new HashMap<String, Object>();
                                stepMap.put("year", "20" + (int) year);
                                stepMap.put("month", (int) month);
                                stepMap.put("day", (int) day);
                                stepMap.put("hour", hour);
                                stepMap.put("step", step);
                                stepList.add(stepMap);
                            }
                        }
                        connection.relay(realData[0], commandId, stepList);
                        break;
                    }
                    // Payloads shorter than 105 bytes relay nothing and only log an error.
                    Slog.e("计步历史数据错误");
                    break;
                case (byte) 0xA4: { // 历史心率
                    // Records are 7 bytes: six date and time bytes, then the value. Entries whose
                    // date fails to parse, or whose value is 0 or 255, are dropped, and nothing is
                    // relayed when every entry is dropped.
                    int length = realData.length - 5;
                    byte[] heartArr = new byte[length];
                    System.arraycopy(realData, 5, heartArr, 0, realData.length - 5);
                    ArrayList<HashMap<String, Object>> heartList = new ArrayList<>();
                    for (int i = 0; i < length; i += 7) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("20" + heartArr[i]);
                        builder.append("-");
                        builder.append(String.valueOf(heartArr[i + 1]));
                        builder.append("-");
                        builder.append(String.valueOf(heartArr[i + 2]));
                        builder.append(" ");
                        builder.append(String.valueOf(heartArr[i + 3]));
                        builder.append(":");
                        builder.append(String.valueOf(heartArr[i + 4]));
                        builder.append(":");
                        builder.append(String.valueOf(heartArr[i + 5]));
                        String dateStr = builder.toString();
                        int valueIndex = i + 6;
                        Slog.d("历史心率返回 " + dateStr + "  心率 " + (int) heartArr[valueIndex]);
                        Date date = DateUtil.parse2(builder.toString(), "yyyy-MM-dd HH:mm:ss");
                        HashMap<String, Object> heartMap = new HashMap<String, Object>();
                        // Masking to 0 to 255 lets the 255 test match a 0xFF byte.
                        int heart = heartArr[valueIndex] & 0xff;
                        if (date != null && heart != 0 && heart != 255) {
                            heartMap.put("date", date);
                            // This year is the full year, 2000 plus the byte, while the "date"
                            // entry comes from the parsed text.
                            heartMap.put("year", 2000 + heartArr[i]);
                            heartMap.put("month", (int) heartArr[i + 1]);
                            heartMap.put("day", (int) heartArr[i + 2]);
                            heartMap.put("hour", (int) heartArr[i + 3]);
                            heartMap.put("minute", (int) heartArr[i + 4]);
                            heartMap.put("second", (int) heartArr[i + 5]);
                            heartMap.put("heart", heart);
                            heartList.add(heartMap);
                        }
                    }
                    if (heartList.size() > 0) {
                        connection.relay(realData[0], commandId, heartList);
                    }
                    break;
                }
                case (byte) 0xA5: { // 历史运动
                    Slog.d("历史运动返回   " + ByteUtils.toHexStr(realData));
                    int length = realData.length - 5;
                    byte[] sportArr = new byte[length];
                    System.arraycopy(realData, 5, sportArr, 0, realData.length - 5);
                    // The layout is chosen from the length after the header. A multiple of 16
                    // means 16-byte summaries, a multiple of 49 means 49-byte detailed records,
                    // and any other length over 49 is one detailed record followed by GPS points.
                    // Length 0 passes the first test and relays an empty list, and 784 (a multiple
                    // of both) is read as 16-byte records.
                    if (length % 16 == 0) {
                        ArrayList<HashMap<String, Object>> sportList = new ArrayList<>();
                        for (int i = 0; i < length; i += 16) {
                            // Each 16-byte record holds date, start time, end time, type (0 to
                            // 255), a 4-byte step count read with readInt, and 4-byte float
                            // calories from readFloat.
                            byte year = sportArr[i];
                            byte month = sportArr[i + 1];
                            byte day = sportArr[i + 2];
                            byte startHour = sportArr[i + 3];
                            byte startMin = sportArr[i + 4];
                            byte endHour = sportArr[i + 5];
                            byte endMin = sportArr[i + 6];
                            int type = sportArr[i + 7] & 0xff;
                            int step = ByteUtils.readInt(new byte[]{sportArr[i + 8], sportArr[i + 9],
                                    sportArr[i + 10], sportArr[i + 11]});
                            float calorie = ByteUtils.readFloat(new byte[]{sportArr[i + 12],
                                    sportArr[i + 13], sportArr[i + 14], sportArr[i + 15]});
                            HashMap<String, Object> sportMap = new HashMap<String, Object>();
                            // The year here is the raw byte, not offset by 2000 as in the 49-byte
                            // layouts.
                            sportMap.put("year", (int) year);
                            sportMap.put("month", (int) month);
                            sportMap.put("day", (int) day);
                            sportMap.put("startHour", (int) startHour);
                            sportMap.put("startMin", (int) startMin);
                            sportMap.put("endHour", (int) endHour);
                            sportMap.put("endMin", (int) endMin);
                            sportMap.put("type", type);
                            sportMap.put("step", step);
                            sportMap.put("calorie", calorie);
                            sportList.add(sportMap);
                        }
                        connection.relay(realData[0], commandId, sportList);
                        break;
                    }
                    if (length % 49 == 0) {
                        ArrayList<HashMap<String, Object>> sportList = new ArrayList<>();
                        for (int i = 0; i < length; i += 49) {
                            // Each 49-byte record holds type, date and time, then four 4-byte
                            // unsigned totals (time, distance, calories, steps), three unsigned
                            // heart bytes, and six 2-byte unsigned values for frequency and pace.
                            // Bytes 38 to 48 are not read.
                            int type = sportArr[i] & 0xff;
                            byte year = sportArr[i + 1];
                            byte month = sportArr[i + 2];
                            byte day = sportArr[i + 3];
                            byte hour = sportArr[i + 4];
                            byte minute = sportArr[i + 5];
                            byte second = sportArr[i + 6];
                            int sportTime = ByteUtils.readUnsigned(new byte[]{sportArr[i + 7], sportArr[i + 8],
                                    sportArr[i + 9], sportArr[i + 10]});
                            int sportDistance = ByteUtils.readUnsigned(new byte[]{sportArr[i + 11],
                                    sportArr[i + 12], sportArr[i + 13], sportArr[i + 14]});
                            int sportCalorie = ByteUtils.readUnsigned(new byte[]{sportArr[i + 15],
                                    sportArr[i + 16], sportArr[i + 17], sportArr[i + 18]});
                            byte[] stepBytes = new byte[4];
                            int s0 = i + 19;
                            stepBytes[0] = sportArr[s0];
                            int s1 = i + 20;
                            stepBytes[1] = sportArr[s1];
                            int s2 = i + 21;
                            stepBytes[2] = sportArr[s2];
                            int s3 = i + 22;
                            stepBytes[3] = sportArr[s3];
                            int sportStep = ByteUtils.readUnsigned(stepBytes);
                            int maxHeart = Byte.toUnsignedInt(sportArr[i + 23]);
                            int avgHeart = Byte.toUnsignedInt(sportArr[i + 24]);
                            int minHeart = Byte.toUnsignedInt(sportArr[i + 25]);
                            int maxFrequency = ByteUtils.readUnsigned(new byte[]{sportArr[i + 26],
                                    sportArr[i + 27]});
                            int avgFrequency = ByteUtils.readUnsigned(new byte[]{sportArr[i + 28],
                                    sportArr[i + 29]});
                            int minFrequency = ByteUtils.readUnsigned(new byte[]{sportArr[i + 30],
                                    sportArr[i + 31]});
                            int maxPace = ByteUtils.readUnsigned(new byte[]{sportArr[i + 32],
                                    sportArr[i + 33]});
                            int avgPace = ByteUtils.readUnsigned(new byte[]{sportArr[i + 34],
                                    sportArr[i + 35]});
                            int minPace = ByteUtils.readUnsigned(new byte[]{sportArr[i + 36],
                                    sportArr[i + 37]});
                            int gpsNumber = ByteUtils.readUnsigned(new byte[]{sportArr[s0], sportArr[s1],
                                    sportArr[s2], sportArr[s3]});
                            HashMap<String, Object> sportMap = new HashMap<String, Object>();
                            sportMap.put("year", year + 2000);
                            sportMap.put("month", (int) month);
                            sportMap.put("day", (int) day);
                            sportMap.put("hour", (int) hour);
                            sportMap.put("minute", (int) minute);
                            sportMap.put("second", (int) second);
                            sportMap.put("type", type);
                            sportMap.put("sportTime", sportTime);
                            sportMap.put("sportDistance", sportDistance);
                            sportMap.put("sportCalorie", sportCalorie);
                            sportMap.put("sportStep", sportStep);
                            sportMap.put("maxHeart", maxHeart);
                            sportMap.put("avgHeart", avgHeart);
                            sportMap.put("minHeart", minHeart);
                            sportMap.put("maxFrequency", maxFrequency);
                            sportMap.put("avgFrequency", avgFrequency);
                            sportMap.put("minFrequency", minFrequency);
                            sportMap.put("maxPace", maxPace);
                            sportMap.put("avgPace", avgPace);
                            sportMap.put("minPace", minPace);
                            sportMap.put("gpsNumber", gpsNumber);
                            sportList.add(sportMap);
                        }
                        connection.relay(realData[0], commandId, sportList);
                        break;
                    }
                    // Lengths that are not multiples of 16 or 49 and are 49 or below relay
                    // nothing.
                    if (length > 49) {
                        // 单条运动记录加 GPS 数据
                        ArrayList<HashMap<String, Object>> sportList = new ArrayList<>();
                        // The single detailed record uses the same offsets as the 49-byte layout,
                        // starting at byte 0 of sportArr.
                        int type = sportArr[0] & 0xff;
                        byte yearByte = sportArr[1];
                        byte month = sportArr[2];
                        byte day = sportArr[3];
                        byte hour = sportArr[4];
                        byte minute = sportArr[5];
                        byte second = sportArr[6];
                        int sportTime = ByteUtils.readUnsigned(new byte[]{sportArr[7], sportArr[8], sportArr[9],
                                sportArr[10]});
                        int sportDistance = ByteUtils.readUnsigned(new byte[]{sportArr[11], sportArr[12], sportArr[13],
                                sportArr[14]});
                        int sportCalorie = ByteUtils.readUnsigned(new byte[]{sportArr[15], sportArr[16], sportArr[17],
                                sportArr[18]});
                        int sportStep = ByteUtils.readUnsigned(new byte[]{sportArr[19], sportArr[20], sportArr[21],
                                sportArr[22]});
                        int maxHeart = Byte.toUnsignedInt(sportArr[23]);
                        int avgHeart = Byte.toUnsignedInt(sportArr[24]);
                        int minHeart = Byte.toUnsignedInt(sportArr[25]);
                        int maxFrequency = ByteUtils.readUnsigned(new byte[]{sportArr[26], sportArr[27]});
                        int avgFrequency = ByteUtils.readUnsigned(new byte[]{sportArr[28], sportArr[29]});
                        int minFrequency = ByteUtils.readUnsigned(new byte[]{sportArr[30], sportArr[31]});
                        int maxPace = ByteUtils.readUnsigned(new byte[]{sportArr[32], sportArr[33]});
                        int avgPace = ByteUtils.readUnsigned(new byte[]{sportArr[34], sportArr[35]});
                        int minPace = ByteUtils.readUnsigned(new byte[]{sportArr[36], sportArr[37]});
                        int gpsNumber = ByteUtils.readUnsigned(new byte[]{sportArr[19], sportArr[20], sportArr[21],
                                sportArr[22]});
                        HashMap<String, Object> sportMap = new HashMap<String, Object>();
                        int year = yearByte + 2000;
                        sportMap.put("year", year);
                        sportMap.put("month", (int) month);
                        sportMap.put("day", (int) day);
                        sportMap.put("hour", (int) hour);
                        sportMap.put("minute", (int) minute);
                        sportMap.put("second", (int) second);
                        sportMap.put("type", type);
                        sportMap.put("sportTime", sportTime);
                        sportMap.put("sportDistance", sportDistance);
                        sportMap.put("sportCalorie", sportCalorie);
                        sportMap.put("sportStep", sportStep);
                        sportMap.put("maxHeart", maxHeart);
                        sportMap.put("avgHeart", avgHeart);
                        sportMap.put("minHeart", minHeart);
                        sportMap.put("maxFrequency", maxFrequency);
                        sportMap.put("avgFrequency", avgFrequency);
                        sportMap.put("minFrequency", minFrequency);
                        sportMap.put("maxPace", maxPace);
                        sportMap.put("avgPace", avgPace);
                        sportMap.put("minPace", minPace);
                        sportMap.put("gpsNumber", gpsNumber);
                        ArrayList<String> gpsList = new ArrayList<>();
                        // GPS points are 16 bytes each from offset 49. A trailing partial point is
                        // skipped because of the g + 16 <= length check.
                        for (int g = 49; g + 16 <= length; g += 16) {
                            byte gpsFlag = sportArr[g];
                            // Each point becomes pipe-separated text: the full year, point bytes 1
                            // to 5, a 2-byte unsigned value, then two 4-byte unsigned values
                            // divided by 1E06. For example, 31230000 becomes 31.23.
                            gpsList.add(year + "|" + (int) sportArr[g + 1] + "|"
                                    + (int) sportArr[g + 2] + "|"
                                    + (int) sportArr[g + 3] + "|"
                                    + (int) sportArr[g + 4] + "|"
                                    + (int) sportArr[g + 5] + "|"
                                    + ByteUtils.readUnsigned(new byte[]{sportArr[g + 6], sportArr[g + 7]})
                                    + "|" + ByteUtils.readUnsigned(new byte[]{sportArr[g + 8],
                                    sportArr[g + 9], sportArr[g + 10], sportArr[g + 11]})
                                    / 1E06 + "|" + ByteUtils.readUnsigned(new byte[]{sportArr[g + 12],
                                    sportArr[g + 13], sportArr[g + 14], sportArr[g + 15]})
                                    / 1E06);
                        }
                        sportMap.put("gpsList", gpsList);
                        sportList.add(sportMap);
                        connection.relay(realData[0], commandId, sportList);
                    }
                    break;
                }
                case (byte) 0xAB:
                    if (realData.length >= 6) {
                        // Byte 5 is relayed masked to 0 to 255 when present; otherwise nothing is
                        // relayed.
                        connection.relay(realData[0], commandId, realData[5] & 0xff);
                    }
                    break;
                case (byte) 0xAC: { // 实时步数
                    Slog.d("COMMAND_DATA_RESULT_STEP 实时步数：" + ByteUtils.toHexStr(realData));
                    float calorie = 0.0F;
                    float distance = 0.0F;
                    int step = 0;
                    // A short payload throws on an array index inside the try. The branch then
                    // breaks without relaying, and lastResult keeps its previous value.
                    try {
                        step = ByteUtils.readInt(new byte[]{realData[5], realData[6], realData[7],
                                realData[8]});
                        // Calorie and distance are floats from bytes 9 to 12 and 13 to 16, read by
                        // ByteUtils.toFloat at offset 0; the step count comes from bytes 5 to 8
                        // via readInt.
                        calorie = ByteUtils.toFloat(new byte[]{realData[9], realData[10], realData[11],
                                realData[12]}, 0);
                        distance = ByteUtils.toFloat(new byte[]{realData[13], realData[14], realData[15],
                                realData[16]}, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Slog.e(" 当前步数转换异常    " + e.toString());
                        break;
                    }
                    // A new map replaces lastResult, so a battery map stored there earlier is no
                    // longer held.
                    lastResult = new HashMap<String, Object>();
                    lastResult.put("DATA_STEP", step);
                    lastResult.put("DATA_CALORIE", calorie);
                    lastResult.put("DATA_DISTANCE", distance);
                    connection.relay(realData[0], commandId, lastResult);
                    break;
                }
                case (byte) 0xAD: { // 血压历史
                    int length = realData.length - 5;
                    byte[] bpArr = new byte[length];
                    System.arraycopy(realData, 5, bpArr, 0, realData.length - 5);
                    ArrayList<HashMap<String, Object>> bpList = new ArrayList<>();
                    int next;
                    // Records are 8 bytes: six date and time bytes, then two values masked to 0 to
                    // 255. A trailing partial record is only logged, and the loop still advances
                    // by 8, so it ends.
                    for (int i = 0; i < length; i = next) {
                        next = i + 8;
                        if (length < next) {
                            Slog.d("输出bpArr.length+" + length + "---" + i);
                        } else {
                            Date date = DateUtil.parse2("20" + bpArr[i] + "-" + bpArr[i + 1] + "-" + bpArr[i + 2]
                                    + " " + bpArr[i + 3] + ":" + bpArr[i + 4] + ":" + bpArr[i + 5],
                                    "yyyy-MM-dd HH:mm:ss");
                            HashMap<String, Object> bpMap = new HashMap<String, Object>();
                            bpMap.put("date", date);
                            bpMap.put("bpmMax", bpArr[i + 6] & 0xff);
                            bpMap.put("bpmMin", bpArr[i + 7] & 0xff);
                            bpList.add(bpMap);
                        }
                    }
                    // The list is relayed even when it is empty.
                    connection.relay(realData[0], commandId, bpList);
                    break;
                }
                default:
                    break;
            }

        }
    }

    /**
     * 重新组包处理
     *
     * @param rawData
     * @return 完整的包
     */
    public byte[] reassemblePacket(byte[] rawData) {
        // Empty or null input returns null and leaves any pending reassembly untouched.
        if (rawData == null || rawData.length == 0) {
            return null;
        }
        // A frame opens a new message only when it starts with 0xBA and nothing is pending. While
        // ready is false, every frame goes to the append branch, whatever its first byte.
        if (((byte) 0xBA) == rawData[0] && ready) {
            // The header is 8 bytes. An opening 0xBA frame of 8 bytes or fewer returns null and
            // changes no state.
            if (rawData.length > 8) {
                // Only opening frames update nextFlag, so it describes the message currently being
                // assembled or just returned.
                nextFlag = rawData[1] >> 6 & 0x1;
                expectedChecksum = (rawData[4] & 0xFF) << 8
                        | (rawData[5] & 0xFF);
                // Bytes 2 and 3 are a big-endian payload length, and adding 8 gives the full size
                // including the header. For example, 0x00 and 0x14 give 20 + 8 = 28.
                expectedLength = (rawData[3] & 0xFF) | (rawData[2] & 0xFF) << 8;
                expectedLength += 8;
                AppUtils.logError("next = ", nextFlag, "OplayerErrorLog");
                // When the message is longer than this frame, the frame is kept whole (header
                // included), ready is cleared and the 1000 ms timeout is restarted.
                if (expectedLength > rawData.length) {
                    // 缓存解析，接收完多包后，统一重新组包
                    pendingBuffer = rawData;
                    ready = false;
                    handler.removeCallbacks(timeoutTask);
                    handler.postDelayed(timeoutTask, 1000);
                    return null;
                } else { // 单包数据校验后返回
                    // The payload is everything after the 8-byte header. It is checked with the
                    // checksum routine picked by PacketEncoder.protocolVersion and returned only
                    // if it equals expectedChecksum.
                    byte[] array = new byte[rawData.length - 8];
                    System.arraycopy(rawData, 8, array, 0, array.length);
                    int localchecksum = 0;
                    if (PacketEncoder.protocolVersion == 0) {
                        localchecksum = ByteUtils.checksum(array);
                    } else {
                        localchecksum = ByteUtils.altChecksum(array);
                    }
                    // Cleared before the comparison, so a failed frame leaves nothing pending.
                    expectedLength = 0;
                    if (localchecksum == expectedChecksum) {
                        return array;
                    } else {
                        // After a mismatch, control falls through to the final return null.
                        Log.d("OplayerErrorLog", "Single packet verification error");
                    }
                }
            }
        } else if (expectedLength != 0) {
            // 缓存数据并检查是否收集完整

            handler.removeCallbacks(timeoutTask);
            // Each continuation frame restarts the timeout, so reassembly is dropped only after
            // 1000 ms with no new frame.
            handler.postDelayed(timeoutTask, 1000);
            byte[] realpendingBuffer = pendingBuffer;
            // The buffer grows by allocating a new array and copying the old bytes first.
            pendingBuffer = new byte[realpendingBuffer.length + rawData.length];
            System.arraycopy(realpendingBuffer, 0, pendingBuffer, 0,
                    realpendingBuffer.length);// 源数组上的起始位置，目标数组的起始位置，目标数据中拷贝的元素个数
            int length = 0;
            // copyBytesAndAppend is the only step here that places rawData after the old bytes in
            // pendingBuffer. The log text it returns is completed with the new buffer length.
            AppUtils.logAppendedInt(AppUtils.copyBytesAndAppend(rawData, 0,
                    pendingBuffer, realpendingBuffer.length, rawData.length, "dataValue.length: "), pendingBuffer.length);
            // Completion needs the collected size to equal expectedLength exactly. For example, a
            // 28-byte message received as frames of 20 and 8 bytes completes on the second frame.
            if (pendingBuffer.length == expectedLength) {
                // Resetting ready and, below, expectedLength lets the next 0xBA frame open a new
                // message. The header, checksum included, is not part of the returned payload.
                ready = true;
                length = pendingBuffer.length - 8;
                byte[] array = new byte[length];
                System.arraycopy(pendingBuffer, 8, array, 0, array.length);// 源数组上的起始位置，目标数组的起始位置，目标数据中拷贝的元素个数
                // 多包只计算校验值，结果不参与判断
                if (PacketEncoder.protocolVersion == 0) {
                    ByteUtils.checksum(array);
                } else {
                    ByteUtils.altChecksum(array);
                }
                expectedLength = 0;
                return array;
            }
        }

        // Also reached for frames that do not start with 0xBA when nothing is pending.
        return null;
    }

    /**
     * 解析表盘数据
     *
     * @param bytes
     * @return 长度不足时为 null
     */
    public final DialInfo parseDial(byte[] bytes) {
        // Needs 7 bytes for status (byte 5) and code (byte 6); shorter input returns null. Longer
        // input returns a DialInfo with whichever optional parts its length allows.
        DialInfo dialInfo = null;
        if (bytes.length >= 7) {
            int model = bytes[5] & 0xff;
            int flag = bytes[6] & 0xff;

            dialInfo = new DialInfo();

            dialInfo.status = model;
            dialInfo.code = flag;

            int index = 7;
            byte type = (byte) flag;
            // Code 0x81 layout: custom count, default count and custom-support byte at 7 to 9, a
            // 4-byte default-support value at 10 to 13, then the default ids and the custom ids, 4
            // bytes each.
            if (type == (byte) 0x81) {
                if (bytes.length < index + 7) {
                    return dialInfo;
                }
                int customCount = bytes[index] & 0xff;
                index++;
                int defaultCount = bytes[index] & 0xff;
                index++;
                int customSupport = bytes[index] & 0xff;
                index++;
                byte[] supportBytes = new byte[4];
                System.arraycopy(bytes, index, supportBytes, 0, 4);
                index += 4;
                int defaultSupport = ByteUtils.readUInt32(supportBytes);
                // Both id lists must fit. For example, 2 custom and 3 default ids need 14 + 4 × 5
                // = 34 bytes; otherwise only status and code are returned.
                if (bytes.length < index + 4 * (defaultCount + customCount)) {
                    return dialInfo;
                }

                long[] defaultIds = new long[defaultCount];//默认表盘id
                for (int i = 0; i < defaultCount; i++) {
                    byte[] bt = new byte[4];
                    System.arraycopy(bytes, index, bt, 0, 4);
                    index += 4;
                    // Each id is read into a long by ByteUtils.readLong from its 4 bytes. Default
                    // ids come first in the payload, then custom ids.
                    long id = ByteUtils.readLong(bt);
                    defaultIds[i] = id;
                }

                long[] customIds = new long[customCount];//自定义表盘id
                for (int i = 0; i < customCount; i++) {
                    byte[] bt = new byte[4];
                    System.arraycopy(bytes, index, bt, 0, 4);
                    Slog.d("parseDial: 自定义表盘id = " + ByteUtils.toHexStr(bt));
                    index += 4;
                    long id = ByteUtils.readLong(bt);
                    customIds[i] = id;
                }

                CustomDial dial = new CustomDial();//自定义表盘
                dial.dialCustomizeCount = customCount;//自定义表盘总个数
                dial.dialPrefabCount = defaultCount;//默认表盘个数
                // dialCount receives the custom-support byte and dialId the 4-byte default-support
                // value; neither comes from the id lists.
                dial.dialCount = customSupport;
                dial.dialId = defaultSupport;
                dial.dialCustomizeIds = customIds;//自定义表盘ID集合
                dial.dialPrefabIds = defaultIds;//默认表盘ID集合

                dialInfo.custom = dial;
            }

            // Code 0x84 reads two big-endian 16-bit values and one byte from index 7, which needs
            // 12 bytes. For example, 0x01 and 0x02 give hand 258.
            if (type == (byte) 0x84) { // 腕部设置
                if (bytes.length < index + 5) {
                    return dialInfo;
                }
                int wd = (bytes[index] & 0xff) << 8 | (bytes[index + 1] & 0xff);
                int arrangement = (bytes[index + 2] & 0xff) << 8 | (bytes[index + 3] & 0xff);
                int time = bytes[index + 4] & 0xff;

                WristSetting wristSetting = new WristSetting();
                wristSetting.hand = wd;
                wristSetting.arrangement = arrangement;
                wristSetting.time = time;
                dialInfo.wristSetting = wristSetting;
            } else {
                // Code 0 with at least 14 bytes carries three flags at 7 to 9 (true only for 1)
                // and a 32-bit feature value at 10 to 13. Code 0x81 also reaches this else but
                // does not match this test.
                if (flag == 0 && bytes.length >= index + 7) {//基础功能设置
                    boolean isSos = bytes[index] == 1;//是否支持SOS
                    index++;
                    boolean isFactorySetting = bytes[index] == 1;//是否恢复出厂设置
                    index++;
                    boolean isReboot = bytes[index] == 1;//是否支持重启
                    index++;
                    byte[] support = new byte[4];
                    System.arraycopy(bytes, index, support, 0, 4);//拷贝4字节
                    int feature = ByteUtils.readUInt32(support);
                    DeviceFeatureConfig config = new DeviceFeatureConfig();
                    config.features = feature;
                    config.sos = isSos;
                    config.factoryReset = isFactorySetting;
                    config.reboot = isReboot;

                    dialInfo.support = config;
                }
            }


        }
        return dialInfo;

    }

}
