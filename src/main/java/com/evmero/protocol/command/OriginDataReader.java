/*
 * Reads the watch's five-minute history day by day and turns each BLE packet into an OriginData
 * record. startRead stores the connection, resets progress, arms a 35-second timeout for the
 * requested day, clears the day's record list and sends a 0xD1 request. handler parses each packet
 * in the sport layout or the plain layout, chosen by a stored preference, and reports progress and
 * the record. When a packet marks the end of the day, handler calls nextPackage, and the timeout
 * calls it too. nextPackage aggregates the day into half-hour data, then either requests the next
 * day or finishes with progress 1 and a completion callback. The listener must be set before
 * packets arrive, or handler drops them.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.data.IOriginDataListener;
import com.evmero.protocol.listener.data.IOriginProgressListener;
import com.evmero.protocol.model.datas.HalfHourBpData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.HalfHourDataParser;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OriginDataReader extends BleCommand {
    public BluetoothClient client;
    public String macAddress;
    public BleWriteResponse writeResponse;
    public Timer timer;
    /**
     * 手环可读取的天数
     *
     */
    private static int watchDay = 3;
    /**
     * Holds only the records of the day being read: restartRead clears it before each day's
     * request, and nextPackage aggregates it.
     */
    public List<OriginData> originDataList = new ArrayList<OriginData>();
    private boolean parseSportModel = false;
    public IOriginDataListener originDataListener;
    private boolean readOneDay = false;
    private float progress = 0.0f;
    /**
     * Timeout of the current day. nextPackage compares its day and sets it to null, so between the
     * packet-end path and the timer a day advances only once.
     */
    private ReadTimeoutTask timeoutTask;

    /**
     * 计算读取进度
     * @return
     *
     */
    private float calcProgress(int day, float po, int sum) {
        // For a single day the fraction is package number over total, and a zero total or zero
        // package number counts as done; package 4 of 8 gives 0.5.
        if (readOneDay) {//如果只读取一天
            if (sum == 0 || po == 0) {
                progress = 1.0f;
            } else {
                progress = po / sum;
            }
        } else {//读取流程
            // Each day gets 1/watchDay of the bar: finished days fill their share and the current
            // day adds its own fraction of one share. With watchDay 3, day 1 and package 5 of 10
            // this is 1/3 + 0.5 × 1/3 = 0.5.
            progress = (1.0f / watchDay) * day;
            if (sum == 0 || po == 0) {
                progress += (1.0f / watchDay);
            } else {
                progress += ((po / sum) * (1.0f / watchDay));
            }
        }
        return progress;
    }

    /**
     * 设置原始数据监听器，并执行解析过程
     *
     * @param leftDataBuf
     * @param listener
     */
    public void setListenerAndHandle(byte[] leftDataBuf, IOriginProgressListener listener) {
        // Only an IOriginDataListener is accepted; any other listener leaves the field unchanged
        // and the buffer unparsed.
        if (listener instanceof IOriginDataListener) {
            this.originDataListener = (IOriginDataListener) listener;
            handler(leftDataBuf);
        }
    }

    /**
     * 解析原始数据
     *
     * @param value
     * @return
     */
    private OriginData parseOriginData(byte[] value) {

        int[] intArr = VpBleByteUtil.byte2HexToIntArr(value);
        String[] strArr = VpBleByteUtil.byte2HexToStrArr(value);
        // The hex text of byte 4 is placed before byte 3, and byte 2 before byte 1, so the total
        // and the position read low byte first. Steps and sleep in bytes 10 to 13 read the other
        // way, lower index first.
        int _allPackage = Integer.parseInt(new StringBuilder().append(strArr[4]).append(strArr[3]).toString(), 16);//总包数
        int _packageNumber = Integer.parseInt(new StringBuilder().append(strArr[2]).append(strArr[1]).toString(), 16);//包位置
        int day = intArr[5];//天
        int slot = intArr[7];//日期
        int hour = intArr[8];//小时
        int min = intArr[9];//分钟
        int dataState = intArr[14];//数据类型标志
        int heartValueOrSbpOrDbp = intArr[15];//低压高压
        int highSBP = intArr[16];//高压
        int step = Integer.parseInt(new StringBuilder().append(strArr[10]).append(strArr[11]).toString(), 16);//5分钟步数
        int sleep = Integer.parseInt(new StringBuilder().append(strArr[12]).append(strArr[13]).toString(), 16);//5分钟睡眠
        //时间格式转化
        String date = DateUtil.getTodayDate();//当天
        // Byte 5 is a day offset: 0 is today, 1 yesterday, 2 the day before. Any other value keeps
        // today's date.
        switch (day) {
            case 0:
                date = DateUtil.getTodayDate();
                break;
            case 1:
                date = DateUtil.getYesterdayDate();
                break;
            case 2:
                date = DateUtil.getBeforeYesterdayDate();
                break;
        }
        TimeData mTimeData = DateUtil.parseTimeData(date);//获取时间数据
        //如果返回的日期和发送的天数不一致，直接取下一包
        if (slot != mTimeData.getDay()) {
            OriginData data = new OriginData();
            data.setAllPackage(_allPackage);
            data.setPackageNumber(_packageNumber);
            return data;
        }

        mTimeData = new TimeData(mTimeData.getYear(), mTimeData.getMonth(), slot, hour, min);
        OriginData mOriginData = new OriginData(
                date,//获取当天的时间
                _allPackage,
                _packageNumber,
                mTimeData,
                dataState,
                sleep,
                step,
                heartValueOrSbpOrDbp,
                highSBP);
        // Calories and distance come from the step count and the stored height. The stored
        // calculation mode is also recorded as calc type 1 or 0.
        int height = VpSpGetUtil.getVpSpVariInstance(context).getPersonHeight();
        boolean isNewCalc = VpSpGetUtil.getVpSpVariInstance(context).isSupportCalcStepNew();
        mOriginData.setCalValue(SportUtil.getKcal1(step, height, isNewCalc));
        mOriginData.setDisValue(SportUtil.getDistance3(step, height));
        if (isNewCalc) {//支持新的计步算法
            mOriginData.setCalcType(1);
        } else {
            mOriginData.setCalcType(0);
        }
        return mOriginData;
    }

    /**
     * 读取结束
     */
    private void finishRead() {
        // Cancels the day timer, then reports progress 1 and completion when a listener is set;
        // handler never reports exactly 1, so the listener sees it only here.
        if (timer != null) {
            timer.cancel();
        }
        if (originDataListener == null) return;
        originDataListener.onReadOriginProgress(1);
        originDataListener.onReadOriginComplete();
    }

    /**
     * 取消定时器
     */
    private void cancelTimer(int day) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 读取下一天
     *
     * @param watchDay
     */
    private synchronized void nextPackage(int watchDay) {
        // Called from both handler and the timer thread. Because the method is synchronized and
        // checks the day, the first caller advances and a later call for the same day returns. The
        // parameter is the day just read, not the static day count.
        if (timeoutTask == null || timeoutTask.day != watchDay) return;
        timeoutTask = null;
        cancelTimer(watchDay);
        // The day's records become half-hour data before the next request clears the list.
        notifyHalfHourData(originDataList, watchDay);
        watchDay++;
        requestNextOrFinish(watchDay);
    }

    private int getDayIndex(int t) {
        // In sport layout byte 5 packs the day offset as t / 32, and getMinuteIndex takes the
        // remainder t % 32; for t = 70 that gives 2 and 6.
        int hour = t / 32;
        return hour;
    }

    private int getMinuteIndex(int t) {
        int slot = t % 32;
        return slot;
    }

    /**
     * 如果不到最后一天，请求下一天的数据，如果到了，读取结束
     *
     * @param nextdd
     */
    private void requestNextOrFinish(int nextdd) {
        // Day indexes start at 0, so with watchDay 3 days 0, 1 and 2 are requested and index 3
        // finishes. A one-day read finishes after its single day.
        if (nextdd <= (watchDay - 1) && !readOneDay) {//从0开始表示天标识，读三天为0，1，2
            sendReadRequest(nextdd);
        } else {
            finishRead();
        }
    }

    /**
     * 开始读取
     */
    private void restartRead(final int watchDay) {
        // The timeout is armed before the list is cleared and the request is sent, so a day that
        // gets no reply still advances after 35 seconds.
        scheduleTimeout(watchDay);
        if (!originDataList.isEmpty()) {
            originDataList.clear();
        }
    }

    private void scheduleTimeout(final int watchDay) {
        // Only one timer exists at a time; the previous timer and its pending task are cancelled.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timeoutTask = new ReadTimeoutTask(watchDay);
        timer.schedule(timeoutTask, 35 * 1000);
    }

    private void notifyHalfHourData(List<OriginData> originDataList, int dayIndex) {
        // An empty day produces no half-hour callback.
        if (originDataList == null || originDataList.isEmpty()) return;
        HalfHourDataParser parser = new HalfHourDataParser();
        List<HalfHourRateData> halfHourRateDatas = parser.getHalfHourRate(originDataList, dayIndex);
        List<HalfHourSportData> halfHourSportDatas = parser.getHalfHourSport(originDataList, dayIndex);
        List<HalfHourBpData> halfHourBpDatas = parser.getHalfHourBp(originDataList);
        int todaySportValue = parser.getSportValue(originDataList);
        originDataListener.onOringinHalfHourDataChange(new OriginHalfHourData(halfHourRateDatas, halfHourSportDatas, halfHourBpDatas, todaySportValue));
    }

    public class ReadTimeoutTask extends TimerTask {
        public int day = 0;

        public ReadTimeoutTask(int dd) {
            day = dd;
        }

        @Override
        public void run() {
            OriginDataReader.this.nextPackage(day);
        }
    }

    /**
     * 发送读取请求
     *
     * @param day
     */
    private void sendReadRequest(int day) {
        // Requests the given day with position 1 and keeps the current one-day flag and day count.
        ReadOriginSetting originSetting = new ReadOriginSetting(day, 1, readOneDay, watchDay);
        startRead(client, macAddress, writeResponse, originSetting);
    }

    /**
     * 请求读取数据
     *
     * @param client
     * @param write
     */
    public void startRead(BluetoothClient client, String macAddress, BleWriteResponse write, ReadOriginSetting originSetting) {
        this.client = client;
        this.macAddress = macAddress;
        this.progress = 0.0f;
        this.writeResponse = write;
        // The day index both selects the timeout's day and goes into the request.
        int day = originSetting.getDay();//读取的“天”数
        this.readOneDay = originSetting.isReadOneDay();//读取一天？
        watchDay = originSetting.getWatchday();
        // Fixed for the whole read: it decides whether packets are parsed in the sport layout.
        this.parseSportModel = VpSpGetUtil.getVpSpVariInstance(context).isParseSportModel();
        restartRead(day);
        super.send(buildReadRequest(originSetting), client, macAddress, write);
    }


    public byte[] buildReadRequest(ReadOriginSetting originSetting) {
        // The request is 4 bytes: 0xD1, then bytes 3 and 2 of intToBytes(position) in that order,
        // then the day index in one byte.
        byte[] dayFlag = VpBleByteUtil.intToBytes(originSetting.getPosition());//天标识2byte
        byte[] data = new byte[4];
        data[0] = (byte) 0xd1;
        data[1] = dayFlag[3];
        data[2] = dayFlag[2];
        data[3] = VpBleByteUtil.loUint16((short) originSetting.getDay());
        return data;
    }

    /**
     * 解析原始数据
     */
    @Override
    public synchronized void handler(byte[] value) {
        super.handler(value);
        // Packets shorter than 20 bytes, or packets arriving with no listener, are dropped and do
        // not advance the read.
        if (value.length < 20) return;
        if (originDataListener == null) return;
        int[] intArr = VpBleByteUtil.byte2HexToIntArr(value);
        int day = intArr[5];
        if (parseSportModel) {
            // In sport layout byte 5 carries both day and slot, so only its quotient by 32 is used
            // as the day for progress and end of day.
            day = getDayIndex(day);//如果是解析运动的模式
        }
        OriginData mOriginData = parseSportModel ? parseSportData(value) : parseOriginData(value);
        int allPackage = mOriginData.getAllPackage();
        int packageNumber = mOriginData.getPackageNumber();
        progress = calcProgress(day, packageNumber, allPackage);
        originDataListener.onReadOriginProgressDetail(day, mOriginData.getDate(), allPackage, packageNumber);
        // An exact 1 is left for finishRead to report.
        if (progress != 1) {
            originDataListener.onReadOriginProgress(progress);
        }
        // Only records that carry a time are stored and reported.
        if (mOriginData.getmTime() != null) {
            originDataList.add(mOriginData);
            originDataListener.onOringinFiveMinuteDataChange(mOriginData);
        }
        // Checked after the record is stored, so the last packet of a day is included in the
        // half-hour aggregation.
        checkPackageEnd(value, day);
    }

    private void checkPackageEnd(byte[] value, int day) {
        //当前包等于总包数，或总包数为0，或当前包为0时，该天读取结束，取下一天
        if ((value[1] == value[3] && value[2] == value[4])//1和2是当前包，3和4是总包数
                || ((value[3] == value[4]) && value[3] == 0)//总包数为0
                || ((value[1] == value[2]) && value[1] == 0)) {//当前包为0
            // The comparisons use raw bytes. For example, a current of 0x0A,0x00 against a total
            // of 0x0A,0x00 ends the day, and so does a total of two zero bytes.
            nextPackage(day);
        }
    }

    /**
     * 解析运动数据
     *
     * @param value
     * @return
     */
    private OriginData parseSportData(byte[] value) {
        int[] intArr = VpBleByteUtil.byte2HexToIntArr(value);
        String[] strArr = VpBleByteUtil.byte2HexToStrArr(value);
        int _allPackage = Integer.parseInt(new StringBuilder().append(strArr[4]).append(strArr[3]).toString(), 16);//总包数
        int _packageNumber = Integer.parseInt(new StringBuilder().append(strArr[2]).append(strArr[1]).toString(), 16);//包位置
        //时间
        int t = intArr[5];
        int dayIndex = getDayIndex(t);
        int minIndex = getMinuteIndex(t);

        int step = Integer.parseInt(new StringBuilder().append(strArr[6]).append(strArr[7]).toString(), 16);//5分钟步数
        int cal = Integer.parseInt(new StringBuilder().append(strArr[8]).append(strArr[9]).toString(), 16);//5分钟卡路里
        // cal / 1000.0 and step / 10.0 go through getPositionDouble with 3 and 1; for example,
        // 1234 raw calorie units are 1.234 before that call.
        double calValue = SportUtil.getPositionDouble(cal / 1000.0, 3);
        double disValue = SportUtil.getPositionDouble(step / 10.0, 1);
        int dataState = intArr[14];//数据类型标志
        int heartValueOrSbpOrDbp = intArr[15];//低压高压
        int highSBP = intArr[16];//高压
        int sleep = Integer.parseInt(new StringBuilder().append(strArr[10]).append(strArr[11]).toString(), 16);//5分钟睡眠
        int sportModel = Integer.parseInt(new StringBuilder().append(strArr[12]).append(strArr[13]).toString(), 16);//5分钟运动模式

        int hr = -1;
        int spo2 = -1;
        int hrv = 0;
        // Heart rate, SpO2 and the value kept in hrv come from bytes 17 to 19. The defaults -1, -1
        // and 0 apply only to shorter arrays, which handler already rejects.
        if (value.length >= 20) {
            hr = intArr[17];
            spo2 = intArr[18];
            hrv = intArr[19];
        }
        //时间格式转化
        String date = DateUtil.getDateByOffset(-dayIndex);//对应天的日期
        TimeData mTimeData = DateUtil.parseTimeData(date);//获取时间数据
        mTimeData.setHour(minIndex);
        mTimeData.setMinute(hrv);
        date = mTimeData.getDateForDb();
        OriginData mOriginData = new OriginData(
                date,//获取当天的时间
                _allPackage,
                _packageNumber,
                mTimeData,
                dataState,
                sportModel,
                sleep,
                heartValueOrSbpOrDbp,
                highSBP,
                hr, spo2, -1, calValue, disValue);
        // Calc type 2 marks records parsed from the sport layout, alongside types 0 and 1 set by
        // parseOriginData.
        mOriginData.setCalcType(2);
        return mOriginData;
    }
}
